// Part of the Daum OAuth library, written here from its callers: the redirect URL that brings the token back to
// the app. Its scheme is "daum" + client id (+ suffix), lower-cased, as schemes are matched case-sensitively.
package net.daum.mf.oauth.impl;

import java.util.Locale;

public class OAuthUtils {

	private static String getCallbackScheme(String clientId, String urlSchemeSuffix) {
		return ("daum" + clientId + (urlSchemeSuffix == null ? "" : urlSchemeSuffix)).toLowerCase(Locale.US);
	}

	public static String getAuthrizationCallbackUrl(String clientId, String urlSchemeSuffix) {
		return getCallbackScheme(clientId, urlSchemeSuffix) + "://oauth";
	}

	public static boolean isAuthrizationCallbackUrl(String scheme, String clientId, String urlSchemeSuffix) {
		return scheme != null && clientId != null && scheme.equalsIgnoreCase(getCallbackScheme(clientId, urlSchemeSuffix));
	}
}
