// Stand-in for the Kakao SDK: told when a session opens or fails to.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public interface ISessionCallback {
	void onSessionOpened();

	void onSessionOpenFailed(ErrorResult errorResult);
}
