// Part of the backend stand-in (stubs/backend): payment methods, payment init/complete (declined unless a test
// approves; a hosted card payment starts its hosted page, which takes the card when a test approves and else declines), gift card
// payments, orders made from paid carts, and order lookup and tracking.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

/**
 * Serves a store's payment routes. Starting a payment on a cart records it in shop.payments and
 * then declines it, pays it at once, or leaves it STARTED with hosted-page addresses. A later
 * complete call, or a post from the hosted page, settles a STARTED payment. The approve flag,
 * which tests set, picks the outcome. pay turns the cart into an order, lowers gift card balances
 * and online stock, and marks the cart paid, so a second start on that cart answers 409. Requests
 * that match no payment route fall through to orders, which lists orders, shows one with its
 * tracking, or lets a guest see one by email or postcode.
 */
final class Payments {
    private static final Set<String> INIT = Set.of("initPayment", "PayPalPayments", "initKlarnaPayment", "initAfterpayPayment", "hostedPayment");
    private static final Set<String> ONE_SHOT = Set.of("hostedSavedCardPayments", "googlePayPayments");
    private static final Set<String> COMPLETE = Set.of("completeKlarnaPayment", "completeAfterpayPayment", "hostedpaymentresult", "process", "verify");
    volatile boolean approve;
    private final Auth auth;

