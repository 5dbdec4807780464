// Stand-in for the GCM client library (no push service here): register issues a registration id and keeps it
// in SharedPreferences, so that later starts find it.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void checkDevice(Context context) {
		if (context == null)
			throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString(KEY_REG_ID, "APA91" + UUID.randomUUID().toString().replace("-", "")).apply();
	}
}
