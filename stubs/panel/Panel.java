/*
 * Stand-in for the radio panel's api-source1.php, which can't be had here: on 127.0.0.1 at the
 * port of Config.BASE_URL, it answers ?porta=P with P/radios.json of a data folder to a POST with
 * get_radio, with P/temas.json to a GET with get_temas=true, and with [] when the file is missing.
 */
package panel;

import com.app.shoutcast.Config;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

public class Panel {

    static HttpServer server;
    static Path data;

    // Starts once a JVM, as Config.BASE_URL is read once.
    public static void serve(Path folder) throws IOException {
        data = folder;
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Config.BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery() + "&";
            String body = new String(exchange.getRequestBody().readAllBytes());
            String file = "POST".equals(exchange.getRequestMethod()) && body.contains("get_radio=") ? "radios.json"
                    : query.contains("get_temas=true&") ? "temas.json" : "";
            Path path = data.resolve(query.replaceFirst("^(.*&)?porta=([^&]*)&.*$", "$2")).resolve(file);
            byte[] answer = Files.isRegularFile(path) ? Files.readAllBytes(path) : "[]".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }
}
