/*
 * Keeps the store list through one shared instance: refresh asks the store locator for all stores
 * and writes the nearby ones into the cache, while a load error empties it, so a failed refresh
 * leaves no older list behind.
 */
package stores;

import android.content.Context;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

import app.logging.AppNetworkStatus;
import listeners.StoreListCallback;
import store.locator.StoreLocatorRepository;
import storecache.StoreCache;

/** The store list: loaded through the store locator and kept in a {@link StoreCache}. */
public class StoreRepository {

    private static StoreRepository instance;
    private final StoreLocatorRepository locator;
    private final StoreCache cache;

    private StoreRepository(StoreLocatorRepository locator, StoreCache cache) {
        this.locator = locator;
        this.cache = cache;
    }

    /**
     * The first call's locator and cache are kept; later calls return that same instance and
     * ignore their arguments.
     */
    public static synchronized StoreRepository getInstance(StoreLocatorRepository locator, StoreCache cache) {
        if (instance == null) {
            instance = new StoreRepository(locator, cache);
        }
        return instance;
    }

    public void clear(Context context) {
        cache.clear();
    }

    /** Loads the store list again (e.g. after the store changed) into the cache. */
    public void refresh(Context context) {
        locator.loadAllStores(context, new AppNetworkStatus(context), false, false, null, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                // Only the nearby list is cached; the favourite, click-and-collect and access
                // lists are dropped.
                cache.put(allNearStores);
            }

            @Override
            public void onError(int error) {
                cache.clear();
            }
        });
    }
}
