// Part of the Daum OAuth library, written here from its callers: a GET of an API path with the token as bearer;
// the body goes to onRequestResourceSuccess, a failure to onRequestResourceFail with the code that fits it.
package net.daum.mf.oauth.impl;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.daum.mf.oauth.MobileOAuthLibrary;
import net.daum.mf.oauth.OAuthError.OAuthErrorCodes;

public class OAuthRequestAsyncTask extends AsyncTask<Void, Void, Void> {
	private static final String API_URL = "https://apis.daum.net";

	private final MobileOAuthLibrary.OAuthListener listener;
	private final String path;
	private final String accessToken;
	private int responseCode;
	private String body;

	public OAuthRequestAsyncTask(Context context, MobileOAuthLibrary.OAuthListener listener, String path, String accessToken) {
		this.listener = listener;
		this.path = path;
		this.accessToken = accessToken;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(API_URL + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Authorization", "Bearer " + accessToken);
			responseCode = conn.getResponseCode();
			InputStream in = responseCode < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while (in != null && (len = in.read(buffer)) > 0)
				out.write(buffer, 0, len);
			body = out.toString("UTF-8");
			conn.disconnect();
		} catch (IOException e) {
			responseCode = -1;
			body = e.toString();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Logging.debug("requestResource " + path + " : " + responseCode);
		if (responseCode == HttpURLConnection.HTTP_OK)
			listener.onRequestResourceSuccess(body);
		else if (responseCode == -1)
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorNetwork, body);
		else if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED)
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorInvalidToken, body);
		else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN)
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorInsufficientScope, body);
		else if (responseCode == HttpURLConnection.HTTP_NOT_FOUND)
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorServiceNotFound, body);
		else if (responseCode >= 500)
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorServer, body);
		else
			listener.onRequestResourceFail(OAuthErrorCodes.OAuthErrorUnknown, body);
	}
}
