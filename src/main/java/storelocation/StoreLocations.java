/*
 * Gson model of a response holding a stores list; the field stays null when the JSON has no stores
 * key, so callers must check for null.
 */
package storelocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import store.StoreInfo;

import java.util.List;

public class StoreLocations {

    @SerializedName("stores")
    @Expose
    private List<StoreInfo> stores = null;

    public List<StoreInfo> getStores() {
        return stores;
    }

    public void setStores(List<StoreInfo> stores) {
        this.stores = stores;
    }
}
