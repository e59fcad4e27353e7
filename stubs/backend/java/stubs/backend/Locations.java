// Part of the backend stand-in (stubs/backend): physical store locations (search sorted by distance, detail),
// stock per product size per store, and in-store try-on requests.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Locations {

    static JsonObject store(Shop shop, String id) {
        for (JsonElement e : shop.arr("storeLocations")) if (e.getAsJsonObject().get("ID").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Where a search text lies: a known place or postcode area, else a store whose town, name or postcode matches. */
    static double[] place(Shop shop, String text) {
        String t = text.toLowerCase(Locale.ROOT).trim();
        JsonObject places = shop.get("places").getAsJsonObject();
        String area = t.split("\\s+")[0];
        for (String key : new String[]{t, area}) if (places.has(key)) {
            JsonArray ll = places.getAsJsonArray(key);
            return new double[]{ll.get(0).getAsDouble(), ll.get(1).getAsDouble()};
        }
        for (JsonElement e : shop.arr("storeLocations")) {
            JsonObject s = e.getAsJsonObject();
            if ((s.get("name") + " " + s.get("address3") + " " + s.get("postcode")).toLowerCase(Locale.ROOT).contains(t))
                return new double[]{s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble()};
        }
        return null;
    }

    static double distance(Shop shop, double[] from, JsonObject s) {
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(s.get("latitude").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(s.get("longitude").getAsDouble() - from[1]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        return Math.round((shop.seed.get("distanceUnits").getAsString().equals("miles") ? km / 1.609344 : km) * 10) / 10.0;
    }

    static JsonObject view(Shop shop, JsonObject s, double[] from) {
        JsonObject v = s.deepCopy();
        v.add("id", s.get("ID"));
        v.add("storeID", s.get("ID"));
        v.add("clientID", s.get("ID"));
        v.addProperty("fullFasciaName", "Scotts " + s.get("name").getAsString());
        v.addProperty("fasciaCode", "SC");
        v.addProperty("instoreMode", s.has("instoreMode") && s.get("instoreMode").getAsBoolean());
        v.addProperty("active", true);
        v.add("address", Shop.obj("address1", s.get("address1"), "address3", s.get("address3"), "town", s.get("address3"),
                "postcode", s.get("postcode"), "country", s.get("country")));
        v.add("distanceUnits", shop.seed.get("distanceUnits"));
        if (from != null) v.addProperty("distance", distance(shop, from, s));
        return v;
    }

    /** The stores nearest a place (text or latitude/longitude), nearest first; all in seed order with neither. */
    static JsonArray near(Shop shop, String text, String lat, String lon, int limit) {
        double[] from = lat != null && lon != null ? new double[]{Double.parseDouble(lat), Double.parseDouble(lon)}
                : text != null && !text.isBlank() ? place(shop, text) : null;
        JsonArray out = new JsonArray();
        if (from == null && text != null && !text.isBlank()) return out;
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : shop.arr("storeLocations")) stores.add(e.getAsJsonObject());
        if (from != null) stores.sort((a, b) -> Double.compare(distance(shop, from, a), distance(shop, from, b)));
        for (JsonObject s : stores.subList(0, Math.min(limit, stores.size()))) out.add(view(shop, s, from));
        return out;
    }

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if (r.match("GET", "storelocations") != null) {
            int from = r.q("from") == null ? 0 : Integer.parseInt(r.q("from"));
            JsonArray all = near(shop, r.q("query"), r.q("latitude"), r.q("longitude"), 100);
            JsonArray page = new JsonArray();
            for (int i = from; i < all.size(); i++) page.add(all.get(i));
            r.ok(Shop.obj("start", from, "count", page.size(), "stores", page));
        } else if ((m = r.match("GET", "storelocations/*")) != null || (m = r.match("GET", "storelocationsbyclientID/*")) != null) {
            JsonObject s = store(shop, m[0]);
            if (s == null) r.fail(404, "Store not found"); else r.ok(view(shop, s, null));
        } else if ((m = r.match("GET", "products/*/storeAvailabilities/*")) != null) {
            JsonObject p = Catalog.product(shop, m[0]);
            if (p == null || store(shop, m[1]) == null) { r.fail(404, "Product or store not found"); return; }
            JsonObject availability = new JsonObject();
            for (JsonElement e : p.getAsJsonArray("sizes")) {
                JsonObject size = e.getAsJsonObject();
                String sku = Catalog.sizeSku(p, size);
                availability.add(sku, Shop.obj("barcode", Catalog.barcode(p, size), "stockLevel", Catalog.stock(size, m[1]),
                        "size", size.get("size"), "FOSSku", sku));
            }
            r.ok(Shop.obj("storeAvailability", availability));
        } else if ((m = r.match("GET", "products/*/localstock")) != null) {
            JsonObject p = Catalog.product(shop, m[0]);
            if (p == null) { r.fail(404, "Product not found"); return; }
            int limit = r.q("limit") == null ? 10 : Integer.parseInt(r.q("limit"));
            JsonArray stores = near(shop, r.q("location"), r.q("latitude"), r.q("longitude"), limit);
            if (stores.size() == 0) { r.fail(404, "No stores found near " + r.q("location")); return; }
            JsonObject fulfilled = new JsonObject();
            for (JsonElement e : p.getAsJsonArray("sizes")) {
                JsonObject size = e.getAsJsonObject();
                JsonArray perStore = new JsonArray();
                for (JsonElement s : stores) {
                    String id = s.getAsJsonObject().get("ID").getAsString();
                    int n = Catalog.stock(size, id);
                    perStore.add(Shop.obj("storeID", id, "inStock", n > 0, "stockLevel", n == 0 ? "none" : n < 3 ? "low" : "high"));
                }
                fulfilled.add(Catalog.sizeSku(p, size), perStore);
            }
            r.ok(Shop.obj("searchTermText", r.q("location"), "limit", limit, "count", stores.size(), "parentSKU", p.get("SKU"),
                    "fulfilledItems", fulfilled, "stores", stores));
        } else if ((m = r.match("POST", "products/*/tryonRequests")) != null) {
            JsonObject body = r.json();
            JsonObject p = Catalog.product(shop, m[0]);
            if (p == null || Catalog.size(p, m[0]) == null || store(shop, Shop.str(body, "storeLocationID")) == null) { r.fail(400, "Unknown size or store"); return; }
            String id = Shop.newId();
            shop.tryons.add(Shop.obj("ID", id, "id", id, "customerOrderID", "T" + (shop.tryons.size() + 1), "status", "NEW", "sku", m[0], "plu", p.get("SKU"),
                    "fosSKU", Shop.str(body, "fossku"), "userID", Shop.str(body, "userID"), "storeLocationID", Shop.str(body, "storeLocationID")));
            tryons(r, Shop.str(body, "storeLocationID"), Shop.str(body, "userID"));
        } else if ((m = r.match("GET", "barcodes/*")) != null) {
            // the in-store shelf ("triple sticker") barcode: the product barcode it carries and the product's PLU
            JsonObject p = Catalog.byBarcode(shop, m[0]);
            if (p == null) r.fail(404, "No product with barcode " + m[0]); else r.ok(Shop.obj("barcode", m[0], "plu", p.get("SKU")));
        } else if (r.match("GET", "tryonRequests") != null) {
            tryons(r, r.q("storeLocationID"), r.q("userID"));
        }
    }

    private static void tryons(Req r, String store, String user) {
        JsonArray out = new JsonArray();
        for (JsonObject t : r.shop.tryons)
            if (String.valueOf(store).equals(Shop.str(t, "storeLocationID")) && String.valueOf(user).equals(Shop.str(t, "userID"))) out.add(t);
        r.ok(Shop.obj("tryonRequests", out));
    }
}
