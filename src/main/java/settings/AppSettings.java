package settings;

import android.content.Context;

import java.util.Locale;

import config.SessionInfo;

/** App-wide settings helpers of the content screens. */
public final class AppSettings {

    private AppSettings() {
    }

    /** The language the app runs in: the store session's language, else the device's. */
    public static String getLanguage(Context context) {
        String language = SessionInfo.getInstance().getLanguage();
        if (language == null || language.isEmpty()) {
            Locale locale = context.getResources().getConfiguration().getLocales().get(0);
            language = locale.getLanguage();
        }
        return language;
    }
}
