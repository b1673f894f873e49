/*
 * The plumbing the server replacements share: an HTTP server on 127.0.0.1 on a free port, started
 * with the system properties that point the app's base URLs at it.
 */
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

abstract class LocalServer implements HttpHandler {
    private final HttpServer server;

    LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
    }

    /** The data file of that name beside the server classes. */
    static String data(String name) throws IOException {
        InputStream in = LocalServer.class.getResourceAsStream(name);
        return new String(in.readAllBytes(), "UTF-8");
    }

    /** Starts serving and sets each of those system properties to this server's URL. */
    void serve(String... urlProperties) {
        server.start();
        for (String property : urlProperties) {
            System.setProperty(property, url());
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
