// Stand-in for the Kakao SDK: told when a logout is done.
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
	public abstract void onCompleteLogout();
}
