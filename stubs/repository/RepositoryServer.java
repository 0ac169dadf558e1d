// Stand-in for the code host that serves the app's repository pages (gipn.json, events.json).
// Each file from the data folder is shown as an HTML page with one line per element LC1, LC2, ...
// The app is pointed at it through the system property gipn.repository (set it to baseUrl()).
package repository;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class RepositoryServer {
    private final HttpServer server;
    private final Path dataFolder;

    private RepositoryServer(HttpServer server, Path dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    /** Binds 127.0.0.1 on a free port; requests run on the server's own dispatcher thread. */
    public static RepositoryServer start(Path dataFolder) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        RepositoryServer repository = new RepositoryServer(httpServer, dataFolder.toAbsolutePath().normalize());
        httpServer.createContext("/", repository::handle);
        httpServer.start();
        return repository;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Path file = dataFolder.resolve(name).normalize();
        byte[] body;
        int status;
        if (!name.isEmpty() && dataFolder.equals(file.getParent()) && Files.isRegularFile(file)) {
            StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                    .append(escape(name)).append("</title></head><body><table>\n");
            List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            for (int i = 0; i < lines.size(); i++) {
                page.append("<tr><td id=\"LC").append(i + 1).append("\" class=\"blob-code\">")
                        .append(escape(lines.get(i))).append("</td></tr>\n");
            }
            body = page.append("</table></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else {
            body = ("<!DOCTYPE html>\n<html><body>Not found: " + escape(path) + "</body></html>\n").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }
}
