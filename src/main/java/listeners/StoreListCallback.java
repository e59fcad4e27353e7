package listeners;

import com.vallario.domain.entities.store.StoreDetails;

import java.util.List;

/** Receives the stores found by a store-locator lookup (near, favourite, click-and-collect and access lists), or an error code. */
public interface StoreListCallback {
    /**
     * All four lists come from one lookup and arrive together.
     */
    void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                        List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores);

    /**
     * The error is a code, not an exception.
     */
    void onError(int error);
}
