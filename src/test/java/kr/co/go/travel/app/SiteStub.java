package kr.co.go.travel.app;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The site's backend for one test, on the proxy port that the build sets: keeps each request and gives one answer. */
class SiteStub implements AutoCloseable {
	private final BlockingQueue<URI> requests = new LinkedBlockingQueue<>();
	private final HttpServer server;
	/** The answer waits for this (5 s at most): a test that holds it sees the app while the site is slow. */
	volatile CountDownLatch hold = new CountDownLatch(0);

	SiteStub(String answer) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI());
			try {
				hold.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	URI nextRequest() throws InterruptedException {
		return requests.poll(10, TimeUnit.SECONDS);
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
