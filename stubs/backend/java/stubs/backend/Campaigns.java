// Part of the backend stand-in (stubs/backend): the campaign host's casting campaign (Face of JD entries, their search and votes)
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
        } else if (r.match("GET", "entries") != null && r.q("from") == null) {
            r.ok(entries);
        } else if ((m = r.match("GET", "entries")) != null || (m = r.match("GET", "entries/*")) != null) {
            // a page of a search (from, max): the name or location holds the term, in the region of entries/{region}
            String region = m.length > 0 ? m[0] : null;
            String term = r.q("search") == null ? "" : r.q("search").toLowerCase();
            JsonArray found = new JsonArray();
            for (JsonElement e : entries) {
                JsonObject entry = e.getAsJsonObject();
                String location = entry.has("location") ? entry.get("location").getAsString() : "";
                if ((region == null || region.equalsIgnoreCase(location))
                        && (entry.get("name").getAsString() + " " + location).toLowerCase().contains(term)) found.add(entry);
            }
            int from = Integer.parseInt(r.q("from"));
            int max = r.q("max") == null ? found.size() : Integer.parseInt(r.q("max"));
            JsonArray page = new JsonArray();
            for (int i = from; i < found.size() && i < from + max; i++) page.add(found.get(i));
            r.ok(Shop.obj("entries", page, "totalCount", found.size()));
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
