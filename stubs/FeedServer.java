/*
 * Stand-in for the sports feed server, which can't be had here. It serves the files of a feed
 * folder over HTTP on this machine, by URL path ("/crazycrick/scores/ini" is the file
 * crazycrick/scores/ini in the folder), and answers 404 for what the folder lacks.
 *
 * The program keeps its feed URLs: the JVM's http.proxyHost and http.proxyPort point them here.
 * Run: java stubs/FeedServer.java <feed folder> <port>   (port 0 takes a free one)
 */

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]).toAbsolutePath().normalize();
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // Through a proxy the request names the whole URL; only its path picks the file.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            int status = 404;
            byte[] body = "Not found".getBytes("US-ASCII");
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                status = 200;
                body = Files.readAllBytes(file);
            }
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Feed stand-in on port " + server.getAddress().getPort() + ", serving " + root);
    }
}
