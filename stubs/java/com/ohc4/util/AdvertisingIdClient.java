// Stand-in for the advertising id client (no ad service here): an id issued once for the install, kept in
// SharedPreferences.
package com.ohc4.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdClient {
	public static final class AdInfo {
		private final String id;

		AdInfo(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public static synchronized AdInfo getAdvertisingIdInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com.ohc4.util.adid", Context.MODE_PRIVATE);
		String id = prefs.getString("adid", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("adid", id).apply();
		}
		return new AdInfo(id);
	}
}
