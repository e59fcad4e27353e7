// Part of the backend stand-in (stubs/backend): carts (lines, vouchers, gift cards, delivery, customer, totals
// summed by the server), cart transfers and the delivery options of a cart.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

final class Carts {

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if ((m = r.match("POST", "carts")) != null) {
            JsonObject cart = Shop.obj("ID", Shop.newId(), "lines", new JsonArray(), "discountCodes", new JsonArray(),
                    "giftcards", new JsonArray(), "dateAdded", Shop.now());
            String error = update(shop, cart, r.json());
            if (error != null) { r.fail(400, error); return; }
            shop.carts.put(cart.get("ID").getAsString(), cart);
            r.created(render(shop, cart));
        } else if ((m = r.match("GET", "cartTransfers/*")) != null) {
            String cartId = shop.transfers.get(m[0]);
            if (cartId == null) r.fail(404, "No cart transfer " + m[0]);
            else r.ok(Shop.obj("status", "complete", "cartID", cartId));
        } else if ((m = r.match("PUT", "cartTransfers/*")) != null) {
            String cartId = r.rawBody.trim().replace("\"", "");
            if (!shop.carts.containsKey(cartId)) { r.fail(404, "Cart not found"); return; }
            shop.transfers.put(m[0], cartId);
            r.ok(Shop.obj("status", "complete", "cartID", cartId));
        } else if (r.segs.length >= 2 && r.segs[0].equals("carts")) {
            JsonObject cart = shop.carts.get(r.segs[1]);
            if (cart == null) { if (r.segs.length <= 3) r.fail(404, "Cart not found"); return; }
            if (r.match("GET", "carts/*") != null) r.ok(render(shop, cart));
            else if (r.match("PUT", "carts/*") != null) {
                if (cart.has("paid")) { r.fail(409, "The cart has been paid for"); return; }
                JsonObject copy = cart.deepCopy();
                String error = update(shop, copy, r.json());
                if (error != null) { r.fail(400, error); return; }
                shop.carts.put(r.segs[1], copy);
                r.ok(render(shop, copy));
            } else if (r.match("GET", "carts/*/deliveryOptionsForProposedAddress") != null) {
                JsonArray options = new JsonArray();
                for (JsonElement e : shop.arr("deliveryMethods")) {
                    JsonObject d = e.getAsJsonObject();
                    options.add(Shop.obj("deliveryMethodID", d.get("ID"), "deliveryMethodDisplayName", d.get("name"),
                            "deliveryMethodDescription", d.get("description"), "price", shop.money(new BigDecimal(d.get("price").getAsString())),
                            "allowsCrossLocaleDelivery", false, "isExclusivelyCrossLocale", false, "isStoreDelivery", d.has("store")));
                }
                r.ok(Shop.obj("options", options));
            } else if ((m = r.match("GET", "carts/*/deliveryMethods/*/deliveryAvailabilityCheck")) != null) {
                r.ok(Shop.obj("available", method(shop, m[1]) != null && r.q("postcode") != null && !r.q("postcode").isBlank()));
            } else if (r.match("GET", "carts/*/delivery/storelocations") != null) {
                r.ok(Shop.obj("stores", Locations.near(shop, r.q("query"), null, null, 10)));
            }
        }
    }

    static JsonObject method(Shop shop, String id) {
        for (JsonElement e : shop.arr("deliveryMethods")) if (e.getAsJsonObject().get("ID").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Applies a cart PUT/POST body to the cart's state; answers the error message when the body is refused. */
    static String update(Shop shop, JsonObject cart, JsonObject body) {
        if (body.has("contents") && body.get("contents").isJsonArray()) {
            Map<String, Integer> lines = new LinkedHashMap<>();
            Map<String, JsonElement> notifications = new LinkedHashMap<>();
            for (JsonElement e : body.getAsJsonArray("contents")) {
                JsonObject c = e.getAsJsonObject();
                String sku = Shop.str(c, "SKU");
                JsonObject p = sku == null ? null : Catalog.product(shop, sku);
                if (p == null || Catalog.size(p, sku) == null) return "Unknown product " + sku;
                int qty = c.has("quantity") && !c.get("quantity").isJsonNull() ? c.get("quantity").getAsInt() : 1;
                lines.merge(sku, qty, Integer::sum);
                // an e-gift card's delivery (recipient, email/SMS, date) travels with its line
                if (c.has("cartProductNotification") && c.get("cartProductNotification").isJsonObject()) notifications.put(sku, c.get("cartProductNotification"));
            }
            JsonArray out = new JsonArray();
            cart.remove("conflictMessage");
            for (Map.Entry<String, Integer> l : lines.entrySet()) {
                if (l.getValue() <= 0) continue;
                int stock = Catalog.stock(Catalog.size(Catalog.product(shop, l.getKey()), l.getKey()), "online");
                if (stock == 0) return "Product " + l.getKey() + " is out of stock";
                int qty = Math.min(l.getValue(), stock);
                if (qty < l.getValue()) cart.addProperty("conflictMessage", "Only " + stock + " of " + l.getKey() + " available");
                JsonObject line = Shop.obj("SKU", l.getKey(), "quantity", qty);
                if (notifications.containsKey(l.getKey())) line.add("cartProductNotification", notifications.get(l.getKey()));
                out.add(line);
            }
            cart.add("lines", out);
        }
        if (body.has("discountCodes") && body.get("discountCodes").isJsonArray()) {
            JsonObject vouchers = shop.get("vouchers").getAsJsonObject();
            JsonArray codes = new JsonArray();
            for (JsonElement c : body.getAsJsonArray("discountCodes")) {
                String code = c.getAsString().trim().toUpperCase();
                if (!vouchers.has(code)) return "The discount code " + c.getAsString() + " is not valid";
                codes.add(code);
            }
            cart.add("discountCodes", codes);
        }
        if (body.has("giftcards") && body.get("giftcards").isJsonArray()) {
            JsonArray cards = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("giftcards")) {
                JsonObject g = e.getAsJsonObject();
                String number = Shop.str(g, "cardNumber");
                String pin = Shop.str(g, "pin") != null ? Shop.str(g, "pin") : Shop.str(g, "securityNumber");
                JsonObject card = number == null ? null : shop.giftcards.get(number);
                if (card == null || !card.get("pin").getAsString().equals(pin)) return "Invalid gift card number or PIN";
                if (Shop.amount(card.get("currentBalance")).signum() <= 0) return "The gift card has no balance";
                cards.add(number);
            }
            cart.add("giftcards", cards);
        }
        if (body.has("delivery") && body.get("delivery").isJsonObject()) {
            JsonObject d = body.getAsJsonObject("delivery");
            JsonObject method = method(shop, Shop.str(d, "deliveryMethodID"));
            if (method == null) return "Unknown delivery method " + Shop.str(d, "deliveryMethodID");
            if (method.has("store") && Locations.store(shop, Shop.str(d, "storeID")) == null) return "A collection store is needed";
            cart.add("delivery", Shop.obj("deliveryMethodID", method.get("ID"), "deliveryMethodDisplayName", method.get("name"),
                    "deliveryMethodDescription", method.get("description"), "storeID", d.get("storeID"),
                    "allowsCrossLocaleDelivery", false, "isExclusivelyCrossLocale", false));
        }
        if (body.has("deliveryNote")) cart.add("deliveryNote", body.get("deliveryNote"));
        JsonObject customerRef = body.has("customer") && body.get("customer").isJsonObject() ? body.getAsJsonObject("customer") : null;
        if (customerRef != null) {
            String id = Shop.str(customerRef, "id") != null ? Shop.str(customerRef, "id") : Shop.str(customerRef, "ID");
            if (id != null) {
                if (!shop.customers.containsKey(id)) return "Unknown customer " + id;
                cart.addProperty("customerID", id);
            }
        }
        for (String key : new String[]{"deliveryAddress", "billingAddress"}) {
            if (!body.has(key)) continue;
            JsonElement a = body.get(key);
            if (a.isJsonNull() || (a.isJsonPrimitive() && a.getAsString().isEmpty())) { cart.remove(key); continue; }
            JsonObject address = a.isJsonObject() ? a.getAsJsonObject() : null;
            String id = address == null ? a.getAsString() : Shop.str(address, "id") != null ? Shop.str(address, "id") : Shop.str(address, "ID");
            JsonObject known = id == null ? null : Customers.address(shop, Shop.str(cart, "customerID"), id);
            if (known != null) cart.add(key, known);
            else if (address != null && address.has("postcode")) cart.add(key, address);
            else return "Unknown address " + id;
        }
        return null;
    }

    /** Gift card amounts the cart would use, card number → amount, in the order the cards were applied. */
    static Map<String, BigDecimal> giftcardUse(Shop shop, JsonObject cart, BigDecimal total) {
        Map<String, BigDecimal> use = new LinkedHashMap<>();
        BigDecimal left = total;
        for (JsonElement n : cart.getAsJsonArray("giftcards")) {
            BigDecimal take = Shop.amount(shop.giftcards.get(n.getAsString()).get("currentBalance")).min(left);
            use.put(n.getAsString(), take);
            left = left.subtract(take);
        }
        return use;
    }

    /** The cart as Mesh answers it, every total summed here. */
    static JsonObject render(Shop shop, JsonObject cart) {
        JsonArray contents = new JsonArray();
        BigDecimal products = BigDecimal.ZERO, before = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            String sku = l.get("SKU").getAsString();
            int qty = l.get("quantity").getAsInt();
            JsonObject p = Catalog.product(shop, sku);
            BigDecimal unit = Catalog.price(shop, p);
            BigDecimal prev = Catalog.previousPrice(shop, p);
            BigDecimal sub = unit.multiply(BigDecimal.valueOf(qty));
            products = products.add(sub);
            before = before.add((prev == null ? unit : prev).multiply(BigDecimal.valueOf(qty)));
            count += qty;
            // Each line is reported as available here regardless of current stock. Stock is only
            // checked when a cart is written in update(), so a later stock change does not show up
            // in a rendered cart, unlike a cart service that reports availability from live stock.
            JsonObject c = Shop.obj("SKU", sku, "parentSKU", p.get("SKU"), "trackingSKU", sku, "type", "CartProduct",
                    "name", p.get("name"), "brandName", p.get("brandName"), "colour", p.get("colour"), "colourDescription", p.get("colour"),
                    "optionValues", Shop.obj("Size", Catalog.size(p, sku).get("size")), "quantity", qty, "cartCount", qty,
                    "unitPrice", shop.money(unit), "unitPriceBeforeDiscounts", shop.money(unit), "subtotal", shop.money(sub),
                    "subtotalBeforeDiscounts", shop.money(sub), "cartProductsSubtotal", shop.money(sub), "isAvailable", true,
                    "isDiscounted", prev != null, "image", Catalog.image(p), "resizedMainImage", Catalog.image(p));
            if (prev != null) { c.add("previousUnitPrice", shop.money(prev)); c.add("previousPrice", shop.money(prev)); }
            if (l.has("cartProductNotification")) c.add("cartProductNotification", l.get("cartProductNotification"));
            contents.add(c);
        }
        BigDecimal discount = BigDecimal.ZERO;
        JsonObject vouchers = shop.get("vouchers").getAsJsonObject();
        for (JsonElement code : cart.getAsJsonArray("discountCodes")) {
            BigDecimal percent = vouchers.getAsJsonObject(code.getAsString()).get("percent").getAsBigDecimal();
            discount = discount.add(products.multiply(percent).movePointLeft(2));
        }
        BigDecimal delivery = BigDecimal.ZERO;
        if (cart.has("delivery")) {
            JsonObject method = method(shop, cart.getAsJsonObject("delivery").get("deliveryMethodID").getAsString());
            delivery = new BigDecimal(method.get("price").getAsString());
            if (method.has("freeOver") && products.compareTo(new BigDecimal(method.get("freeOver").getAsString())) >= 0) delivery = BigDecimal.ZERO;
        }
        BigDecimal total = products.subtract(discount).add(delivery);
        Map<String, BigDecimal> use = giftcardUse(shop, cart, total);
        BigDecimal giftcards = use.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        JsonArray applied = new JsonArray(), cards = new JsonArray();
        for (Map.Entry<String, BigDecimal> u : use.entrySet()) {
            BigDecimal balance = Shop.amount(shop.giftcards.get(u.getKey()).get("currentBalance"));
            applied.add(Shop.obj("cardNumber", u.getKey(), "storeID", shop.name, "amount", shop.money(u.getValue()),
                    "remainingBalance", shop.money(balance.subtract(u.getValue()))));
            cards.add(Shop.obj("cardNumber", u.getKey(), "currentBalance", shop.money(balance)));
        }
        String id = cart.get("ID").getAsString();
        BigDecimal toPay = total.subtract(giftcards);
        // Several fields in this response are fixed rather than worked out from the cart: guest
        // checkout and gift card eligibility are always true, charges, customisation and delivery
        // savings are always zero, and pre-order or unavailable products are never reported.
        JsonObject out = Shop.obj("ID", id, "id", id, "channel", "android-app", "contents", contents, "count", count,
                "productsSubtotal", shop.money(products), "subtotalBeforeDiscounts", shop.money(before),
                "productSubtotalBeforeDeductions", shop.money(products), "deliverySubtotal", shop.money(delivery),
                "chargeSubtotal", shop.money(BigDecimal.ZERO), "customisationTotal", shop.money(BigDecimal.ZERO),
                "giftcardsSubtotal", shop.money(giftcards), "total", shop.money(total), "balanceToPay", shop.money(toPay),
                "getBalanceToPay", shop.money(toPay), "amountPaid", shop.money(cart.has("paid") ? total : BigDecimal.ZERO),
                "paid", cart.has("paid"), "discountCodes", cart.get("discountCodes"), "giftcardsApplied", applied, "giftcards", cards,
                "totalSavings", Shop.obj("productSavings", shop.money(before.subtract(products).add(discount)),
                        "deliverySavings", shop.money(BigDecimal.ZERO), "total", shop.money(before.subtract(products).add(discount))),
                "canCheckoutAsGuest", true, "eligibleForGiftCards", true, "maximumCartValue", shop.money(new BigDecimal("5000")),
                "containsPreOrderProducts", false, "containsUnavailableProducts", false, "exclusiveDiscretionaryDiscountAdded", false,
                "delivery", cart.get("delivery"), "deliveryNote", cart.get("deliveryNote"), "conflictMessage", cart.get("conflictMessage"),
                "deliveryAddress", cart.get("deliveryAddress"), "billingAddress", cart.get("billingAddress"),
                "deliveryOptions", Shop.obj("id", id, "links", Shop.list(java.util.List.of(Shop.obj("rel", "deliveryOptions",
                        "href", "/stores/" + shop.name + "/carts/" + id + "/deliveryOptionsForProposedAddress")))),
                "deliveryStoreList", new JsonArray(), "orderToken", cart.get("orderToken"));
        String customerId = Shop.str(cart, "customerID");
        if (customerId != null) out.add("customer", Customers.view(shop.customers.get(customerId)));
        return out;
    }
}
