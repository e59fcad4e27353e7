package app.mesh;

import com.google.gson.annotations.SerializedName;

/** One fascia_properties "forceLocaleToStore" entry: the device country code that is sent to a given store. */
public class StoreLocale {

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("store")
    private String store;

    /**
     * Null when the entry has no countryCode; the same holds for store.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public String getStore() {
        return store;
    }
}
