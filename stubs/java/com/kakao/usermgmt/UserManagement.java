// Stand-in for the Kakao SDK (no sign-in service here): logout and unlink close the stand-in's session and answer
// on the main looper.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

public final class UserManagement {

	public static void requestLogout(final LogoutResponseCallback callback) {
		Session.getCurrentSession().close();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleteLogout();
			}
		});
	}

	public static void requestUnlink(final UnLinkResponseCallback callback) {
		final Session session = Session.getCurrentSession();
		final boolean opened = session.isOpened();
		final long userId = session.getUserId();
		session.close();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (opened)
					callback.onSuccess(userId);
				else
					callback.onSessionClosed(new ErrorResult("session is closed"));
			}
		});
	}
}
