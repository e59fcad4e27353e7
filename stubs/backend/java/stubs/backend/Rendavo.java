// Part of the backend stand-in (stubs/backend): the Rendavo recommendations engine (POST rendavo/{account}), which the
// app's RendavoEventSender posts its event requests to. A request holding a DecisionRequest event is answered with one
// end cap of recommended products: the seed's other products, those of the viewed product's category first, prices in
// minor units of the first store's currency. Other requests (end cap impressions and clicks) are recorded and answered
// with no decision.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Rendavo {
    private static final int MAX_ITEMS = 4;
    private final List<JsonObject> events = new ArrayList<>();

    /** Test control: every event posted so far (impressions, clicks, decision requests). */
    synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    synchronized void handle(Req r, Shop shop) {
        if (!r.method.equals("POST")) return;
        JsonArray posted = r.json().has("events") ? r.json().getAsJsonArray("events") : new JsonArray();
        String viewed = null;
        boolean decide = false;
        for (JsonElement e : posted) {
            JsonObject event = e.getAsJsonObject();
            events.add(event);
            String type = event.has("eventType") ? event.get("eventType").getAsString() : "";
            if (type.endsWith("DecisionRequest")) decide = true;
            if (type.endsWith("ProductDetailView") && event.has("products") && event.getAsJsonArray("products").size() > 0)
                viewed = event.getAsJsonArray("products").get(0).getAsJsonObject().get("productId").getAsString();
        }
        JsonArray responses = new JsonArray();
        if (decide) {
            JsonObject action = Shop.obj("actionId", 1001, "actionType", "endcap", "component", "PDP",
                    "items", recommendations(shop, viewed));
            JsonArray actions = new JsonArray();
            actions.add(action);
            responses.add(Shop.obj("requestId", "0001", "actions", actions));
        }
        r.ok(Shop.obj("data", Shop.obj("responses", responses), "meta", new JsonObject()));
    }

    private static JsonArray recommendations(Shop shop, String viewed) {
        JsonObject current = viewed == null ? null : Catalog.product(shop, viewed);
        String category = current == null ? null : current.getAsJsonArray("categories").get(0).getAsString();
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject p : Catalog.products(shop)) {
            if (current != null && p.get("SKU").getAsString().equals(current.get("SKU").getAsString())) continue;
            if (!p.getAsJsonObject("price").has(shop.currency)) continue;
            boolean inCategory = category != null && p.getAsJsonArray("categories").toString().contains("\"" + category + "\"");
            (inCategory ? same : other).add(p);
        }
        same.addAll(other);
        JsonArray items = new JsonArray();
        for (JsonObject p : same.subList(0, Math.min(MAX_ITEMS, same.size()))) {
            // a reduced product: its previous price, and the current one as the sale price
            java.math.BigDecimal was = Catalog.previousPrice(shop, p);
            int price = (was != null ? was : Catalog.price(shop, p)).movePointRight(2).intValue();
            int salePrice = was != null ? Catalog.price(shop, p).movePointRight(2).intValue() : 0;
            String sku = p.get("SKU").getAsString();
            items.add(Shop.obj("id", sku, "itemGroupId", sku, "title", p.get("name"), "link", "products/" + sku,
                    "imageLink", Catalog.image(p).get("originalURL"), "price", price, "salePrice", salePrice,
                    "productType", p.getAsJsonArray("categories").get(0)));
        }
        return items;
    }
}
