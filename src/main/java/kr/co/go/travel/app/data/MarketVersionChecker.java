/*
 * Fetches the store's detail page for a package and returns the first softwareVersion value found
 * in it; any failure gives null.
 */
package kr.co.go.travel.app.data;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.co.go.travel.app.misc.RestHttpClient;

/**
 * 스토어 상세 페이지에 올라와 있는 앱 버전 확인
 */
public class MarketVersionChecker {
	private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";
	/**
	 * Skips spaces after the tag and captures up to the next '<' or whitespace, e.g. '> 1.2.3 <'
	 * gives '1.2.3'.
	 */
	private static final Pattern VERSION = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)");

	// 가져올 수 없으면 null
	public static String getMarketVersion(String packageName) {
		try {
			Matcher matcher = VERSION.matcher(RestHttpClient.executeHttpGet(STORE_URL + packageName));
			return matcher.find() ? matcher.group(1) : null;
		} catch (Exception e) {
			return null;
		}
	}
}
