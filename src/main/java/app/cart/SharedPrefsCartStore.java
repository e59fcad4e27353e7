/*
 * Persists one cart id with its save time and locale in the default SharedPreferences. On restore,
 * it either hands the id to a CartManager or discards the entry. Each save overwrites the previous
 * entry. Restore ignores entries with an empty id or locale and entries at least seven days old.
 * When the saved locale differs from the current one, it clears the cart data; otherwise it starts
 * the saved cart.
 */
package app.cart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.logging.ServiceFactory;

import java.util.Date;

public class SharedPrefsCartStore implements CartPersistence {
    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static SharedPrefsCartStore instance = new SharedPrefsCartStore();

    /**
     * Difference in milliseconds, positive when end is later than start.
     */
    private long elapsedMillis(Date start, Date end) {
        return end.getTime() - start.getTime();
    }

    public static SharedPrefsCartStore getInstance() {
        return instance;
    }

    @Override
    public void saveCart(Context context, String locale, String cartId, long cartDateMillis) {
        // Round-trips through Date, so the stored long equals cartDateMillis.
        Date date = new Date(cartDateMillis);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("CARTPERSIST_CARTID", cartId);
        editor.putLong("CARTPERSIST_CARTDATE", date.getTime());
        editor.putString("CARTPERSIST_CARTLOCALE", locale);
        // apply writes asynchronously, while clearCart uses the synchronous commit.
        editor.apply();
    }

    @Override
    public void restoreCart(Context context, String locale) {
        CartManager client = ServiceFactory.createClient();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartId = defaultSharedPreferences.getString("CARTPERSIST_CARTID", "");
        // A missing date defaults to 0, so the elapsed time counts from the epoch and far exceeds
        // the seven-day limit.
        long elapsedMillis = elapsedMillis(new Date(defaultSharedPreferences.getLong("CARTPERSIST_CARTDATE", 0L)), new Date(System.currentTimeMillis()));
        String savedLocale = defaultSharedPreferences.getString("CARTPERSIST_CARTLOCALE", "");
        // A saved cart is only restored within seven days of being stored.
        if (cartId.equalsIgnoreCase("") || elapsedMillis >= 604800000 || savedLocale.equalsIgnoreCase("")) {
            return;
        }
        // The comparison is case-sensitive. On a mismatch, both the manager's cart data and the
        // stored entry are wiped, so the old cart is not offered again.
        if (!savedLocale.equals(locale)) {
            client.clearCartData();
            clearCart(context);
        } else {
            // Same locale: the stored id goes to the manager to resume the cart, and the stored
            // entry is kept.
            client.startCart(context, cartId);
        }
    }

    @Override
    public void clearCart(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove("CARTPERSIST_CARTID");
        editor.remove("CARTPERSIST_CARTDATE");
        editor.remove("CARTPERSIST_CARTLOCALE");
        editor.commit();
    }
}
