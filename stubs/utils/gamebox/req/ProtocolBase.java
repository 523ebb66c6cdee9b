/*
 * Stand-in for the game box's start request: the game box server can't be reached here, so no
 * request is sent.
 */
package utils.gamebox.req;

import android.app.Activity;

public class ProtocolBase {
	public static void postRequest(Activity activity) {
	}
}
