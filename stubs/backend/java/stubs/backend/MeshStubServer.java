package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the shop backend (Mesh Commerce REST, `/stores/{store}/…`), which can't be had here: a small HTTP
 * server on a free loopback port over in-memory data seeded from `mesh-seed.json`. Each store has its api key, and
 * a request without that key in `x-api-key` is refused, as Mesh refuses it. Tests and the start command start it
 * in-process and point the app's base-URL settings (`vallario.baseUrl`) at {@link #baseUrl()}.
 */
public final class MeshStubServer implements AutoCloseable {
    private static final Pattern STORE_PATH = Pattern.compile("^/stores/([^/]+)/(.*)$");

    private final JsonObject data;
    private final HttpServer server;

    public MeshStubServer() throws IOException {
        try (InputStream in = MeshStubServer.class.getResourceAsStream("/mesh-seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The Mesh root the app's `vallario.baseUrl` setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's base-URL settings at this server. */
    public MeshStubServer useForApp() {
        System.setProperty("vallario.baseUrl", baseUrl());
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Matcher m = STORE_PATH.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) {
                send(exchange, 404, error(404, "Unknown path"));
                return;
            }
            JsonObject store = data.getAsJsonObject("stores").getAsJsonObject(m.group(1));
            if (store == null) {
                send(exchange, 404, error(404, "Unknown store " + m.group(1)));
                return;
            }
            if (!store.get("apiKey").getAsString().equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
                send(exchange, 403, error(403, "Invalid API key"));
                return;
            }
            route(exchange, store, m.group(2), query(exchange));
        } catch (RuntimeException e) {
            send(exchange, 500, error(500, String.valueOf(e.getMessage())));
        }
    }

    private void route(HttpExchange exchange, JsonObject store, String path, Map<String, String> query) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("brands")) {
            JsonArray brands = store.getAsJsonArray("brands");
            JsonObject body = new JsonObject();
            body.add("brands", brands);
            body.addProperty("totalFound", brands.size());
            send(exchange, 200, body);
            return;
        }
        send(exchange, 404, error(404, "No such resource: " + method + " " + path));
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", inner);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
