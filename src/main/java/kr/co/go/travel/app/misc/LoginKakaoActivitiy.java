/*
 * Opens the current Kakao session from this Activity. It finishes with RESULT_OK and the session's
 * access token under the extra access_token, or with RESULT_CANCELED when opening fails.
 */
package kr.co.go.travel.app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.kakao.auth.ISessionCallback;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;

/**
 * 카카오 세션을 열고 access token을 돌려주는 화면
 */
public class LoginKakaoActivitiy extends Activity {
	private static final String TAG = "LoginKakaoActivitiy";

	private final ISessionCallback mSessionCallback = new ISessionCallback() {
		@Override
		public void onSessionOpened() {
			Intent intent = new Intent();
			intent.putExtra("access_token", Session.getCurrentSession().getAccessToken());
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onSessionOpenFailed(ErrorResult errorResult) {
			Log.e(TAG, errorResult.toString());
			setResult(RESULT_CANCELED);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback is added before open so that the outcome reaches this screen; onDestroy
		// removes it so the session holds no reference to a finished Activity.
		Session.getCurrentSession().addCallback(mSessionCallback);
		Session.getCurrentSession().open(this);
	}

	@Override
	protected void onDestroy() {
		Session.getCurrentSession().removeCallback(mSessionCallback);
		super.onDestroy();
	}

	// 카카오 SDK 어댑터: 현재 Activity에서 application context를 가져온다
	public static class KakaoSDKAdapter extends KakaoAdapter {
		@Override
		public Context getApplicationContext() {
			// Depends on TedApplication.currentActivity being set before the SDK asks for a
			// context.
			return TedApplication.currentActivity.getApplicationContext();
		}
	}
}
