// Stand-in for the Naver login SDK (no sign-in service here): the user accepts at once; an access and a refresh
// token are issued and kept until logoutAndDeleteToken, and the handler is told on the main looper.
// Without init the login fails with NOT_INITIALIZED.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class OAuthLogin {
	private static final OAuthLogin instance = new OAuthLogin();

	private String clientId;
	private String accessToken;
	private String refreshToken;
	private OAuthErrorCode lastErrorCode = OAuthErrorCode.NONE;
	private String lastErrorDesc = "";

	public static OAuthLogin getInstance() {
		return instance;
	}

	public synchronized void init(Context context, String clientId, String clientSecret, String clientName) {
		this.clientId = clientId;
	}

	public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
		final boolean success;
		synchronized (this) {
			success = clientId != null;
			if (success && accessToken == null) {
				accessToken = UUID.randomUUID().toString();
				refreshToken = UUID.randomUUID().toString();
			}
			lastErrorCode = success ? OAuthErrorCode.NONE : OAuthErrorCode.NOT_INITIALIZED;
			lastErrorDesc = success ? "" : "init() was not called";
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				handler.run(success);
			}
		});
	}

	public synchronized String getAccessToken(Context context) {
		return accessToken;
	}

	public synchronized String getRefreshToken(Context context) {
		return refreshToken;
	}

	public synchronized OAuthErrorCode getLastErrorCode(Context context) {
		return lastErrorCode;
	}

	public synchronized String getLastErrorDesc(Context context) {
		return lastErrorDesc;
	}

	public synchronized boolean logoutAndDeleteToken(Context context) {
		accessToken = null;
		refreshToken = null;
		return true;
	}
}
