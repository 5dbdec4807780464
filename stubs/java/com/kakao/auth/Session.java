// Stand-in for the Kakao SDK's session (no sign-in service here): the user accepts at once; open issues a token
// that is kept until the session is closed, and tells the callbacks on the main looper. Without KakaoSDK.init it fails.
package com.kakao.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.kakao.network.ErrorResult;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Session {
	private static final Session currentSession = new Session();

	private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<ISessionCallback>();
	private String accessToken;
	private long userId;

	public static Session getCurrentSession() {
		return currentSession;
	}

	public void addCallback(ISessionCallback callback) {
		callbacks.add(callback);
	}

	public void removeCallback(ISessionCallback callback) {
		callbacks.remove(callback);
	}

	public void open(Activity activity) {
		final boolean initialized = KakaoSDK.getAdapter() != null && KakaoSDK.getAdapter().getApplicationContext() != null;
		synchronized (this) {
			if (initialized && accessToken == null) {
				accessToken = UUID.randomUUID().toString();
				userId = Math.abs(UUID.randomUUID().getMostSignificantBits());
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (ISessionCallback callback : callbacks) {
					if (initialized)
						callback.onSessionOpened();
					else
						callback.onSessionOpenFailed(new ErrorResult("KakaoSDK is not initialized"));
				}
			}
		});
	}

	public synchronized boolean isOpened() {
		return accessToken != null;
	}

	public synchronized String getAccessToken() {
		return accessToken;
	}

	public synchronized long getUserId() {
		return userId;
	}

	public synchronized void close() {
		accessToken = null;
	}
}
