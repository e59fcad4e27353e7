/*
 * Fetches catalog data (search results, product details, barcode lookups, spin-set images and
 * store stock) through a static ProductService and reports each outcome to a ResultCallback.
 * getInstance builds the single shared instance and calls initService only when no service exists
 * yet; initService picks a cached or a default Retrofit service. Every fetch reads the search URL
 * and locale at call time and enqueues its request asynchronously. Success passes the parsed body
 * to onSuccess; failures become integer codes: 1 for an IOException, 2 for other throwables and
 * most error statuses, and 26 or 29 for a 404, depending on the endpoint.
 */
package catalog.product;

import android.content.Context;

import app.callback.ResultCallback;
import app.customer.TokenStore;
import app.image.model.ImageAsset;
import app.logging.NetworkStatus2;
import app.model.search.SearchResult;
import app.network2.RetrofitFactory;
import app.product.model.MediaPath;
import app.product.model.Product2;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privirio.meshcommercesdk.retrofit.service.product.ProductService;

import config.AppConfig;

import search.SearchState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductRepository2 {

    private static ProductRepository2 instance;
    /**
     * Static and shared, and every fetch calls it directly, so initService must have run (normally
     * through getInstance) before any fetch.
     */
    private static ProductService productService;

    /**
     * Taken once in the constructor; the URL and locale are read from it on each call rather than
     * kept here.
     */
    private AppConfig settings;

    private ProductRepository2() {
        settings = AppConfig.getInstance();
    }

    /**
     * Transport failures: an IOException or any subclass gives 1, any other throwable gives 2.
     */
    private int errorCodeFor(Throwable t) {
        return t instanceof IOException ? 1 : 2;
    }

    /**
     * context and enableCache matter only when no service exists yet; later calls return the
     * existing instance and ignore both.
     */
    public static ProductRepository2 getInstance(Context context, boolean enableCache) {
        if (instance == null) {
            instance = new ProductRepository2();
            if (productService == null) {
                initService(context, enableCache);
            }
        }

        return instance;
    }

    /**
     * target is passed as the category path argument and is either "search" or "category/<id>", as
     * fetchProducts builds it.
     */
    private void fetchProductsByCategory(final ResultCallback<SearchResult> callback, Map<String, String> params, String category) {
        productService.getProducts(settings.getSearchUrl(), category, params).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                handleProductResponse(callback, response);
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    private void fetchProductsWithoutCategory(final ResultCallback<SearchResult> callback, Map<String, String> params) {
        productService.getProductsWithoutCategory(settings.getSearchUrl(), params).enqueue(new Callback<SearchResult>() {
            @Override
            public void onResponse(Call<SearchResult> call, Response<SearchResult> response) {
                handleProductResponse(callback, response);
            }

            @Override
            public void onFailure(Call<SearchResult> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * Shared success path for both list requests. If searchFeedback has type REDIRECT, the result
     * is flagged as a redirect, and a navigation of type PRODUCT also supplies the SKU. Example:
     * {"type":"REDIRECT","navigation":{"type":"PRODUCT","target":"A1"}} sets redirect true and sku
     * "A1". A redirect of any other navigation type sets only the flag.
     */
    private void handleProductResponse(ResultCallback<SearchResult> callback, Response<SearchResult> response) {
        if (response.isSuccessful()) {
            SearchResult result = response.body();
            JsonObject searchFeedback;
            JsonObject navigation;

            if (result.getSearchFeedback() != null) {
                searchFeedback = result.getSearchFeedback().getAsJsonObject();
                if (searchFeedback.get("type").getAsString().equals("REDIRECT")) {
                    result.setRedirect(true);
                    navigation = searchFeedback.getAsJsonObject("navigation");

                    if (navigation.get("type").getAsString().equals("PRODUCT")) {
                        result.setSku(navigation.get("target").getAsString());
                    }
                }
            }

            callback.onSuccess(result);
        } else {
            callback.onError(response.code() == 404 ? 26 : 2);
        }
    }

    /**
     * Clears only the instance; productService stays, so the next getInstance builds a new
     * instance but does not call initService again.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Replaces the shared service unconditionally. The cached variant gets the context, the search
     * URL as read now, and the TokenStore; the default variant is built from the interface alone.
     */
    public static void initService(Context context, boolean enableCache) {
        if (enableCache) {
            ProductRepository2.productService = RetrofitFactory.createCachedService(
                    context,
                    ProductService.class,
                    AppConfig.getInstance().getSearchUrl(),
                    TokenStore.getInstance());
        } else {
            ProductRepository2.productService =
                    RetrofitFactory.createDefaultService(ProductService.class);
        }
    }

    public void fetchBarcodeProduct(final NetworkStatus2 status, String barcode, final ResultCallback<Product2> callback) {
        String url = settings.getSearchUrl();
        String locale = settings.getLocale();

        productService.getBarcode(url, barcode, locale).enqueue(new Callback<Product2>() {
            @Override
            public void onResponse(Call<Product2> call, Response<Product2> response) {
                if (response.isSuccessful()) {
                    Product2 product = response.body();
                    callback.onSuccess(product);
                } else {
                    callback.onError(response.code() == 404 ? 29 : 2);
                }
            }

            @Override
            public void onFailure(Call<Product2> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * Delivers the image list as the raw body; a 404 here gives 26, unlike the 29 from the
     * single-product lookups.
     */
    public void fetchImageSpinSet(final NetworkStatus2 networkStatus, String productSku, final ResultCallback callback) {
        String url = settings.getSearchUrl();
        String locale = settings.getLocale();

        productService.getImageSpinSet(url, productSku, locale).enqueue(new Callback<List<ImageAsset>>() {
            @Override
            public void onResponse(Call<List<ImageAsset>> call, Response<List<ImageAsset>> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code() == 404 ? 26 : 2);
                }
            }

            @Override
            public void onFailure(Call<List<ImageAsset>> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * requestSpecials adds customerLoyalty=1; otherwise an empty params map is sent.
     */
    public void fetchProductDetails(final NetworkStatus2 networkStatus, String productSku, boolean requestSpecials, final ResultCallback callback) {
        String url = settings.getSearchUrl();
        String locale = settings.getLocale();
        Map<String, String> params = new HashMap<>();

        if (requestSpecials) {
            params.put("customerLoyalty", "1");
        }

        productService.getProductDetails(url, productSku, locale, params).enqueue(new Callback<Product2>() {
            @Override
            public void onResponse(Call<Product2> call, Response<Product2> response) {
                if (response.isSuccessful()) {

                    Product2 product = response.body();

                    // Categories may arrive as JSON objects or as plain values, and each is
                    // normalised to a MediaPath before setCategories, so consumers see one type.
                    // Example: ["men/shoes"] becomes one MediaPath whose path is "men/shoes".
                    if (product.getCategoriesAsJson() != null) {
                        List<JsonElement> categories = product.getCategoriesAsJson();
                        List<MediaPath> tempCategories = new ArrayList<>();

                        for (JsonElement category : categories) {
                            // Objects are mapped with a fresh Gson; any other element is read as a
                            // string and wrapped.
                            if (category instanceof JsonObject) {
                                tempCategories.add(new Gson().fromJson(category, MediaPath.class));
                            } else {
                                String tempItem = category.getAsString();
                                MediaPath tempPath = new MediaPath();
                                tempPath.setPath(tempItem);
                                tempCategories.add(tempPath);
                            }
                        }

                        product.setCategories(tempCategories);
                    }

                    callback.onSuccess(product);

                } else {
                    callback.onError(response.code() == 404 ? 29 : 2);
                }
            }

            @Override
            public void onFailure(Call<Product2> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }

    /**
     * Routes the shared SearchState. A non-empty category id sends the request to "category/<id>".
     * Otherwise a non-empty sort field is read as a SKU list or as free text and sent to "search".
     */
    public void fetchProducts(NetworkStatus2 networkStatus2, final ResultCallback<SearchResult> callback) {
        SearchState searchState = SearchState.getInstance();
        Map<String, String> params = new HashMap<>();
        // Copied into a new map, so the puts below leave the map returned by buildQueryParams
        // unchanged.
        params.putAll(searchState.buildQueryParams());

        String category = searchState.getCategoryId();
        String sort = searchState.getSortField();
        String target = "search";

        /*
         * Determine the use case for the params as follows:
         * 1. category related : /category/{categId}
         * 2. query related : search?query=...
         * 3. sku related : search?sku=...
         */
        if (category != null && !category.equals("")) {
            // A category is available, search within the specified category
            target = "category" + "/" + category;
        } else if (sort != null && !sort.equals("")) {
            // Construct the search uri
            if (sort.contains("sku=,")) {
                // "sku=," is tested before "sku=", which would leave the leading comma. Example:
                // "sku=,A1,B2" gives sku "A1,B2", "sku=A1" gives "A1", and "red shoes" becomes the
                // query parameter.
                params.put("sku", sort.replace("sku=,", ""));
            } else if (sort.contains("sku=")) {
                params.put("sku", sort.replace("sku=", ""));
            } else {
                params.put("query", sort);
            }
        } else if (sort == null || !sort.equals("")) {
            // Reached when neither category nor sort is non-empty. A null sort clears target, so
            // the request goes to the endpoint without a category path; an empty-string sort
            // leaves target as "search".
            target = "";
        }

        // Add the channel to query params
        params.put("channel", settings.getLocale());
        // channel (the locale) and customerLoyalty=1 are put last, so they overwrite any
        // same-named keys from SearchState.
        params.put("customerLoyalty", "1");

        if (target != null && !target.equals("")) {
            fetchProductsByCategory(callback, params, target);
        } else {
            fetchProductsWithoutCategory(callback, params);
        }
    }

    public void fetchStoreStockForProduct(final NetworkStatus2 status, String productSku, String storeCode, final ResultCallback<StoreAvailabilities> callback) {
        String url = settings.getSearchUrl();
        String locale = settings.getLocale();

        productService.getStoreStockForProduct(url, productSku, storeCode, locale).enqueue(new Callback<StoreAvailabilities>() {
            @Override
            public void onResponse(Call<StoreAvailabilities> call, Response<StoreAvailabilities> response) {

                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code() == 404 ? 29 : 2);
                }

            }

            @Override
            public void onFailure(Call<StoreAvailabilities> call, Throwable t) {
                callback.onError(errorCodeFor(t));
            }
        });
    }
}
