/*
 * Keeps the on-device user data in one shared-preferences file and hands out a single lazily made
 * instance; clear wipes every key in that file.
 */
package userdata;

import android.content.Context;

/** The signed-in user's data kept on the device. */
public class UserDataLocalSource {

    private static final String PREFS = "UserDataPrefs";
    private static UserDataLocalSource instance;

    public static synchronized UserDataLocalSource getInstance() {
        if (instance == null) {
            instance = new UserDataLocalSource();
        }
        return instance;
    }

    public void clear(Context context) {
        // Without a context there is nothing to clear.
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
