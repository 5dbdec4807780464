// Stand-in for the Facebook SDK's LoginManager (no sign-in service here): the user accepts at once; a token is
// issued and kept until logOut, and the registered callback gets it on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
	private static final LoginManager instance = new LoginManager();

	private AccessToken currentToken;
	private FacebookCallback<LoginResult> callback;

	public static LoginManager getInstance() {
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		if (!FacebookSdk.isInitialized())
			throw new FacebookException("The SDK has not been initialized, call FacebookSdk.sdkInitialize() first.");
		if (currentToken == null)
			currentToken = new AccessToken(UUID.randomUUID().toString(), String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits())));
		final LoginResult result = new LoginResult(currentToken);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (callback != null)
					callback.onSuccess(result);
			}
		});
	}

	public void logOut() {
		currentToken = null;
	}
}
