package jp.co.velsavex.Detective;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;

/**
 * Serves the house-ad JSON that a test gives, on 127.0.0.1, and keeps the last request's query.
 */
class HouseAd {
	static String json;
	static String query;
	private static HttpServer server;

	static void serve(String answer) throws Exception {
		json = answer;
		// The server is created once; later calls only replace json, which the handler reads on
		// each request.
		if (server == null) {
			// Port 0 lets the system pick a free port, which is read back below to build the URL.
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				query = exchange.getRequestURI().getQuery();
				byte[] body = json.getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
		}
		VelsavexActivity.SplSpf_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/splspf.json";
	}

	/** Waits until the settings have a frequency, which the app sets last. */
	static CheckSplSpfJson await(CheckSplSpfJson settings) throws InterruptedException {
		// At most 250 polls of 20 ms each, about 5 seconds; on timeout the settings come back with
		// null values.
		for (int i = 0; i < 250 && settings.getAdSplashFrequencyStr() == null; i++) {
			Thread.sleep(20);
		}
		return settings;
	}

	/** Launches Detective with the given answer served, once its settings have come. */
	static Detective launch(String answer) throws Exception {
		serve(answer);
		Detective detective = Robolectric.buildActivity(Detective.class).setup().get();
		// The settings live in SplashAdActivity's static field cssj, so reflection reads it with
		// null as the receiver.
		Field cssj = SplashAdActivity.class.getDeclaredField("cssj");
		cssj.setAccessible(true);
		await((CheckSplSpfJson) cssj.get(null));
		return detective;
	}
}
