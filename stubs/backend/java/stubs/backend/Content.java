// Part of the backend stand-in (stubs/backend): app updates, device configurations, navigation, pages, snippets,
// countries, counties and trending searches.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Content {
    volatile boolean forcedUpdate, storeDisabled;

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if (r.match("GET", "updates") != null) {
            if (storeDisabled) {
                JsonObject body = Req.error(403, "Store disabled.");
                body.getAsJsonObject("error").add("error", Shop.obj("message", "Store disabled."));
                r.send(403, body);
            } else if (forcedUpdate) {
                JsonObject u = shop.get("update").getAsJsonObject();
                r.ok(Shop.obj("force", true, "version", u.get("version"), "url", u.get("url")));
            } else {
                JsonObject body = Req.error(404, "No update available.");
                body.getAsJsonObject("error").add("error", Shop.obj("message", "No update available."));
                r.send(404, body);
            }
        } else if (r.match("GET", "deviceConfigurations") != null) {
            r.ok(shop.arr("deviceConfigurations"));
        } else if (r.match("GET", "nav") != null) {
            r.ok(Shop.obj("nav", shop.arr("nav"), "bannerSets", new JsonArray(),
                    "capabilities", Shop.obj("addressPredict", true, "liveSearch", "", "loyaltyProduct", "")));
        } else if ((m = r.match("GET", "navigationpages/*")) != null || (m = r.match("GET", "navigationpagesbyurl/*")) != null) {
            JsonObject node = find(shop.arr("nav"), m[0]);
            if (node == null) node = find(shop.arr("navigationPages"), m[0]); // a store's pages outside the menu (loyalty)
            if (node == null) { r.fail(404, "Navigation page not found"); return; }
            r.ok(Shop.obj("name", node.get("name"), "bannerSets", node.has("bannerSets") ? node.get("bannerSets") : new JsonArray()));
        } else if (r.match("GET", "pages") != null) {
            JsonArray pages = new JsonArray();
            for (JsonElement p : shop.arr("pages")) pages.add(Shop.obj("ID", p.getAsJsonObject().get("ID"), "pageType", p.getAsJsonObject().get("pageType")));
            r.ok(Shop.obj("pages", pages));
        } else if ((m = r.match("GET", "pages/*")) != null || (m = r.match("GET", "pages/slug/*")) != null) {
            for (JsonElement e : shop.arr("pages")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("ID").getAsString().equals(m[0])) continue;
                JsonObject page = p.deepCopy();
                page.add("id", p.get("ID"));
                page.add("content", p.get("body"));
                page.addProperty("plainContent", p.get("body").getAsString().replaceAll("<[^>]+>", ""));
                r.ok(page);
                return;
            }
            r.fail(404, "Page not found");
        } else if (r.match("GET", "snippets/*") != null) {
            r.ok(Shop.obj("snippets", shop.arr("snippets")));
        } else if (r.match("GET", "billingcountries") != null || r.match("GET", "deliverycountries") != null) {
            r.ok(Shop.obj("countries", shop.arr(r.segs[0].startsWith("billing") ? "billingCountries" : "deliveryCountries")));
        } else if (r.match("GET", "counties") != null) {
            r.ok(shop.arr("counties"));
        } else if (r.match("GET", "trendingsearches") != null) {
            JsonArray phrases = new JsonArray();
            for (JsonElement t : shop.arr("trendingSearches")) phrases.add(Shop.obj("phrase", t));
            r.ok(Shop.obj("phrases", phrases));
        }
    }

    /** The nav node whose name or target matches [id]. */
    private static JsonObject find(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("name").getAsString().equalsIgnoreCase(id) || n.getAsJsonObject("navigation").get("target").getAsString().equals(id)) return n;
            JsonObject c = find(n.getAsJsonArray("children"), id);
            if (c != null) return c;
        }
        return null;
    }
}
