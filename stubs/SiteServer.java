// Stand-in for the site's backend (the real servers can't be had here): the two plain-HTTP calls that the app
// makes, on the port that the build's proxy setting names (pom.xml, site.port). Run: java stubs/SiteServer.java [latest]
//   /app/and_verchk.php   answers true when set_ver is older than the newer of market_ver and [latest], else false
//   /app/app_keylog.php   prints the key report and answers OK
// Each request is printed.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SiteServer {
	static final int PORT = 8931;

	public static void main(String[] args) throws IOException {
		String latest = args.length > 0 ? args[0] : "0";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.createContext("/", exchange -> {
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			String path = exchange.getRequestURI().getPath();
			if (path.equals("/app/and_verchk.php")) {
				String newest = newer(latest, query.get("market_ver"));
				answer(exchange, 200, String.valueOf(compare(query.get("set_ver"), newest) < 0));
			} else if (path.equals("/app/app_keylog.php")) {
				System.out.println("key report: " + query);
				answer(exchange, 200, "OK");
			} else {
				answer(exchange, 404, "not found");
			}
		});
		server.start();
		System.out.println("site stand-in on 127.0.0.1:" + PORT + ", latest version " + latest);
	}

	static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return values;
	}

	// a version that is missing or not numbered ("null") counts as none
	static String newer(String a, String b) {
		return compare(a, b) >= 0 ? a : b;
	}

	static int compare(String a, String b) {
		String[] x = numbered(a), y = numbered(b);
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0)
				return diff;
		}
		return 0;
	}

	static String[] numbered(String version) {
		return version != null && version.matches("\\d+(\\.\\d+)*") ? version.split("\\.") : new String[0];
	}

	static void answer(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
