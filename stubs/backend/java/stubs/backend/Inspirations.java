// Part of the backend stand-in (stubs/backend): Get The Look inspirations (a styled image with the products it shows)
// and inspiration collections (boards of inspirations), with their products expanded from the catalogue.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Inspirations {

    void handle(Req r) {
        String[] m;
        if ((m = r.match("GET", "inspirations/*")) != null) {
            JsonObject inspiration = find(r.shop, "inspirations", m[0]);
            if (inspiration == null) r.fail(404, "Inspiration not found"); else r.ok(expand(r.shop, inspiration));
        } else if ((m = r.match("GET", "inspirationcollections/*")) != null) {
            JsonObject collection = find(r.shop, "inspirationCollections", m[0]);
            if (collection == null) { r.fail(404, "Inspiration collection not found"); return; }
            JsonArray inspirations = new JsonArray();
            for (JsonElement id : collection.getAsJsonArray("inspirations")) {
                JsonObject inspiration = find(r.shop, "inspirations", id.getAsString());
                if (inspiration != null) inspirations.add(expand(r.shop, inspiration));
            }
            r.ok(Shop.obj("ID", collection.get("ID"), "name", collection.get("name"), "inspirations", inspirations));
        }
    }

    private static JsonObject find(Shop shop, String key, String id) {
        for (JsonElement e : shop.arr(key)) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The inspiration with its tagged image and its products (by SKU in the seed) as the catalogue details them. */
    private static JsonObject expand(Shop shop, JsonObject seed) {
        JsonArray products = new JsonArray();
        JsonArray tags = new JsonArray();
        for (JsonElement sku : seed.getAsJsonArray("products")) {
            JsonObject p = Catalog.product(shop, sku.getAsString());
            if (p == null) continue;
            products.add(Catalog.detail(shop, p));
            // one tag a product, down the image's left side, linking to the product
            double y = 0.2 + 0.3 * tags.size();
            tags.add(Shop.obj("contents", Shop.obj("name", p.get("name"), "isDiscounted", Catalog.previousPrice(shop, p) != null,
                            "price", Shop.obj("price", shop.money(Catalog.price(shop, p)))),
                    "geometry", Shop.obj("x", 0.1, "y", y), "link", Shop.obj("target", p.get("SKU"))));
        }
        String image = seed.get("image").getAsString();
        return Shop.obj("ID", seed.get("ID"), "name", seed.get("name"), "description", seed.get("description"),
                "taggedImage", Shop.obj("resizingService", Shop.obj("originalURL", image, "href", image), "tags", tags),
                "products", products);
    }
}
