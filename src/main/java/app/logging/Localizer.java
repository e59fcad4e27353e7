package app.logging;

import android.app.Application;
import android.content.Context;

/** Looks a key up among the app's string resources: the translation for the current locale, else the key itself. */
public final class Localizer {

    private Localizer() {
    }

    public static String translate(String key) {
        if (key == null) {
            return null;
        }
        Context context = currentApplication();
        if (context == null) {
            return key;
        }
        // getIdentifier returns 0 when no string has that name, so the key itself is returned.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    private static Application currentApplication() {
        try {
            // Reaches the application by reflection on ActivityThread; any failure yields null,
            // and translate then returns the key.
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
