// Part of the backend stand-in (stubs/backend): the campaign host's casting campaign (Face of JD entries and votes)
// and its stories (My Styles; the social wall under its own host, see MeshStubServer), under the legacy core's image base URL: campaigns/{partnerId}/... with ?api_key=.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Campaigns {
    private JsonArray entries;

    /** [r].path is what follows campaigns/{partnerId}/. */
    void handle(Req r, JsonObject seed) {
        if (entries == null) entries = seed.getAsJsonArray("entries").deepCopy();
        String[] m;
        if ((m = r.match("GET", "stories/*")) != null) {
            JsonArray stories = seed.getAsJsonArray("stories");
            int from = r.q("from") == null ? 0 : Integer.parseInt(r.q("from"));
            int max = r.q("max") == null ? stories.size() : Integer.parseInt(r.q("max"));
            JsonArray page = new JsonArray();
            for (int i = from; i < stories.size() && i < from + max; i++) page.add(stories.get(i));
            r.ok(Shop.obj("ID", "stories-" + m[0], "chapters", page));
        } else if (r.match("GET", "app") != null) {
            r.ok(Shop.obj("config", Shop.obj("termsHTML", seed.get("termsHTML"))));
        } else if (r.match("GET", "entries") != null) {
            r.ok(entries);
        } else if ((m = r.match("POST", "entries/*/votes")) != null) {
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("entryID").getAsString().equals(m[0])) {
                    int vote = r.json().has("vote") ? r.json().get("vote").getAsInt() : 1;
                    entry.addProperty("voteCount", entry.get("voteCount").getAsInt() + vote);
                    r.ok(entry);
                    return;
                }
            }
            r.fail(404, "Entry not found");
        }
    }
}
