// Part of the backend stand-in (stubs/backend): the in-memory state of one Mesh store, seeded from mesh-seed.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** One store (scottsgb, scottsie): its seed, customers, carts, payments, orders and the other data the app changes. */
final class Shop {
    final String name;
    final JsonObject seed;
    final JsonObject root;
    final String currency;
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, JsonObject> carts = new LinkedHashMap<>();
    final Map<String, JsonObject> payments = new LinkedHashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> giftcards = new LinkedHashMap<>();
    final Map<String, JsonObject> wishlists = new LinkedHashMap<>();
    final List<JsonObject> tryons = new ArrayList<>();
    final List<JsonObject> votes = new ArrayList<>();
    final Map<String, String> transfers = new LinkedHashMap<>();
    private static final AtomicInteger ORDER_NO = new AtomicInteger(700002); // the seed's orders are 700001 and 700002

    Shop(String name, JsonObject seed, JsonObject root) {
        this.name = name;
        this.seed = seed;
        this.root = root;
        this.currency = seed.get("currency").getAsString();
        for (JsonElement c : arr("customers")) customers.put(str(c.getAsJsonObject(), "ID"), c.getAsJsonObject().deepCopy());
        for (JsonElement g : arr("giftcards")) giftcards.put(str(g.getAsJsonObject(), "cardNumber"), g.getAsJsonObject().deepCopy());
        for (JsonElement o : arr("orders")) orders.put(str(o.getAsJsonObject(), "ID"), o.getAsJsonObject().deepCopy());
    }

    /** A seed value of this store, or the shared one at the seed's top level. */
    JsonElement get(String key) {
        return seed.has(key) ? seed.get(key) : root.get(key);
    }

    JsonArray arr(String key) {
        JsonElement e = get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    String apiKey() { return seed.get("apiKey").getAsString(); }

    String locale() { return seed.get("locale").getAsString(); }

    static String newId() { return UUID.randomUUID().toString().replace("-", "").toUpperCase(); }

    static String nextOrderNumber() { return String.valueOf(ORDER_NO.incrementAndGet()); }

    JsonObject money(BigDecimal amount) {
        JsonObject m = new JsonObject();
        m.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.addProperty("currency", currency);
        return m;
    }

    static BigDecimal amount(JsonElement money) {
        if (money == null || money.isJsonNull()) return BigDecimal.ZERO;
        if (money.isJsonPrimitive()) return new BigDecimal(money.getAsString());
        return new BigDecimal(money.getAsJsonObject().get("amount").getAsString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonArray list(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String now() { return java.time.OffsetDateTime.now().withNano(0).toString(); }
}
