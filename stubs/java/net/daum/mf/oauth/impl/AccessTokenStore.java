// Part of the Daum OAuth library, written here from its callers: the access token and its expiry, kept in
// SharedPreferences for the client id.
package net.daum.mf.oauth.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class AccessTokenStore {
	private static final String KEY_TOKEN = "access_token";
	private static final String KEY_EXPIRES_AT = "expires_at";

	private final String clientId;
	private String accessToken;
	private long expiresAt;

	// the token stored before
	public AccessTokenStore(Context context, String clientId) {
		this.clientId = clientId;
		SharedPreferences prefs = prefs(context);
		accessToken = prefs.getString(KEY_TOKEN, null);
		expiresAt = prefs.getLong(KEY_EXPIRES_AT, 0);
	}

	// the token of an authorization callback (access_token, expires_in in seconds), stored
	public AccessTokenStore(Context context, String clientId, Uri callback) {
		this.clientId = clientId;
		accessToken = callback.getQueryParameter("access_token");
		String expiresIn = callback.getQueryParameter("expires_in");
		expiresAt = expiresIn == null ? Long.MAX_VALUE : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		prefs(context).edit().putString(KEY_TOKEN, accessToken).putLong(KEY_EXPIRES_AT, expiresAt).apply();
	}

	private SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences("net.daum.mf.oauth." + clientId, Context.MODE_PRIVATE);
	}

	public boolean isExpired() {
		return accessToken == null || System.currentTimeMillis() >= expiresAt;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void removeToken(Context context) {
		accessToken = null;
		expiresAt = 0;
		prefs(context).edit().clear().apply();
	}
}
