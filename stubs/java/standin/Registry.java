// Stand-in for the shard registry server that ShardService.reload() fetches: a local HTTP server
// that serves the registry it holds as data (shard-registry.json) at /shards.json.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public final class Registry {

    private static HttpServer server;

    private Registry() {
    }

    /** The URL of the registry on this machine; the server starts on first call. */
    public static synchronized String url() {
        if (server == null) {
            try {
                byte[] body;
                try (InputStream in = Registry.class.getResourceAsStream("/shard-registry.json")) {
                    body = in.readAllBytes();
                }
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/shards.json", exchange -> {
                    exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                });
                server.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shards.json";
    }
}