    Payments(Auth auth) { this.auth = auth; }

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if ((m = r.match("GET", "carts/*/paymentmethods")) != null) {
            if (!shop.carts.containsKey(m[0])) { r.fail(404, "Cart not found"); return; }
            JsonArray methods = new JsonArray();
            for (JsonElement e : shop.arr("paymentMethods"))
                methods.add(Shop.obj("name", e, "code", e.getAsString().toUpperCase(java.util.Locale.ROOT), "type", e, "enabled", true, "active", true, "additionalData", Shop.obj("gateway", e, "countryCode", shop.seed.get("country"))));
            r.ok(methods);
        } else if ((m = r.match("GET", "carts/*/paymentIssuers/IDEAL")) != null) {
            r.ok(Shop.obj("issuers", new JsonArray()));
        } else if ((m = r.match("POST", "carts/*/*")) != null && (INIT.contains(m[1]) || ONE_SHOT.contains(m[1]) || m[1].equals("giftCardPayments"))) {
            JsonObject cart = shop.carts.get(m[0]);
            if (cart == null) { r.fail(404, "Cart not found"); return; }
            if (cart.has("paid")) { r.fail(409, "The cart has been paid for"); return; }
            if (cart.getAsJsonArray("lines").size() == 0) { r.fail(400, "The cart is empty"); return; }
            JsonObject p = Shop.obj("ID", Shop.newId(), "cartID", m[0], "gateway", m[1], "dateAdded", Shop.now(),
                    "amount", Carts.render(shop, cart).get("balanceToPay"));
            shop.payments.put(p.get("ID").getAsString(), p);
            if (r.json().has("terminals")) p.add("returnURLs", r.json().get("terminals")); // where the hosted page ends
            if (m[1].equals("giftCardPayments")) {
                if (Shop.amount(p.get("amount")).signum() != 0) decline(p, "The gift cards do not cover the cart");
                else pay(shop, p);
            } else if (!approve && !m[1].equals("hostedPayment")) decline(p, "Payment declined");
            else if (ONE_SHOT.contains(m[1])) pay(shop, p);
            else pending(shop, p);
            r.ok(view(p));
        } else if ((m = r.match("PUT", "PayPalPayments/*/complete")) != null || (m = r.match("PUT", "PayPalPayments/*")) != null
                || ((m = r.match("POST", "payments/*/*")) != null && COMPLETE.contains(m[1]))) {
            JsonObject p = shop.payments.get(m[0]);
            if (p == null) { r.fail(404, "Payment not found"); return; }
            if (!p.get("isPaid").getAsBoolean()) {
                if (!approve || p.get("status").getAsString().equals("DECLINED")) decline(p, "Payment declined");
                else pay(shop, p);
            }
            r.ok(view(p));
        } else if ((m = r.match("GET", "payments/*/hostedPage")) != null || (m = r.match("POST", "payments/*/success")) != null) {
            hostedPage(r, m[0]);
        } else if ((m = r.match("GET", "payments/*")) != null) {
            JsonObject p = shop.payments.get(m[0]);
            if (p == null) r.fail(404, "Payment not found"); else r.ok(view(p));
        } else {
            orders(r);
        }
    }

    /** The hosted card page and its form's target: a web view opens them by the address alone, without the api key. */
    static boolean isHostedPage(Req r) {
        return r.segs.length == 3 && r.segs[0].equals("payments") && (r.segs[2].equals("hostedPage") || r.segs[2].equals("success"));
    }

    /**
     * The provider's hosted card page of a started payment: a card form whose Pay posts to success. The card is taken
     * when a test has approved payments (the cart becomes an order), else declined; either way the page goes on to the
     * app's return address (the success or failure URL of the payment's start), where the app asks for the result.
     */
    private void hostedPage(Req r, String id) {
        JsonObject p = r.shop.payments.get(id);
        if (p == null) { r.fail(404, "Payment not found"); return; }
        boolean open = "STARTED".equals(Shop.str(p, "status"));
        if (r.method.equals("GET")) {
            String amount = Shop.amount(p.get("amount")).toPlainString() + " " + r.shop.currency;
            html(r, 200, null, "<html><body><h1>Card payment</h1><p>" + amount + "</p>" + (open
                    ? "<form method=\"post\" action=\"success\">Card number <input name=\"cardNumber\"> Expiry <input name=\"expiry\">"
                    + " Security code <input name=\"cvv\"> <button type=\"submit\">Pay</button></form>"
                    : "<p>This payment is closed.</p>") + "</body></html>");
            return;
        }
        // The posted card number, expiry and security code are never read, where a real card
        // provider decides by checking the card. A STARTED payment is paid only when the approve
        // flag is set and is declined otherwise; a payment that is no longer STARTED stays as it
        // is.
        if (open && approve) pay(r.shop, p);
        else if (open) decline(p, "Payment declined");
        JsonObject returns = p.has("returnURLs") ? p.getAsJsonObject("returnURLs") : new JsonObject();
        boolean paid = p.get("isPaid").getAsBoolean();
        String back = Shop.str(returns, paid ? "successURL" : "failureURL");
        html(r, 303, (back != null ? back : paid ? "http://ok/" : "http://fail/") + "?paymentID=" + id, "");
    }

    private static void html(Req r, int status, String location, String page) {
        r.answered = true;
        try {
            byte[] bytes = page.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            r.exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            if (location != null) r.exchange.getResponseHeaders().set("Location", location);
            r.exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) try (java.io.OutputStream out = r.exchange.getResponseBody()) { out.write(bytes); }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    private static JsonObject view(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("href", "/payments/" + p.get("ID").getAsString());
        return v;
    }

    private static void decline(JsonObject p, String message) {
        p.addProperty("status", "DECLINED");
        p.addProperty("isPaid", false);
        p.addProperty("isCaptured", false);
        p.add("response", Shop.obj("type", "error", "message", message));
        p.add("transactions", Shop.list(java.util.List.of(Shop.obj("type", "authorise", "resultState", "declined", "dateAdded", Shop.now()))));
    }

    private static void pending(Shop shop, JsonObject p) {
        String id = p.get("ID").getAsString();
        String page = "/stores/" + shop.name + "/payments/" + id;
        p.addProperty("status", "STARTED");
        p.addProperty("isPaid", false);
        p.addProperty("isCaptured", false);
        p.add("response", Shop.obj("type", "redirect", "message", page + "/hostedPage"));
        p.add("terminalEndPoints", Shop.obj("hostedPageURL", page + "/hostedPage", "cardEntryURL", page + "/hostedPage",
                "successURL", page + "/success", "failureURL", page + "/failure", "timeoutURL", page + "/timeout"));
        p.addProperty("PayPalCheckoutRedirectURL", page + "/paypal");
        p.add("transactions", new JsonArray());
    }

    /** Marks the payment paid, uses the cart's gift cards and turns the cart into an order. */
    private static void pay(Shop shop, JsonObject p) {
        JsonObject cart = shop.carts.get(p.get("cartID").getAsString());
        JsonObject view = Carts.render(shop, cart);
        for (Map.Entry<String, BigDecimal> u : Carts.giftcardUse(shop, cart, Shop.amount(view.get("total"))).entrySet()) {
            JsonObject card = shop.giftcards.get(u.getKey());
            card.addProperty("currentBalance", Shop.amount(card.get("currentBalance")).subtract(u.getValue()).toPlainString());
        }
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            String sku = e.getAsJsonObject().get("SKU").getAsString();
            JsonObject stock = Catalog.size(Catalog.product(shop, sku), sku).getAsJsonObject("stock");
            stock.addProperty("online", Math.max(0, stock.get("online").getAsInt() - e.getAsJsonObject().get("quantity").getAsInt()));
        }
        String orderId = Shop.newId(), clientId = Shop.nextOrderNumber();
        JsonArray lines = new JsonArray();
        for (JsonElement e : view.getAsJsonArray("contents")) {
            JsonObject c = e.getAsJsonObject();
            lines.add(Shop.obj("name", c.get("name"), "quantity", c.get("quantity"), "subtotal", c.get("subtotal"),
                    "trackingSKU", c.get("SKU"), "resizedMainImage", c.get("resizedMainImage")));
        }
        JsonObject delivery = view.has("delivery") ? view.getAsJsonObject("delivery") : null;
        JsonObject order = Shop.obj("ID", orderId, "id", orderId, "clientID", clientId, "dateAdded", Shop.now(), "status", "Processing",
                "customerID", cart.get("customerID"), "customer", view.get("customer"), "lines", lines,
                "billingAddress", view.get("billingAddress"), "deliveryAddress", view.get("deliveryAddress"),
                "deliveryMethod", delivery == null ? null : Shop.obj("clientID", delivery.get("deliveryMethodID"), "name", delivery.get("deliveryMethodDisplayName")),
                "storeID", delivery == null ? null : delivery.get("storeID"),
                "productsSubtotal", view.get("productsSubtotal"), "deliveryTotal", view.get("deliverySubtotal"), "grandTotal", view.get("total"),
                "paymentDetails", Shop.obj("gateway", p.get("gateway"), "method", p.get("gateway"), "isCaptured", true, "isOffline", false,
                        "amountCaptured", view.get("total")),
                "trackingStatus", trackingStatus(Shop.now()), "isExpedited", false);
        shop.orders.put(orderId, order);
        cart.addProperty("paid", true);
        cart.addProperty("orderToken", orderId);
        p.addProperty("status", "PAID");
        p.addProperty("isPaid", true);
        p.addProperty("isCaptured", true);
        p.addProperty("orderID", orderId);
        p.addProperty("orderClientID", clientId);
        p.addProperty("invoiceID", Shop.newId());
        p.add("order", Shop.obj("id", orderId, "ID", orderId, "clientID", clientId));
        p.add("response", Shop.obj("type", "success", "message", "Payment authorised"));
        p.add("transactions", Shop.list(java.util.List.of(Shop.obj("type", "capture", "resultState", "success", "dateAdded", Shop.now()))));
    }

    /** A new order's tracking (trackingStatusV2): placed, the later states of its timeline not reached yet. */
    static JsonObject trackingStatus(String placed) {
        JsonArray statuses = new JsonArray();
        for (String code : new String[]{"PLACED", "ACCEPTED", "ON_THE_WAY", "DELIVERED"}) {
            boolean active = code.equals("PLACED");
            statuses.add(Shop.obj("statusCode", code, "active", active, "dateAdded", active ? placed : null));
        }
        return Shop.obj("status", "PLACED", "statusCode", "PLACED", "statuses", statuses);
    }

    /** An order by its id or its number (clientID). */
    private static JsonObject order(Shop shop, String idOrNumber) {
        JsonObject o = shop.orders.get(idOrNumber);
        if (o == null) for (JsonObject x : shop.orders.values()) if (x.get("clientID").getAsString().equals(idOrNumber)) o = x;
        return o;
    }

    private static JsonObject tracking(JsonObject o) {
        JsonObject t = o.has("trackingStatus") && o.get("trackingStatus").isJsonObject()
                ? o.getAsJsonObject("trackingStatus").deepCopy() : trackingStatus(Shop.str(o, "dateAdded"));
        t.add("orderID", o.get("ID"));
        t.add("clientID", o.get("clientID"));
        t.add("description", o.get("status"));
        t.addProperty("isExpedited", o.has("isExpedited") && o.get("isExpedited").getAsBoolean());
        return t;
    }

    private void orders(Req r) {
        String[] m;
        Shop shop = r.shop;
        if ((m = r.match("GET", "customers/*/orders")) != null) {
            JsonArray list = new JsonArray();
            for (JsonObject o : shop.orders.values()) {
                if (!m[0].equals(Shop.str(o, "customerID"))) continue;
                if ("1".equals(r.q("readyToCollect")) && !String.valueOf(r.q("storeLocationID")).equals(Shop.str(o, "storeID"))) continue;
                list.add(o);
            }
            r.ok(Shop.obj("orders", list));
        } else if ((m = r.match("GET", "customers/*/orders/*")) != null || (m = r.match("GET", "customers/*/orders/*/tracking")) != null) {
            JsonObject o = order(shop, m[1]);
            if (o == null || !m[0].equals(Shop.str(o, "customerID"))) { r.fail(404, "Order not found"); return; }
            r.ok(r.segs.length == 5 ? tracking(o) : o);
        } else if ((m = r.match("GET", "orders/*/restricted")) != null || (m = r.match("GET", "orders/*/restrictedTracking")) != null) {
            JsonObject o = shop.orders.get(m[0]);
            if (o == null) for (JsonObject x : shop.orders.values()) if (x.get("clientID").getAsString().equals(m[0])) o = x;
            if (o == null || !guestMatches(o, r.q("email"), r.q("postcode"))) { r.fail(404, "Order not found"); return; }
            r.ok(r.segs[2].equals("restricted") ? o : tracking(o));
        } else if ((m = r.match("GET", "orderbyclientID/*")) != null) {
            for (JsonObject o : shop.orders.values()) if (o.get("clientID").getAsString().equals(m[0])) { r.ok(o); return; }
            r.fail(404, "Order not found");
        }
    }

    /** A guest sees an order with its email or its delivery postcode. */
    private static boolean guestMatches(JsonObject o, String email, String postcode) {
        JsonObject customer = o.has("customer") && o.get("customer").isJsonObject() ? o.getAsJsonObject("customer") : null;
        JsonObject address = o.has("deliveryAddress") && o.get("deliveryAddress").isJsonObject() ? o.getAsJsonObject("deliveryAddress") : null;
        if (email != null && customer != null && email.equalsIgnoreCase(Shop.str(customer, "email"))) return true;
        return postcode != null && address != null && postcode.replace(" ", "").equalsIgnoreCase(String.valueOf(Shop.str(address, "postcode")).replace(" ", ""));
    }
}
