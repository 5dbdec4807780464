/*
 * Performs a blocking HTTP GET and returns the response body read as UTF-8 text; any status other
 * than 200 is thrown as an IOException naming the code and URL.
 */
package kr.co.go.travel.app.misc;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 서버에 GET 요청을 보내고 응답 본문을 돌려준다.
 */
public class RestHttpClient {

	public static String executeHttpGet(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Six seconds each for connecting and for reading, so a dead server fails instead of
		// hanging the caller's thread.
		conn.setConnectTimeout(6000);
		conn.setReadTimeout(6000);
		try {
			int response_code = conn.getResponseCode();
			if (response_code != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + response_code + " : " + url);

			StringBuilder body = new StringBuilder();
			char[] buffer = new char[4096];
			int len;
			Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			while ((len = reader.read(buffer)) > 0) {
				body.append(buffer, 0, len);
			}
			reader.close();
			return body.toString();
		} finally {
			conn.disconnect();
		}
	}
}
