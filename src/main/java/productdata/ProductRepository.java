package productdata;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiSession;
import app.callback.ResultCallback;
import app.product.model.Product2;
import catalog.product.ProductRepository2;
import com.vallario.domain.entities.storestock.InstoreProduct;
import com.vallario.domain.entities.storestock.StoreAvailabilities;
import product.Product;
import productid.ProductIdHelper;
import search.SearchController;
import storestock.StoreStock;
import storestock.StoreStockResponse;

/**
 * The overview's products: hands on to the legacy core's {@link SearchController} (which keeps the product shown, as
 * the product detail's own presenter reads it) and, for a store's stock, to its {@link ProductRepository2}.
 */
public class ProductRepository {

    private final SearchController searchController;
    private final ProductRepository2 products;

    public ProductRepository(SearchController searchController, ProductRepository2 products) {
        this.searchController = searchController;
        this.products = products;
    }

    /**
     * Wraps the core's Product2 in a Product. An error passes its status on unchanged.
     */
    public void getProduct(ApiSession session, String sku, boolean isMember, ResultCallback<Product> callback) {
        searchController.loadSearchResult(session, sku, isMember, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                callback.onSuccess(Product.of(product));
            }

            @Override
            public void onError(int status) {
                callback.onError(status);
            }
        });
    }

    /**
     * A size SKU is cut to its parent before the lookup, so "100001.8" reads the cached "100001".
     */
    public Product getCachedProduct(String sku) {
        return Product.of(searchController.getCachedResult(ProductIdHelper.normalize(sku)));
    }

    /** The stock of each size of the product in the store {@code storeId}, keyed by the size's SKU. */
    public void getStoreStock(ApiSession session, String sku, String storeId, ResultCallback<StoreStockResponse> callback) {
        // Stock is asked for by the parent SKU, even when a size SKU is passed.
        products.fetchStoreStockForProduct(session, ProductIdHelper.normalize(sku), storeId, new ResultCallback<StoreAvailabilities>() {
            @Override
            public void onSuccess(StoreAvailabilities availabilities) {
                // LinkedHashMap keeps the sizes in the order the response's map yields them.
                Map<String, StoreStock> stores = new LinkedHashMap<>();
                // A null answer, or one without store availability, gives an empty map. That is
                // still delivered as a success, not as an error.
                if (availabilities != null && availabilities.getStoreAvailability() != null) {
                    for (Map.Entry<String, InstoreProduct> e : availabilities.getStoreAvailability().getProductsMap().entrySet()) {
                        stores.put(e.getKey(), new StoreStock(storeId, e.getValue()));
                    }
                }
                callback.onSuccess(new StoreStockResponse(stores));
            }

            @Override
            public void onError(int status) {
                callback.onError(status);
            }
        });
    }
}
