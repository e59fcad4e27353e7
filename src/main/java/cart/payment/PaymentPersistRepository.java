package cart.payment;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the reference and method of the payment in progress in the app's preferences, so that it survives a restart. */
public class PaymentPersistRepository {

    private static final String PREFS = "PaymentPrefs";
    private static final String KEY_REFERENCE = "PaymentReference";
    private static final String KEY_METHOD = "PaymentMethod";

    public void save(Context context, String reference, String method) {
        if (context == null) {
            return;
        }
        prefs(context).edit().putString(KEY_REFERENCE, reference).putString(KEY_METHOD, method).apply();
    }

    public String getReference(Context context) {
        return context == null ? null : prefs(context).getString(KEY_REFERENCE, null);
    }

    public String getMethod(Context context) {
        return context == null ? null : prefs(context).getString(KEY_METHOD, null);
    }

    public void clear(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().remove(KEY_REFERENCE).remove(KEY_METHOD).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
