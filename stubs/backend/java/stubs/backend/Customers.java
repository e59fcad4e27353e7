// Part of the backend stand-in (stubs/backend): customers (register, details, loyalty, stored cards, Nike/Klarna
// links), password reset, newsletter, wish lists and the address lookup.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class Customers {
    private final Auth auth;

    Customers(Auth auth) { this.auth = auth; }

    static JsonObject byEmail(Shop shop, String email) {
        for (JsonObject c : shop.customers.values())
            if (email != null && c.get("email").getAsString().equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    /** A customer as Mesh answers it: no password. */
    static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("password");
        v.remove("nikeConnected");
        boolean nike = c.has("nikeConnected") && c.get("nikeConnected").getAsBoolean();
        v.add("nikeConnectDetails", Shop.obj("isNikeConnected", nike, "isEnabled", true,
                "authorizeURL", "https://unite.nike.com/auth/oauth2/authorize?client_id=shopapp&response_type=code&redirect_uri=shopapp://auth&state=" + c.get("ID").getAsString()));
        v.add("id", c.get("ID"));
        for (JsonElement a : v.getAsJsonArray("addresses")) a.getAsJsonObject().add("id", a.getAsJsonObject().get("ID"));
        return v;
    }

    static JsonObject address(Shop shop, String customerId, String addressId) {
        JsonObject c = customerId == null ? null : shop.customers.get(customerId);
        if (c == null) return null;
        for (JsonElement a : c.getAsJsonArray("addresses"))
            if (a.getAsJsonObject().get("ID").getAsString().equals(addressId)) { JsonObject o = a.getAsJsonObject().deepCopy(); o.add("id", o.get("ID")); return o; }
        return null;
    }

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if (r.match("POST", "customers") != null) {
            JsonObject body = r.json();
            String email = Shop.str(body, "email"), password = Shop.str(body, "password");
            if (email == null || !email.contains("@") || password == null || password.length() < 6) { r.fail(400, "A valid email and a password of 6 or more characters are needed"); return; }
            if (byEmail(shop, email) != null) { r.fail(409, "A customer with this email address is already registered"); return; }
            String id = Shop.newId();
            JsonObject c = Shop.obj("ID", id, "email", email.trim(), "password", password, "isActive", true, "isGuest", false,
                    "isRegistered", true, "clientDateAdded", Shop.now(), "loyalty", Shop.obj("enrolled", false));
            for (String k : new String[]{"title", "firstName", "lastName", "phone", "mobile", "gender", "dateOfBirth",
                    "enrolledForEmailMarketing", "enrolledForSMSMarketing"}) if (body.has(k)) c.add(k, body.get(k));
            c.add("addresses", newAddresses(body));
            shop.customers.put(id, c);
            r.created(view(c));
        } else if (r.match("POST", "customers/passwordreset") != null) {
            if (byEmail(shop, Shop.str(r.json(), "username")) == null) r.fail(404, "No customer with that email address");
            else r.ok(Shop.obj("success", true, "message", "A password reset email has been sent"));
        } else if (r.match("POST", "customers/newsletter") != null) {
            String email = Shop.str(r.json(), "email");
            if (email == null || !email.contains("@")) r.fail(400, "A valid email address is needed"); else r.ok(new JsonObject());
        } else if (r.segs.length >= 2 && r.segs[0].equals("customers") && !r.segs[1].equals("passwordreset") && !r.segs[1].equals("newsletter")) {
            JsonObject c = shop.customers.get(r.segs[1]);
            if (c == null) { r.fail(404, "Customer not found"); return; }
            if (!auth.allows(r, r.segs[1])) return;
            customer(r, c);
        } else if (r.match("GET", "addresses/lookup") != null) {
            r.ok(lookup(shop, r.q("postcode"), false));
        } else if (r.match("GET", "addresses/lookup/predict") != null) {
            r.ok(r.q("retrieve") != null ? lookup(shop, r.q("retrieve"), true) : lookup(shop, r.q("query"), true));
        }
    }

    private void customer(Req r, JsonObject c) {
        String[] m;
        if (r.match("GET", "customers/*") != null) r.ok(view(c));
        else if (r.match("PUT", "customers/*") != null) {
            JsonObject body = r.json();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getKey().equals("ID") || e.getKey().equals("id") || e.getKey().equals("loyalty") || e.getValue().isJsonNull()) continue;
                if (e.getKey().equals("email") && byEmail(r.shop, e.getValue().getAsString()) != null
                        && byEmail(r.shop, e.getValue().getAsString()) != c) { r.fail(409, "Email address already in use"); return; }
                c.add(e.getKey(), e.getKey().equals("addresses") ? newAddresses(body) : e.getValue());
            }
            r.ok(view(c));
        } else if (r.match("POST", "customers/*/activateLoyalty") != null) {
            c.add("loyalty", Shop.obj("enrolled", true, "autoRenew", false, "startDate", Shop.now()));
            r.ok(new JsonObject());
        } else if (r.match("GET", "customers/*/paymentcards") != null) {
            r.ok(Shop.obj("canEditClientName", false, "cards", cards(c)));
        } else if ((m = r.match("DELETE", "customers/*/paymentcard/*")) != null) {
            JsonArray cards = cards(c);
            for (int i = 0; i < cards.size(); i++) if (cards.get(i).getAsJsonObject().get("ID").getAsString().equals(m[1])) {
                cards.remove(i);
                r.ok(Shop.obj("canEditClientName", false, "cards", cards));
                return;
            }
            r.fail(404, "Stored card not found");
        } else if (r.match("POST", "customers/*/nikeconnect") != null) {
            // The app sends the code Nike's sign-in page handed back to its redirect URL; an empty code is refused.
            String code = Shop.str(r.json(), "code");
            if (code == null || code.trim().isEmpty()) { r.fail(400, "A Nike authorisation code is needed"); return; }
            c.addProperty("nikeConnected", true);
            r.ok(Shop.obj("success", true));
        } else if (r.match("DELETE", "customers/*/nikeDisconnect") != null) {
            c.addProperty("nikeConnected", false);
            r.ok(Shop.obj("success", true));
        } else if (r.segs.length >= 3 && r.segs[2].startsWith("klarnaInStore")) {
            r.fail(404, "Klarna in-store is not available");
        } else if (r.segs.length >= 3 && r.segs[2].equals("wishlists")) {
            wishlists(r, c);
        }
    }

    private static JsonArray cards(JsonObject c) {
        if (!c.has("paymentCards")) c.add("paymentCards", new JsonArray());
        return c.getAsJsonArray("paymentCards");
    }

    private static JsonArray newAddresses(JsonObject body) {
        JsonArray out = new JsonArray();
        if (body.has("addresses") && body.get("addresses").isJsonArray()) for (JsonElement a : body.getAsJsonArray("addresses")) {
            JsonObject o = a.getAsJsonObject().deepCopy();
            if (Shop.str(o, "ID") == null) o.addProperty("ID", Shop.str(o, "id") != null ? Shop.str(o, "id") : Shop.newId());
            out.add(o);
        }
        return out;
    }

    private static void wishlists(Req r, JsonObject c) {
        String[] m;
        String key = r.shop.name + "/" + c.get("ID").getAsString();
        JsonObject lists = r.shop.wishlists.computeIfAbsent(key, k -> new JsonObject());
        if (r.match("GET", "customers/*/wishlists") != null) {
            JsonArray all = new JsonArray();
            for (Map.Entry<String, JsonElement> e : lists.entrySet()) all.add(wishlist(r.shop, e.getValue().getAsJsonObject()));
            r.ok(Shop.obj("wishlists", all));
        } else if (r.match("POST", "customers/*/wishlists") != null) {
            JsonObject body = r.json();
            String id = Shop.newId();
            JsonObject w = Shop.obj("ID", id, "label", body.has("label") ? body.get("label") : "My Wishlist",
                    "public", body.has("public") && body.get("public").getAsBoolean(), "products", new JsonArray());
            lists.add(id, w);
            r.created(wishlist(r.shop, w));
        } else if ((m = r.match("PUT", "customers/*/wishlists/*")) != null) {
            JsonObject w = lists.has(m[1]) ? lists.getAsJsonObject(m[1]) : null;
            if (w == null) { r.fail(404, "Wish list not found"); return; }
            JsonObject body = r.json();
            if (body.has("label")) w.add("label", body.get("label"));
            if (body.has("public")) w.add("public", body.get("public"));
            if (body.has("products") && body.get("products").isJsonArray()) {
                JsonArray skus = new JsonArray();
                for (JsonElement e : body.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (p.has("product") && p.get("product").isJsonObject()) p = p.getAsJsonObject("product");
                    String sku = Shop.str(p, "SKU");
                    if (sku == null || Catalog.product(r.shop, sku) == null) { r.fail(400, "Unknown product " + sku); return; }
                    if (!skus.contains(p.get("SKU"))) skus.add(sku);
                }
                w.add("products", skus);
            }
            r.ok(wishlist(r.shop, w));
        } else if ((m = r.match("DELETE", "customers/*/wishlists/*")) != null) {
            if (lists.remove(m[1]) == null) r.fail(404, "Wish list not found"); else r.ok(new JsonObject());
        }
    }

    private static JsonObject wishlist(Shop shop, JsonObject w) {
        JsonArray products = new JsonArray();
        for (JsonElement sku : w.getAsJsonArray("products")) {
            JsonObject p = Catalog.product(shop, sku.getAsString());
            JsonObject summary = Catalog.detail(shop, p); // expand=simpleproductdetail: with its sizes
            summary.addProperty("SKU", sku.getAsString());
            products.add(Shop.obj("product", summary));
        }
        String id = w.get("ID").getAsString();
        return Shop.obj("ID", id, "label", w.get("label"), "public", w.get("public"), "products", products,
                "shareURL", "https://www.scottsmenswear.com/wishlist/" + id);
    }

    /** The known addresses (customers' and stores') whose postcode or text matches [query]. */
    private static JsonArray lookup(Shop shop, String query, boolean predict) {
        JsonArray out = new JsonArray();
        if (query == null || query.isBlank()) return out;
        String q = query.toLowerCase(Locale.ROOT).replace(" ", "");
        for (JsonObject c : shop.customers.values()) for (JsonElement e : c.getAsJsonArray("addresses")) {
            JsonObject a = e.getAsJsonObject();
            String text = (a.get("address1").getAsString() + a.get("town").getAsString() + a.get("postcode").getAsString()).toLowerCase(Locale.ROOT).replace(" ", "");
            if (!text.contains(q) && !a.get("ID").getAsString().equalsIgnoreCase(query)) continue;
            JsonObject o = Shop.obj("ID", a.get("ID"), "address1", a.get("address1"), "address2", a.get("address2"),
                    "town", a.get("town"), "county", a.get("county"), "postcode", a.get("postcode"), "country", a.get("country"),
                    "locale", a.get("locale"));
            if (predict) { o.addProperty("postCode", a.get("postcode").getAsString()); o.addProperty("addressString", a.get("address1").getAsString() + ", " + a.get("town").getAsString() + ", " + a.get("postcode").getAsString()); }
            out.add(o);
        }
        return out;
    }
}
