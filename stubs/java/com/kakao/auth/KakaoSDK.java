// Stand-in for the Kakao SDK: holds the app's adapter.
package com.kakao.auth;

public final class KakaoSDK {
	private static KakaoAdapter adapter;

	public static synchronized void init(KakaoAdapter kakaoAdapter) {
		adapter = kakaoAdapter;
	}

	public static synchronized KakaoAdapter getAdapter() {
		return adapter;
	}
}
