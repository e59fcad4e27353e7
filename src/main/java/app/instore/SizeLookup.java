package app.instore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import app.customer.SessionManager;
import app.logging.ServiceFactory;

/**
 * The in-store mode's shopper: the store they are in (set when in-store mode loads its store) and the user id their
 * try-on requests are made under (the customer's id when signed in, else an id kept for this install).
 */
public final class SizeLookup {

    private static final String PREFS = "instore_mode";
    private static final String PREF_USER_ID = "tryon_user_id";

    private static String storeId;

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
        if (session.hasValidSession(context)) {
            return session.getCustomerId(context);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(PREF_USER_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_USER_ID, id).apply();
        }
        return id;
    }
}
