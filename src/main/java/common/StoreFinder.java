package common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Finds a store of the fascia's store list (fascia_properties "stores") by its country code. */
public final class StoreFinder {

    private StoreFinder() {
    }

    /**
     * Returns the first store whose "country" matches case-insensitively. A null list, a null
     * country or no match throws rather than returning null.
     */
    public static JSONObject findByCountry(String country, JSONArray stores) throws JSONException {
        if (stores != null && country != null) {
            for (int i = 0; i < stores.length(); i++) {
                JSONObject store = stores.getJSONObject(i);
                if (country.equalsIgnoreCase(store.optString("country"))) {
                    return store;
                }
            }
        }
        throw new JSONException("No store for country " + country);
    }
}
