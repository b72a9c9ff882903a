/* Stand-in for the app's backend (a server that can't be had here): serves on 127.0.0.1, from the
 * JSON files it is given, the server list and the settings, encoded as the app decodes them. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Supplier;

import app.crypto.StringCipher;

/**
 * A request with an Authorization header (the app's AuthRequestV2) gets the settings file,
 * Base64-encoded then encrypted; any other request gets the server list file, encrypted. The key
 * is the app's own, asked of it for every reply.
 */
public class BackendServer {
    public final HttpServer server;
    public final Path servers;
    public final Path settings;
    public final Supplier<String> key;

    public BackendServer(Path servers, Path settings, Supplier<String> key) throws IOException {
        this.servers = servers;
        this.settings = settings;
        this.key = key;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::reply);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void reply(HttpExchange exchange) throws IOException {
        String body;
        if (exchange.getRequestHeaders().containsKey("Authorization")) {
            body = StringCipher.encrypt(key.get(), StringCipher.encode(Files.readString(settings)));
        } else {
            body = StringCipher.encrypt(key.get(), Files.readString(servers));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
