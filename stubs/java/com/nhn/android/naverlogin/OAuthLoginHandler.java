// Stand-in for the Naver login SDK: told how a login ended.
package com.nhn.android.naverlogin;

public abstract class OAuthLoginHandler {
	public abstract void run(boolean success);
}
