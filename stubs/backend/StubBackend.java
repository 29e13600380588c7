// Stand-in for the app's backend, which can't be had: serves the switches of a given file at
// config/getCommonConfig.do and prints the fields that event/data/upload.do and
// review/reviewRecord.do receive. It answers over TLS with its own certificate for backend.example
// (backend.p12 beside it, password "stand-in"), and the app reaches it as its HTTPS proxy: each
// CONNECT is answered and its bytes go on to the TLS server behind.
// Start: java stubs/backend/StubBackend.java <port> <switches file>
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubBackend {

    private static final String API = "/resource-api/api/";

    public static void main(String[] args) throws Exception {
        ServerSocket proxy = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("stand-in backend on 127.0.0.1:" + proxy.getLocalPort() + ", switches from " + args[1]);
    }

    /**
     * Starts the stand-in's proxy on the loopback address; port 0 takes a free port. The TLS server
     * behind it takes a free port and stops when the proxy is closed.
     */
    public static ServerSocket start(int port, Path switches) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend/backend.p12")) {
            keys.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "stand-in".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // The switches as one flat JSON object, read again at each request.
        server.createContext(API + "config/getCommonConfig.do", exchange -> {
            String answer = new String(Files.readAllBytes(switches), StandardCharsets.UTF_8).trim();
            System.out.println("config/getCommonConfig.do?" + exchange.getRequestURI().getRawQuery() + " -> " + answer);
            answer(exchange, "application/json; charset=utf-8", answer);
        });
        server.createContext(API + "event/data/upload.do", StubBackend::printFields);
        server.createContext(API + "review/reviewRecord.do", StubBackend::printFields);
        server.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
                }
            } catch (IOException closed) {
                server.stop(0);
            }
        }).start();
        return proxy;
    }

    /** Reads the CONNECT request's head, answers it, and joins the client to the TLS server. */
    private static void tunnel(Socket client, int port) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    throw new EOFException();
                }
                head.append((char) c);
            }
            Socket server = new Socket(InetAddress.getLoopbackAddress(), port);
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> pipe(server, client)).start();
            pipe(client, server);
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ended) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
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
