package app.instore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.customer.SessionManager;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.product.model.SortedOption;

/**
 * The in-store mode's shopper: the store they are in (set when in-store mode loads its store) and the user id their
 * try-on requests are made under (the customer's id when signed in, else an id kept for this install), and the size
 * names of the products' size SKUs seen in the store (a try-on request names only the size's SKU).
 */
public final class SizeLookup {

    private static final String PREFS = "instore_mode";
    private static final String PREF_USER_ID = "tryon_user_id";

    /**
     * Static, so it is shared by every caller and lost with the process; null until setStoreId.
     */
    private static String storeId;
    /**
     * Only grows here, and a repeated SKU keeps the latest name; getSizeMap hands out this live
     * map, not a copy.
     */
    private static final Map<String, String> sizeMap = new HashMap<>();

    private SizeLookup() {
    }

    public static String getStoreId() {
        return storeId;
    }

    public static void setStoreId(String id) {
        storeId = id;
    }

    public static String getUserId(Context context) {
        SessionManager session = ServiceFactory.createSessionProvider();
        // A signed-in customer's id always takes precedence over the install id.
        if (session.hasValidSession(context)) {
            return session.getCustomerId(context);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_USER_ID, null);
        // The first call without a session creates the install id. apply() writes it in the
        // background, but later reads in this process already see it.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_USER_ID, id).apply();
        }
        return id;
    }

    /** Size name by size SKU, of the products {@link #rememberSizes} was given. */
    public static Map<String, String> getSizeMap() {
        return sizeMap;
    }

    /** Keeps the size names of a product's sizes (its sorted options) by their SKU. */
    public static void rememberSizes(Product2 product) {
        if (product == null || product.getSortedOptions() == null) {
            return;
        }
        for (SortedOption option : product.getSortedOptions()) {
            // Options with no product or no SKU are skipped.
            if (option.getSortedOptionsProduct() != null && option.getSortedOptionsProduct().getSku() != null) {
                sizeMap.put(option.getSortedOptionsProduct().getSku(), option.getName());
            }
        }
    }
}
