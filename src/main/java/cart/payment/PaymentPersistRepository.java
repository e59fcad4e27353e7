package cart.payment;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the reference and method of the payment in progress in the app's preferences, so that it survives a restart. */
public class PaymentPersistRepository {

    private static final String PREFS = "PaymentPrefs";
    private static final String KEY_REFERENCE = "PaymentReference";
    private static final String KEY_METHOD = "PaymentMethod";
    private static final String KEY_TIMESTAMP = "PaymentTimestamp";

    /**
     * A null context stores nothing. The timestamp is written with the pair, so isPaymentStale
     * always measures from the latest save.
     */
    public void save(Context context, String reference, String method) {
        if (context == null) {
            return;
        }
        // apply() writes to disk in the background, but the new values can be read at once.
        prefs(context).edit().putString(KEY_REFERENCE, reference).putString(KEY_METHOD, method)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis()).apply();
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
        // Leaves the timestamp in place. Only clearPayment removes it as well, so after this
        // getPaymentTimestamp still reports the last save.
        prefs(context).edit().remove(KEY_REFERENCE).remove(KEY_METHOD).apply();
    }

    /** The reference of the payment in progress (the app-lifecycle check's name for it). */
    public String getPaymentId(Context context) {
        return getReference(context);
    }

    public String getPaymentType(Context context) {
        return getMethod(context);
    }

    /** When the payment in progress was saved, in milliseconds; 0 when none is. */
    public long getPaymentTimestamp(Context context) {
        return context == null ? 0L : prefs(context).getLong(KEY_TIMESTAMP, 0L);
    }

    /** Whether the payment in progress was saved more than {@code maxAgeSeconds} before {@code now}. */
    public boolean isPaymentStale(Context context, long now, long maxAgeSeconds) {
        // With no saved timestamp the age is now itself, so any real clock time counts as stale.
        // Example: maxAgeSeconds 900 allows 900000 ms.
        return now - getPaymentTimestamp(context) > maxAgeSeconds * 1000L;
    }

    public void clearPayment(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().remove(KEY_REFERENCE).remove(KEY_METHOD).remove(KEY_TIMESTAMP).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
