/*
 * Stand-in for the usage-statistics service: its server can't be reached here, so it reports
 * nothing and only keeps the app name it is given.
 */
package dpc.statistics;

import android.app.Activity;

public class HttpConnectDpc {
	public String appName;

	public HttpConnectDpc(Activity activity, String appName) {
		this.appName = appName;
	}
}
