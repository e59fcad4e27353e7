package payment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The payment choices remembered on the device for the current basket (last payment method, express-checkout state).
 */
public class PaymentPreferences {

    private static final String PREFERENCES_NAME = "payment_preferences";

    public SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE: the file is readable by this app only.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Forgets every remembered payment choice (the basket was emptied or the order placed). */
    public void clearPreferences(Context context) {
        // apply writes in the background: the clear shows at once in memory, but may not be on
        // disk yet.
        getPreferences(context).edit().clear().apply();
    }
}
