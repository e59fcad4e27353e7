package saveditems;

import android.content.Context;

import java.util.Collections;

import api.ApiRequestContext;
import app.image.model.ImageAsset;
import app.search2.SearchRepository;
import catalog.query.ProductQuery;
import saveditemsmodel.SavedItem;

/** The overview's saved items: hands on to the app's wish list ({@link SearchRepository}, the list kept on the device). */
public class SavedItemsRepository {

    private final SearchRepository wishlist;
    private final String listId;
    /**
     * Kept from the last saveItem so refresh can reach device storage; before the first save,
     * refresh does nothing.
     */
    private Context context;

    public SavedItemsRepository(SearchRepository wishlist, String listId) {
        this.wishlist = wishlist;
        this.listId = listId;
    }

    /** Saves the size {@code sizeSku} of the product; an item already saved answers error 19, as the wish list does. */
    public void saveItem(ApiRequestContext requestContext, Context context, String productSku, String productName,
            String sizeSku, String imageUrl, boolean notify, SavedItemsCallback callback) {
        this.context = context;
        ImageAsset image = new ImageAsset();
        image.setOriginalUrl(imageUrl);
        // The size SKU goes in the query's first field; productSku is only handed back in the
        // SavedItem.
        ProductQuery item = new ProductQuery(sizeSku, productName, null, null, null, image, null, null);
        if (wishlist.isCached(item)) {
            callback.onError(19);
            return;
        }
        wishlist.reloadPage(context, item, listId, true);
        // Success is reported as soon as reloadPage returns; no storage result is waited for.
        callback.onItemsSaved(Collections.singletonList(new SavedItem(productSku, sizeSku)));
    }

    /** Reads the saved items of {@code listId} again from the device. */
    public void refresh(String listId) {
        if (context != null) {
            wishlist.initStorage(context, listId);
        }
    }
}
