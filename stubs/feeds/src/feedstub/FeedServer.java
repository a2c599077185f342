// Stand-in for the blog servers the app reads (feeds.example, blogNN.example and the image hosts
// their feeds name): a loopback HTTP server that the app reaches unchanged through the JVM's
// http.proxyHost/http.proxyPort settings. It serves the files under a folder by requested host
// and path (the query is ignored), 404 when absent.
package feedstub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class FeedServer {
	private final HttpServer server;

	/** Serves root/HOST/PATH, e.g. stubs/feeds/www/feeds.example/feed-k.xml. */
	public FeedServer(File root) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// A proxy request names the whole URL: http://feeds.example/feed-k.xml
			URI uri = exchange.getRequestURI();
			File file = new File(new File(root, String.valueOf(uri.getHost())), uri.getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	/** Points the JVM's HTTP proxy settings at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}
}
