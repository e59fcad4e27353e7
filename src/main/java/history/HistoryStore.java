/*
 * Singleton that clears the search history by emptying its private SharedPreferences file.
 */
package history;

import android.content.Context;

/** Keeps the search history on the device. */
public class HistoryStore {

    private static final String PREFS = "SearchHistoryPrefs";
    private static HistoryStore instance;

    public static synchronized HistoryStore getInstance() {
        if (instance == null) {
            instance = new HistoryStore();
        }
        return instance;
    }

    public void clear(Context context) {
        // A null context makes clear a no-op. apply() writes asynchronously, so the cleared file
        // may not be on disk yet when the call returns.
        if (context == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
