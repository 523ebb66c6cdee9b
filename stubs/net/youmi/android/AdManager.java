/*
 * Stand-in for the ad service's set-up call: the ad network can't be reached here, so it only
 * keeps the app id it is given. No ads are fetched.
 */
package net.youmi.android;

public class AdManager {
	public static String appId;

	public static void init(String appId, String appSecret, int refreshSeconds, boolean testMode) {
		AdManager.appId = appId;
	}
}
