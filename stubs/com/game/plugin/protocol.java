/*
 * Stand-in for the plugin hook that the host's plugin loader calls at start; there is no loader
 * here, so it does nothing.
 */
package com.game.plugin;

import android.app.Activity;

public class protocol {
	public static void r(Activity activity) {
	}
}
