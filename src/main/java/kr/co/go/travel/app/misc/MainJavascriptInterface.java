package kr.co.go.travel.app.misc;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.JavascriptInterface;

import kr.co.go.travel.app.view.MainActivity;
import kr.co.go.travel.app.view.SettingActivity;

/**
 * Methods here are callable from page JavaScript, and each first asks the host MainActivity
 * whether the current page is a site page, returning early if not. The context passed in must be a
 * MainActivity, or the casts throw ClassCastException.
 */
public class MainJavascriptInterface {
	private static final String TAG = "MainJavascriptInterface";

	private Context mContext;

	public MainJavascriptInterface(Context context) {
		super();
		this.mContext = context;
	}

	@JavascriptInterface
	public String getAndroid_id() {
		// Returns null to the page when not on a site page.
		if (!((MainActivity) mContext).isSitePage()) return null;
		//디바이스 아이디값 넘김

		final Context appContext = mContext.getApplicationContext();
		String android_id = Settings.Secure.getString(appContext.getContentResolver(),Settings.Secure.ANDROID_ID);

		return android_id;
	}


	//설정 화면 스타트
	@JavascriptInterface
	public void startOption_menu() {
		if (!((MainActivity) mContext).isSitePage()) return;

		Intent in = new Intent(mContext, SettingActivity.class);
		mContext.startActivity(in);
	}
}
