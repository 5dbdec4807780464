// Part of the Daum OAuth library, written here from its callers: debug logging, on while DEBUG is set.
package net.daum.mf.oauth.impl;

import android.util.Log;

public class Logging {
	public static boolean DEBUG = false;

	public static void debug(String message) {
		if (DEBUG)
			Log.d("MobileOAuthLibrary", message);
	}
}
