// Stand-in for the vendor's licence (activation) server. It ALWAYS REFUSES, so the
// app's licence check stays in force: every request gets status/success "201".
//
// How the app reaches it: the app's URLs stay as they are
// (http://www.kitchen-billing.example/...). The JVM running the app is given
//   -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>
// so HttpURLConnection sends the absolute-URI request (POST http://host/path) to this
// server, which answers it itself; nothing is forwarded and no request leaves the machine.
//
// Run: java stubs/activation-server/ActivationServer.java [port]   (default 8099, binds 127.0.0.1)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class ActivationServer {

    static final String REFUSAL =
            "{\"status\":\"201\",\"success\":\"201\",\"message\":\"Activation refused: this is a local "
            + "stand-in for the licence server, which always refuses.\"}";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                System.out.flush();
                InputStream in = exchange.getRequestBody();
                byte[] skip = new byte[8192];
                while (in.read(skip) != -1) {
                    // drain the request body
                }
                in.close();
                byte[] body = REFUSAL.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(200, -1);
                } else {
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
        System.out.println("Refusing activation stand-in listening on 127.0.0.1:" + port);
        System.out.flush();
    }
}
