package common;

import android.content.Context;
import android.preference.PreferenceManager;

/** App-wide helpers: screen class and the per-store settings. */
public final class AppSettings {

    private AppSettings() {
    }

    /** A tablet is a device whose smallest screen width is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Forgets the settings saved for the current store (called when the store changes). */
    public static void clearSettings(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    private static volatile boolean swipeLockEnabled;

    /** While the swipe lock is on, pagers that are not swipeable ignore swipes (e.g. while an image is zoomed). */
    public static boolean isSwipeLockEnabled() {
        return swipeLockEnabled;
    }

    public static void setSwipeLockEnabled(boolean enabled) {
        swipeLockEnabled = enabled;
    }
}
