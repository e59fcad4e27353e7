// Part of the backend stand-in (stubs/backend): what the checkout's order-details step needs beyond the carts,
// customers and payments handlers: a guest's checkout customer (created with its addresses and no password, as Mesh
// creates a guest customer), which the cart then names with its delivery and billing addresses.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Checkout {

    void handle(Req r) {
        if (r.match("POST", "customers") == null) return;
        JsonObject body = r.json();
        if (!body.has("isGuest") || !body.get("isGuest").getAsBoolean()) return;
        String email = Shop.str(body, "email");
        if (email == null || !email.contains("@")) { r.fail(400, "A valid email address is needed"); return; }
        JsonArray addresses = new JsonArray();
        if (body.has("addresses") && body.get("addresses").isJsonArray()) for (JsonElement e : body.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (Shop.str(a, "postcode") == null || Shop.str(a, "address1") == null) { r.fail(400, "An address needs its first line and postcode"); return; }
            a.addProperty("ID", Shop.newId());
            addresses.add(a);
        }
        String id = Shop.newId();
        JsonObject c = Shop.obj("ID", id, "email", email.trim(), "isActive", true, "isGuest", true, "isRegistered", false,
                "clientDateAdded", Shop.now(), "loyalty", Shop.obj("enrolled", false), "addresses", addresses);
        for (String k : new String[]{"firstName", "lastName", "phone", "enrolledForEmailMarketing"}) if (body.has(k)) c.add(k, body.get(k));
        r.shop.customers.put(id, c);
        r.created(Customers.view(c));
    }
}
