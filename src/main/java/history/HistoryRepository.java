/*
 * Process-wide singleton that clears the search history through the store it was first created
 * with.
 */
package history;

import android.content.Context;

/** The search history, kept by a {@link HistoryStore}. */
public class HistoryRepository {

    private static HistoryRepository instance;
    private final HistoryStore store;

    private HistoryRepository(HistoryStore store) {
        this.store = store;
    }

    /**
     * Only the first call's store is kept; a store passed on any later call is ignored.
     */
    public static synchronized HistoryRepository getInstance(HistoryStore store) {
        if (instance == null) {
            instance = new HistoryRepository(store);
        }
        return instance;
    }

    public void clear(Context context) {
        store.clear(context);
    }
}
