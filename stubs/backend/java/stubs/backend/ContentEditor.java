// Part of the backend stand-in (stubs/backend): the content editor's home page (the app's home tab), per country, as
// the content editor serves it and as its static copy on the fallback host. Neither lies under a store and neither
// asks for an api key: the app's content client sends none.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ContentEditor {
    /** The targets the home tab asks for (phone and tablet). */
    private static final java.util.Set<String> HOME_TARGETS = java.util.Set.of("home", "home-tablet");

    private final JsonObject pages;

    /** [pages]: the seed's `homePages`, one TabbedPage a country code (gb, ie). */
    ContentEditor(JsonObject pages) {
        this.pages = pages == null ? new JsonObject() : pages;
    }

    /** `GET getContent/apps/{fascia}/{target}/{country}/{environment}`: {foundPage: {content: [page]}, source}. */
    void page(Req r, String target, String country) {
        JsonArray content = content(target, country);
        if (!r.method.equals("GET")) return;
        if (content == null) r.fail(404, "Page not found");
        else r.ok(Shop.obj("foundPage", Shop.obj("content", content), "source", "content-editor"));
    }

    /** `GET apps/{fascia}/{target}/content/{environment}/{country}/{target}.json`: {content: [page], source}. */
    void staticCopy(Req r, String target, String country, String file) {
        JsonArray content = file.equals(target + ".json") ? content(target, country) : null;
        if (!r.method.equals("GET")) return;
        if (content == null) r.fail(404, "Page not found");
        else r.ok(Shop.obj("content", content, "source", "static"));
    }

    private JsonArray content(String target, String country) {
        String code = Req.decode(country).toLowerCase(java.util.Locale.ROOT);
        if (!HOME_TARGETS.contains(Req.decode(target)) || !pages.has(code)) return null;
        JsonArray content = new JsonArray();
        content.add(pages.get(code).deepCopy());
        return content;
    }
}
