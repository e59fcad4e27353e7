// Part of the backend stand-in (stubs/backend): gift card balance lookup (checks the PIN) and the FAQ (home,
// categories, search, votes).
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class GiftCardsFaq {

    void handle(Req r) {
        String[] m;
        Shop shop = r.shop;
        if ((m = r.match("GET", "giftcards/*")) != null) {
            JsonObject card = shop.giftcards.get(m[0]);
            if (card == null) { r.fail(404, "Gift card not found"); return; }
            if (!card.get("pin").getAsString().equals(r.q("cardPin"))) { r.fail(400, "Invalid gift card number or PIN"); return; }
            r.ok(Shop.obj("cardNumber", m[0], "storeID", shop.name, "locale", shop.locale(), "cardStatus", card.get("cardStatus"),
                    "cardType", card.get("cardType"), "expiryDate", card.get("expiryDate"),
                    "issueValue", shop.money(Shop.amount(card.get("issueValue"))), "currentBalance", shop.money(Shop.amount(card.get("currentBalance")))));
        } else if (r.match("GET", "faq/articles/home") != null) {
            JsonArray home = new JsonArray();
            for (JsonElement c : faq(shop, "categories")) home.add(Shop.obj("category", category(shop, c.getAsJsonObject()), "articles", articles(shop, c.getAsJsonObject(), null)));
            r.ok(home);
        } else if ((m = r.match("GET", "faq/articles/category/slug/*")) != null) {
            for (JsonElement c : faq(shop, "categories")) if (c.getAsJsonObject().get("slug").getAsString().equals(m[0])) {
                r.ok(Shop.obj("category", Shop.list(java.util.List.of(category(shop, c.getAsJsonObject()))), "articles", articles(shop, c.getAsJsonObject(), null)));
                return;
            }
            r.fail(404, "FAQ category not found");
        } else if (r.match("GET", "faq/search") != null) {
            r.ok(articles(shop, null, r.q("keywords") == null ? "" : r.q("keywords")));
        } else if ((m = r.match("GET", "faq/votes/user/*")) != null) {
            JsonArray out = new JsonArray();
            for (JsonObject v : shop.votes) if (m[0].equals(Shop.str(v, "userId"))) out.add(v);
            r.ok(out);
        } else if ((m = r.match("POST", "faq/articles/*/vote")) != null) {
            JsonObject vote = r.json();
            String type = String.valueOf(Shop.str(vote, "voteType")).toLowerCase(Locale.ROOT);
            if (article(shop, m[0]) == null || !(type.equals("up") || type.equals("down"))) { r.fail(400, "Unknown article or vote type"); return; }
            String user = Shop.str(vote, "customerID"), articleId = m[0];
            shop.votes.removeIf(v -> articleId.equals(Shop.str(v, "articleId")) && user != null && user.equals(Shop.str(v, "userId")));
            String id = Shop.newId();
            shop.votes.add(Shop.obj("ID", id, "id", id, "articleId", m[0], "userId", user, "voteType", type));
            r.created(Shop.obj("articleId", m[0], "customerID", user, "voteType", type, "message", "Thank you for your feedback"));
        }
    }

    private static JsonArray faq(Shop shop, String key) {
        return shop.get("faq").getAsJsonObject().getAsJsonArray(key);
    }

    private static JsonObject article(Shop shop, String id) {
        for (JsonElement a : faq(shop, "articles")) if (a.getAsJsonObject().get("ID").getAsString().equals(id)) return a.getAsJsonObject();
        return null;
    }

    private static JsonObject category(Shop shop, JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("locale", shop.locale());
        v.addProperty("outdated", false);
        return v;
    }

    /** The articles of a category, or those matching search words; vote counts from the votes cast. */
    private static JsonArray articles(Shop shop, JsonObject category, String words) {
        JsonArray out = new JsonArray();
        int position = 0;
        for (JsonElement e : faq(shop, "articles")) {
            JsonObject a = e.getAsJsonObject();
            if (category != null && !a.get("category").getAsString().equals(category.get("ID").getAsString())) continue;
            if (words != null) {
                String hay = (a.get("title") + " " + a.get("body") + " " + a.get("keywords")).toLowerCase(Locale.ROOT);
                boolean all = !Req.decode(words).isBlank();
                for (String w : Req.decode(words).toLowerCase(Locale.ROOT).split("[\\s,+]+")) if (!w.isEmpty() && !hay.contains(w)) all = false;
                if (!all) continue;
            }
            String id = a.get("ID").getAsString();
            long up = shop.votes.stream().filter(v -> id.equals(Shop.str(v, "articleId")) && "up".equals(Shop.str(v, "voteType"))).count();
            long down = shop.votes.stream().filter(v -> id.equals(Shop.str(v, "articleId")) && "down".equals(Shop.str(v, "voteType"))).count();
            JsonObject cat = null;
            for (JsonElement c : faq(shop, "categories")) if (c.getAsJsonObject().get("ID").equals(a.get("category"))) cat = category(shop, c.getAsJsonObject());
            out.add(Shop.obj("ID", id, "title", a.get("title"), "body", a.get("body"), "slug", a.get("slug"), "keywords", a.get("keywords"),
                    "position", ++position, "voteUpCount", up, "voteDownCount", down, "views", 0, "locale", shop.locale(),
                    "outdated", false, "voted", "", "categories", cat == null ? new JsonArray() : Shop.list(java.util.List.of(cat))));
        }
        return out;
    }
}
