// Part of the backend stand-in (stubs/backend): one HTTP request to the Mesh stand-in and its answer.
package stubs.backend;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request: method, path below the store (or the whole path), query, body; and the helpers that answer it. */
final class Req {
    final HttpExchange exchange;
    final String method;
    final String path;
    final String[] segs;
    final Map<String, String> query = new LinkedHashMap<>();
    final String rawBody;
    final Shop shop;
    boolean answered;

    Req(HttpExchange exchange, String path, Shop shop) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.segs = path.isEmpty() ? new String[0] : path.split("/");
        this.shop = shop;
        this.rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** The wildcards of [pattern] ("carts/*" + "/paymentmethods") when the method and path match it, else null. */
    String[] match(String verb, String pattern) {
        if (!verb.equals(method)) return null;
        String[] p = pattern.split("/");
        boolean tail = p[p.length - 1].equals("**");
        if (tail ? segs.length < p.length - 1 : segs.length != p.length) return null;
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < p.length; i++) {
            if (p[i].equals("**")) { out.add(String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length))); break; }
            if (p[i].equals("*")) out.add(decode(segs[i]));
            else if (!p[i].equalsIgnoreCase(segs[i])) return null;
        }
        return out.toArray(new String[0]);
    }

    String q(String key) { return query.get(key); }

    String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

    JsonObject json() {
        if (rawBody.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(rawBody);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The form fields of an x-www-form-urlencoded body. */
    Map<String, String> form() {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : rawBody.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    void ok(JsonElement body) { send(200, body); }

    void created(JsonElement body) { send(201, body); }

    void fail(int status, String message) { send(status, error(status, message)); }

    static JsonObject error(int code, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", inner);
        return body;
    }

    void send(int status, JsonElement body) {
        answered = true;
        try {
            byte[] bytes = new GsonBuilder().disableHtmlEscaping().create().toJson(body == null ? JsonNull.INSTANCE : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
