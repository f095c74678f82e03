// Stand-in for the maker's backend (a server not to be had): serves the cross-promotion config and
// the icons from the files beside it, and prints one line for each report the app sends.
// Run from the project folder: java stubs/backend/Backend.java 8090
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Backend {
    /** Every report received, in order. */
    public static final List<String> REPORTS = Collections.synchronizedList(new ArrayList<String>());
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]));
    }

    /** Starts the server once on 127.0.0.1; later calls do nothing. */
    public static synchronized void start(int port) throws Exception {
        if (server != null) {
            return;
        }
        final Path dir = Paths.get("stubs", "backend");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int status = 200;
            if (path.equals("/report")) {
                String report = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
                REPORTS.add(report);
                System.out.println("backend report: " + report);
                body = "ok".getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = dir.resolve(path.substring(1));
                if (Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                } else {
                    status = 404;
                    body = new byte[0];
                }
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("backend on 127.0.0.1:" + port);
    }
}
