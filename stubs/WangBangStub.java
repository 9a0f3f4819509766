// Stand-in for the WangBang product API, a remote paid service that can't be reached here.
// Run from the project root: java stubs/WangBangStub.java [port]   (JDK only, default port 8090)
// GET /taobao/item_get and /jd/item_get with key, secret and num_iid answer {"item": <item>}, the item
// read from stubs/items/<taobao|jd>/<num_iid>.json; a missing key or secret, or an unknown item,
// answers an error object without item.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class WangBangStub {

    static final Path ITEMS = Path.of("stubs", "items");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/taobao/item_get", exchange -> answer(exchange, "taobao"));
        server.createContext("/jd/item_get", exchange -> answer(exchange, "jd"));
        server.start();
        System.out.println("WangBang stand-in on http://localhost:" + port + ", items from " + ITEMS.toAbsolutePath());
    }

    static void answer(HttpExchange exchange, String platform) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body;
        if (isBlank(query.get("key")) || isBlank(query.get("secret"))) {
            body = "{\"error\":\"key or secret missing\",\"error_code\":\"4005\"}";
        } else {
            Path item = ITEMS.resolve(platform).resolve(query.getOrDefault("num_iid", "") + ".json");
            body = !Files.isRegularFile(item)
                    ? "{\"error\":\"item not found\",\"error_code\":\"2000\"}"
                    : "{\"item\":" + Files.readString(item) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static boolean isBlank(String value) {
        return value == null || value.isBlank();
    }
}
