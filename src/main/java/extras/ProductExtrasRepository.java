/*
 * Turns the cached search result for a SKU into one unselected ProductExtra per customisation set.
 * The list goes to the listener synchronously.
 */
package extras;

import java.util.ArrayList;
import java.util.List;

import app.product.model.Product2;
import app.product.model.ProductSummary;
import extrasmodel.ProductExtra;
import listener.ProductExtrasListener;
import search.SearchController;

/** A product's extras: the customisation sets of the product the legacy core loaded, none chosen yet. */
public class ProductExtrasRepository {

    private final SearchController searchController;

    public ProductExtrasRepository(SearchController searchController) {
        this.searchController = searchController;
    }

    public void load(ProductExtrasListener listener, String sku) {
        List<ProductExtra> extras = new ArrayList<>();
        // Reads only the search controller's cache. This method makes no request.
        Product2 product = searchController.getCachedResult(sku);
        if (product != null && product.getCustomisationSets() != null) {
            for (ProductSummary set : product.getCustomisationSets()) {
                extras.add(new ProductExtra(set.getName(), false));
            }
        }
        // The listener is always called, with an empty list when the product is not cached or has
        // no customisation sets.
        listener.onProductExtrasLoaded(extras);
    }
}
