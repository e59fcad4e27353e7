package utils;

import android.content.Context;

/** Remembers when the customer last did an action (sign-in and the like), for the screens that show "last seen". */
public final class DateUtils {
    private static final String PREFERENCES = "UserActions";

    private DateUtils() {
    }

    /**
     * Stores epoch milliseconds under the action's name; a later call for the same action
     * overwrites it.
     */
    public static void recordAction(Context context, String action) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(action, System.currentTimeMillis()).apply();
    }
}
