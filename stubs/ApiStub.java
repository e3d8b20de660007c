// Stand-in for the SDK's REST API server, which can't be had here. It takes the event and token
// POSTs that the SDK sends, keeps and prints them, and answers an invalid one (an event without a
// name, an empty token) with status 400 and a JSON error body. Run: java stubs/ApiStub.java <port>
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStub {

    /** One JSON object of the SDK's bodies: an event, or a token; none nests another. */
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");

    /** The JSON objects received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Listens on the port, or on a free one for 0. */
    public ApiStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/events", exchange -> receive(exchange, "\"name\":\"[^\"]", "event without a name"));
        server.createContext("/tokens", exchange -> receive(exchange, "\"token\":\"[^\"]", "empty token"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void receive(HttpExchange exchange, String required, String error) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        List<String> objects = new ArrayList<>();
        Matcher matcher = OBJECT.matcher(body);
        while (matcher.find()) {
            objects.add(matcher.group());
        }
        Pattern pattern = Pattern.compile(required);
        boolean valid = !objects.isEmpty() && objects.stream().allMatch(o -> pattern.matcher(o).find());
        if (valid) {
            for (String object : objects) {
                System.out.println("API stand-in received " + exchange.getRequestURI() + " " + object);
                received.add(object);
            }
        }
        byte[] answer = (valid ? "{}" : "{\"message\":\"" + error + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(valid ? 200 : 400, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    /** The first object received that contains part, waiting up to 5 s for it; null if none came. */
    public String await(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String object : received) {
                if (object.contains(part)) {
                    return object;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at " + new ApiStub(Integer.parseInt(args[0])).url());
    }
}
