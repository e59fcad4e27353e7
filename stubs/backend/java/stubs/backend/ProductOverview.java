// Part of the backend stand-in (stubs/backend): what the product overview calls beside the product detail.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The product overview's routes, computed from the seed product's own lists: customer photos
 * (`products/{sku}/gallery`, from its `customerPhotos`: each an inspiration item, its image in the sizes, its likes
 * and the products it shows), offers (`products/{sku}/offers?siteId=`, each offer of its
 * `offers` with the seed products it takes), reserve in store (`POST products/{sku}/reservations` with the size's SKU,
 * the store and an email: refused 409 when the store has none of that size), and for the detail its spin set
 * (`spinSet` image ids) and related colours (`related` SKUs, as Mesh's COLOUR variations); and Caldetor's media of a
 * store's data source (its `socialImages`, in the gallery's shape).
 */
final class ProductOverview {
    private static final AtomicInteger RESERVATION_NO = new AtomicInteger(800000);

    private ProductOverview() {
    }

    static void handle(Req r) {
        String[] m;
        if ((m = r.match("GET", "products/*/gallery")) != null) {
            JsonObject p = Catalog.product(r.shop, m[0]);
            if (p == null) { r.fail(404, "Product not found"); return; }
            JsonArray photos = p.has("customerPhotos") ? p.getAsJsonArray("customerPhotos") : new JsonArray();
            r.ok(Shop.obj("data", Shop.obj("items", items(m[0], photos, photos.size()))));
        } else if ((m = r.match("GET", "products/*/offers")) != null) {
            JsonObject p = Catalog.product(r.shop, m[0]);
            if (p == null) { r.fail(404, "Product not found"); return; }
            JsonArray offers = new JsonArray();
            if (p.has("offers")) for (JsonElement e : p.getAsJsonArray("offers")) {
                JsonArray items = new JsonArray();
                for (JsonElement sku : e.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject item = Catalog.product(r.shop, sku.getAsString());
                    items.add(Shop.obj("sku", sku, "name", item.get("name"), "price", Catalog.price(r.shop, item).toPlainString()));
                }
                offers.add(Shop.obj("title", e.getAsJsonObject().get("title"), "items", items));
            }
            JsonArray groups = new JsonArray();
            if (offers.size() > 0) groups.add(Shop.obj("offers", offers));
            r.ok(Shop.obj("data", Shop.obj("groups", groups)));
        } else if ((m = r.match("POST", "products/*/reservations")) != null) {
            JsonObject p = Catalog.product(r.shop, m[0]);
            JsonObject body = r.json();
            String sku = Shop.str(body, "SKU"), store = Shop.str(body, "storeID"), email = Shop.str(body, "email");
            JsonObject size = p == null || sku == null ? null : Catalog.size(p, sku);
            if (size == null) r.fail(404, "Product or size not found");
            else if (store == null || email == null || !email.contains("@")) r.fail(400, "A store and an email are needed");
            else if (Catalog.stock(size, store) <= 0) r.fail(409, "Size " + sku + " is not in stock at " + store);
            else r.created(Shop.obj("id", "R" + RESERVATION_NO.incrementAndGet(), "status", "RESERVED", "SKU", sku, "storeID", store));
        }
    }

    /** Caldetor's media of the store's data source (`v1/media/{datasource}?limit=`): its `socialImages`, as the gallery's items. */
    static void media(Req r, String datasource) {
        JsonArray images = r.shop.arr("socialImages");
        r.ok(Shop.obj("data", Shop.obj("items", items(datasource, images, r.q("limit") == null ? images.size() : Integer.parseInt(r.q("limit"))))));
    }

    /** Up to [limit] photos as inspiration items: the image in the sizes, its likes and the products it shows. */
    private static JsonArray items(String id, JsonArray photos, int limit) {
        JsonArray items = new JsonArray();
        for (JsonElement e : photos) {
            if (items.size() >= limit) break;
            JsonObject photo = e.getAsJsonObject();
            JsonObject link = Shop.obj("link", photo.get("image"));
            JsonArray products = new JsonArray();
            for (JsonElement sku : photo.getAsJsonArray("products")) products.add(Shop.obj("metadata", Shop.obj("productId", sku)));
            items.add(Shop.obj("id", id + "-" + (items.size() + 1),
                    "media", Shop.obj("type", "photo", "mediumSquare", link, "largeSquare", link, "extraLargeSquare", link),
                    "products", products, "source", Shop.obj("type", "customer", "likeCount", photo.get("likes"))));
        }
        return items;
    }

    /** The product's spin set: one image a frame. */
    static JsonArray spinSet(JsonObject p) {
        JsonArray frames = new JsonArray();
        if (p.has("spinSet")) for (JsonElement id : p.getAsJsonArray("spinSet")) {
            String url = "https://images.invalid/" + id.getAsString();
            frames.add(Shop.obj("ID", id, "originalURL", url));
        }
        return frames;
    }

    /** The product's related colours as Mesh's variations. */
    static JsonObject variations(Shop shop, JsonObject p) {
        JsonArray colours = new JsonArray();
        for (JsonElement sku : p.getAsJsonArray("related")) {
            JsonObject other = Catalog.product(shop, sku.getAsString());
            colours.add(Shop.obj("SKU", sku, "name", other.get("name"), "colourDescription", other.get("colour"),
                    "resizedMainImage", Catalog.image(other)));
        }
        return Shop.obj("COLOUR", colours);
    }
}
