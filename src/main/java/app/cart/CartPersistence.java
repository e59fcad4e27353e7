/*
 * Contract for saving, restoring and clearing one stored cart id, keyed by locale and save time.
 */
package app.cart;

import android.content.Context;

public interface CartPersistence {
    void clearCart(Context context);
    void restoreCart(Context context, String locale);
    void saveCart(Context context, String locale, String cartId, long cartDateMillis);
}
