/*
 * Stand-in for the shop's PHP server, which can't be had here: a small HTTP server on this
 * machine's loopback that answers the paths the app calls from the users, categories and fabrics
 * of stubs/shop/data.json, stores each enquiry, and serves the fabric images of stubs/shop/images.
 * Start it from the project's root: mvn compile exec:java
 */
package shop;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {

    static final List<Map<String, String>> enquiries = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        JsonObject data = new JsonParser().parse(new FileReader("stubs/shop/data.json")).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8085), 0);

        server.createContext("/android/vogel_user_login.php", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            JsonObject answer = answer("true");
            for (JsonElement user : data.getAsJsonArray("users")) {
                JsonObject u = user.getAsJsonObject();
                if (u.get("phone").getAsString().equals(form.get("phone")) && u.get("password").getAsString().equals(form.get("password"))) {
                    answer = answer("false");
                    answer.add("user_details", new JsonArray());
                    answer.getAsJsonArray("user_details").add(u);
                }
            }
            reply(exchange, 200, answer.toString().getBytes(UTF_8));
        });

        server.createContext("/android/vogel_get_categories.php", exchange -> {
            JsonObject answer = answer("false");
            answer.add("category", data.get("categories"));
            reply(exchange, 200, answer.toString().getBytes(UTF_8));
        });

        server.createContext("/android/vogel_get_fabrics.php", exchange -> {
            String mid = form(exchange.getRequestURI().getRawQuery()).get("mid");
            JsonObject answer = answer("false");
            answer.add("vogelFabrics", new JsonArray());
            for (JsonElement fabric : data.getAsJsonArray("fabrics")) {
                if (fabric.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                    answer.getAsJsonArray("vogelFabrics").add(fabric);
                }
            }
            reply(exchange, 200, answer.toString().getBytes(UTF_8));
        });

        server.createContext("/android/enquiry.php", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            JsonObject answer = answer("Name and phone number are required");
            if (!form.getOrDefault("name", "").isEmpty() && !form.getOrDefault("pnumber", "").isEmpty()) {
                synchronized (enquiries) {
                    enquiries.add(form);
                    answer = answer("false");
                    answer.addProperty("fname", String.valueOf(enquiries.size()));
                }
                System.out.println("Enquiry " + answer.get("fname").getAsString() + ": " + form);
            }
            reply(exchange, 200, answer.toString().getBytes(UTF_8));
        });

        server.createContext("/images/", exchange -> {
            Path image = Path.of("stubs/shop/images", Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
            reply(exchange, Files.exists(image) ? 200 : 404, Files.exists(image) ? Files.readAllBytes(image) : new byte[0]);
        });

        server.start();
        System.out.println("Shop server stand-in on http://127.0.0.1:8085/");
    }

    static JsonObject answer(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        return answer;
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv.length > 1 ? kv[1] : "", UTF_8));
        }
        return fields;
    }

    static void reply(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
