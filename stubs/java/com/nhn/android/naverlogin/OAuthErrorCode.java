// Stand-in for the Naver login SDK: the last error's code.
package com.nhn.android.naverlogin;

public enum OAuthErrorCode {
	NONE, NOT_INITIALIZED;

	public String getCode() {
		return name();
	}
}
