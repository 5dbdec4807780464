/*
 * Keeps the app's settings in the private SharedPreferences file "SetupData": consent to the
 * location terms, push on or off, and a saved IMEI and phone number. Every getter reads through
 * getPref and every setter writes with apply(), so a new value is seen at once in memory while the
 * disk write happens later.
 */
package kr.co.go.travel.app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 앱 설정값 (SharedPreferences에 저장되어 다음 실행에도 유지)
 */
public class SetupData {
	private static final String PREF_NAME = "SetupData";
	private static final String KEY_LICENSE = "license";
	private static final String KEY_PUSH = "push";
	private static final String KEY_IMEI = "imei";
	private static final String KEY_NUMBER = "number";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	//위치기반 서비스 약관 동의 여부
	public static boolean IsLincesNotication(Context context) {
		// False until SetUserLincesNoticataion runs, so a fresh install counts as not agreed.
		return getPref(context).getBoolean(KEY_LICENSE, false);
	}

	public static void SetUserLincesNoticataion(Context context) {
		getPref(context).edit().putBoolean(KEY_LICENSE, true).apply();
	}

	public static void SetUserLincesNoticataion_not(Context context) {
		getPref(context).edit().putBoolean(KEY_LICENSE, false).apply();
	}

	//푸시 알림 받기 (기본값: 받음)
	public static boolean IsPushNotication(Context context) {
		return getPref(context).getBoolean(KEY_PUSH, true);
	}

	public static void SetPushNotication(Context context, boolean isPush) {
		getPref(context).edit().putBoolean(KEY_PUSH, isPush).apply();
	}

	//IMEI, 전화번호 저장 여부
	public static boolean IsUserInfoNotication(Context context) {
		// Checks only the IMEI key; putting a null string removes the key, so this reads false
		// after a null IMEI even if a number was saved.
		return getPref(context).contains(KEY_IMEI);
	}

	public static void SetUserInfoNotication(Context context, String imei, String number) {
		getPref(context).edit().putString(KEY_IMEI, imei).putString(KEY_NUMBER, number).apply();
	}

	public static String GetUserImei(Context context) {
		return getPref(context).getString(KEY_IMEI, null);
	}

	public static String GetUserNumber(Context context) {
		return getPref(context).getString(KEY_NUMBER, null);
	}
}
