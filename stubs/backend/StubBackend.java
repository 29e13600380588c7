// Stand-in for the app's backend, which can't be had: serves the switches of a given file at
// config/getCommonConfig.do and prints the fields that event/data/upload.do and
// review/reviewRecord.do receive. The app reaches it through the JVM's HTTP proxy properties.
// Start: java stubs/backend/StubBackend.java <port> <switches file>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StubBackend {

    private static final String API = "/resource-api/api/";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("stand-in backend on 127.0.0.1:" + server.getAddress().getPort() + ", switches from " + args[1]);
    }

    /** Starts the stand-in on the loopback address; port 0 takes a free port. */
    public static HttpServer start(int port, Path switches) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The switches as one flat JSON object, read again at each request.
        server.createContext(API + "config/getCommonConfig.do", exchange -> {
            String answer = new String(Files.readAllBytes(switches), StandardCharsets.UTF_8).trim();
            System.out.println("config/getCommonConfig.do?" + exchange.getRequestURI().getRawQuery() + " -> " + answer);
            answer(exchange, "application/json; charset=utf-8", answer);
        });
        server.createContext(API + "event/data/upload.do", StubBackend::printFields);
        server.createContext(API + "review/reviewRecord.do", StubBackend::printFields);
        server.start();
        return server;
    }

    /** Prints the path and the fields of the form body received, and answers with that line. */
    private static void printFields(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        List<String> fields = new ArrayList<>();
        for (String field : body.split("&")) {
            fields.add(URLDecoder.decode(field, StandardCharsets.UTF_8));
        }
        String line = exchange.getRequestURI().getPath().substring(API.length()) + ": " + String.join(", ", fields);
        System.out.println(line);
        answer(exchange, "text/plain; charset=utf-8", line);
    }

    private static void answer(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
