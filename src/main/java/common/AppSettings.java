package common;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.preference.PreferenceManager;

import com.scotts.menswear.R;

import java.util.Locale;

import repository.StoreRepository;

/** App-wide helpers: screen class and the per-store settings. */
public final class AppSettings {

    private AppSettings() {
    }

    /** A tablet is a device whose smallest screen width is at least 600dp. */
    public static boolean isTablet(Context context) {
        // Smallest width does not change with rotation, so a device keeps its class in both
        // orientations.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Forgets the settings saved for the current store (called when the store changes). */
    public static void clearSettings(Context context) {
        // Clears every key in the default preferences file, not only the store's keys. apply()
        // writes in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    /** The message shown for a basket or checkout error code (1 offline, 409 the basket changed on the server). */
    public static int getErrorResId(int errorCode) {
        // Any code not listed, including 0, falls back to the general basket error.
        switch (errorCode) {
            case 1:
                return R.string.check_internet;
            case 409:
                return R.string.basket_error_expired_text;
            default:
                return R.string.basket_error_description_text;
        }
    }

    /**
     * The message shown for a store-locator error code (1 offline, 24 no stores found, 25 store not found) or a product
     * one (2 not available, 19 already saved, 20 saved to the wish list, 26 product not found, 27 size not available).
     */
    public static int getErrorMessageRes(int errorCode) {
        switch (errorCode) {
            case 1:
                return R.string.check_internet;
            // Code 23 shares the no-stores message with 24.
            case 23:
            case 24:
                return R.string.store_finder_no_stores_found;
            case 25:
                return R.string.store_details_not_found;
            case 2:
                return R.string.product_detail_error;
            case 19:
                return R.string.product_list_already_saved;
            case 20:
                return R.string.product_list_saved;
            case 26:
                return R.string.product_detail_error_not_found;
            case 27:
                return R.string.product_list_size_unavailable;
            default:
                return R.string.error;
        }
    }

    /** A store's distance as shown in the store lists, e.g. "2.4 miles". */
    public static String formatDistance(StoreRepository.DistanceUnit unit, float distance) {
        // Locale.UK keeps the decimal point a dot whatever the device language, e.g. 2.44f gives
        // "2.4". The unit prints as its enum constant name.
        return String.format(Locale.UK, "%.1f %s", distance, unit.name());
    }

    /** {@code dp} density-independent pixels in the screen's pixels. */
    public static int dpToPx(int dp) {
        // Uses the system display metrics, not a Context's. For example, 10dp at density 2.625 is
        // 26.25, rounded to 26.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The text of string resource {@code resId}. */
    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /** Closes the soft keyboard opened for {@code view}. */
    public static void hideKeyboard(View view) {
        // A null view is ignored rather than failing.
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If no input method service is returned, nothing is done.
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * volatile, so a change made on one thread is seen by readers on any other.
     */
    private static volatile boolean swipeLockEnabled;

    /** While the swipe lock is on, pagers that are not swipeable ignore swipes (e.g. while an image is zoomed). */
    public static boolean isSwipeLockEnabled() {
        return swipeLockEnabled;
    }

    public static void setSwipeLockEnabled(boolean enabled) {
        swipeLockEnabled = enabled;
    }

    /**
     * The string a presenter names by its index: 21 "added to your basket", 27 "sizes could not be loaded",
     * 34 the on-device wishlist's name; any other index the general error.
     */
    public static int getResourceId(int index) {
        // These indices are separate from the error codes above; 27 here means something
        // different.
        switch (index) {
            case 21:
                return R.string.wishlist_added_to_basket;
            case 27:
                return R.string.wishlist_sizes_unavailable;
            case 34:
                return R.string.wish_list_on_device_name;
            default:
                return R.string.error;
        }
    }

    /** {@code dp} scaled to the screen's pixels (the list item heights). */
    public static int scaleDp(int dp) {
        return dpToPx(dp);
    }

    /** Whether the app of package {@code packageName} (e.g. YouTube) is installed on this device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info. From Android 11, a package hidden from this app also
            // throws and reads as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The same check, the name the banner navigator uses. */
    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }
}
