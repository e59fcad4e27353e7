package settings;

import android.content.Context;

import com.scotts.menswear.R;

/**
 * Texts of the app's numbered form messages: message {@code id} is the string resource named by
 * {@link #getKey(int)}; an unknown one reads as the general error.
 */
public final class AppSettings {

    private static final String MESSAGE_KEY_PREFIX = "form_message_";

    private AppSettings() {
    }

    public static String getKey(int id) {
        return MESSAGE_KEY_PREFIX + id;
    }

    public static String getTextForKey(Context context, String key) {
        int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return context.getString(resId != 0 ? resId : R.string.error);
    }

    public static String getText(Context context, int id) {
        return getTextForKey(context, getKey(id));
    }
}
