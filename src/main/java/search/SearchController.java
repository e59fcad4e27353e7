/*
 * Wraps a ProductRepository2 and a SearchState in one shared instance, passing search settings
 * straight through to the state and running repository fetches behind an online check and a
 * callback. The last product fetched by loadProducts or loadSearchResult is kept in searchResult,
 * and the SKU lookups answer from it synchronously, comparing its SKU with the part of the passed
 * SKU before the first dot. loadFilterState gathers each response's products into resultPages,
 * starting over when the state's offset is zero, and then hands the response fields to the state's
 * updateFromResponse. The suggestionsLoading, resultLoading and facetsLoading flags make a call
 * made while its fetch is still pending return without invoking its callback.
 */
package search;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import catalog.product.ProductRepository2;
import app.logging.NetworkStatus2;
import app.image.model.ImageAsset;
import app.product.model.Customisation2;
import app.product.model.InformationBlock;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SearchResult;
import app.model.search.SortOrder;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

/**
 * @documentation: singleton instance to manage search and product lookup
 */
public class SearchController {

    /**
     * Shared instance, created on the first getInstance call and dropped by reset.
     */
    private static SearchController instance;
    private final ProductRepository2 api;
    /**
     * Products gathered across pages by loadFilterState; each response has its product list
     * replaced by this list before being passed on.
     */
    private List<Product2> resultPages;
    /**
     * Last product stored by loadProducts or loadSearchResult; every cached lookup and
     * information-block message reads only this one product.
     */
    private Product2 searchResult;
    /**
     * True while fetchProductDetails is pending; loadSearchResult does nothing while it is set.
     */
    private boolean resultLoading = false;
    /**
     * Suggestions from the last successful fetch for lastQuery; cleared on a failed fetch so the
     * next call fetches again.
     */
    private List<ImageAsset> suggestions;
    private boolean suggestionsLoading;
    private String lastQuery;
    private SearchState state;

    /**
     * True while fetchProducts is pending; cleared on both success and error so that later
     * loadFilterState calls can run.
     */
    private boolean facetsLoading = false;

    /**
     * Reachable only through getInstance, so the repository and state given on the first call stay
     * in use until reset.
     */
    private SearchController(ProductRepository2 api, SearchState state) {
        this.suggestions = new ArrayList<>();
        this.suggestionsLoading = false;
        this.api = api;
        this.resultPages = new ArrayList<>();
        this.state = state;
    }

    /**
     * Keeps the text before the first dot, trimmed, e.g. "12345.02 " gives "12345"; a SKU with no
     * dot is returned unchanged and untrimmed.
     */
    private String extractBaseId(String passedSku) {
        String productId =  passedSku;
        if (passedSku.contains(".")) {
            productId = passedSku.split("\\.")[0].trim();
        }
        return productId;
    }

    /**
     * For every customisation set whose icon name is "Flag" (any case), inserts "No Flag" at the
     * front of each option's allowed values. loadSearchResult calls this only on a fresh fetch,
     * and a cached hit skips it, so one fetched product gets the entry once.
     */
    private void addNoFlagOption(Product2 product) {
        if (product.getCustomisationSets() != null && !product.getCustomisationSets().isEmpty()) {
            for (ProductSummary set : product.getCustomisationSets()) {
                if (set.getCustomisations() != null && !set.getCustomisations().isEmpty()) {
                    for (Customisation2 option : set.getCustomisations()) {
                        if (option.getAllowedValues() != null && set.getIcon() != null
                                && set.getIcon().getName() != null
                                && set.getIcon().getName().equalsIgnoreCase("Flag")) {
                            option.getAllowedValues().add(0, "No Flag");
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the controller and the repository singleton; SearchState keeps its values, and the
     * next getInstance builds a new controller from the arguments it is then given.
     */
    public static void reset() {
        instance = null;
        ProductRepository2.resetInstance();
    }

    /**
     * Arguments matter only when no instance exists; later calls return the existing controller
     * and ignore them.
     */
    public static SearchController getInstance(ProductRepository2 api, SearchState state) {
        if (instance == null) {
            instance = new SearchController(api, state);
        }
        return instance;
    }

    public Facet2 getFacetGroup(int facetGroup) {
        return state.getFacetGroup(facetGroup);
    }

    public List<ProductFilter> getFilterOptions() {
        return state.getFilterOptions();
    }

    public int getSortIndex() {
        return state.getSortIndex();
    }

    public List<FacetValue> getSortOptions() {
        return state.getSortOptions();
    }

    /**
     * Fetches store stock for the given text and channel and forwards the result or status code
     * unchanged; nothing is cached. When offline it reports error 1 without calling the
     * repository.
     */
    public void searchProducts(NetworkStatus2 status, String searchText, String channelId, final ResultCallback<StoreAvailabilities> callback) {
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }

        this.api.fetchStoreStockForProduct(status, searchText, channelId, new ResultCallback<StoreAvailabilities>() {
            @Override
            public void onSuccess(StoreAvailabilities result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int statusCode) {
                callback.onError(statusCode);
            }
        });
    }

    public boolean isLoaded() {
        return state.isLoaded();
    }

    public void clearFilters() {
        state.resetFilters();
    }

    public void removeFilter(ProductFilter filter) {
        state.removeFilter(filter);
    }

    /**
     * After this, the next loadFilterState starts the page list afresh even when the offset is not
     * zero.
     */
    public void clearResultPages() {
        this.resultPages.clear();
    }

    public void deselectFacet(Facet2 facet) {
        state.deselectFacet(facet);
    }

    public void clearState() {
        state.clearAll();
    }

    public void setDefaultFilters(List<ProductFilter>  filters) {
        state.setDefaultFilters(filters);
    }

    public void setCategoryId(String id) {
        state.setCategoryId(id);
    }

    public void setSortIndex(int index) {
        state.setSortIndex(index);
    }

    public void setPageSize(int pageSize) {
        state.setPageSize(pageSize);
    }

    public void setSortField(String sortField) {
        state.setSortField(sortField);
    }

    public void setOffset(int offset) {
        state.setOffset(offset);
    }

    public void applyFilters() {
        state.refreshFilters();
    }

    public void selectSort(int optionIndex) {
        state.selectSortOption(optionIndex);
    }

    public List<ProductFilter> getFilters() {
        return state.getFilters();
    }

    public List<Facet2> getFacetGroups() {
        return state.getFacetGroups();
    }

    /**
     * Fetches a product through fetchBarcodeProduct and stores it as searchResult for later SKU
     * lookups. Unlike loadSearchResult, it does not add the "No Flag" option and has no in-flight
     * guard.
     */
    public void loadProducts(NetworkStatus2 status, String searchText, final ResultCallback<Product2> callback) {
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }
        this.api.fetchBarcodeProduct(status, searchText, new ResultCallback<Product2>() {

            @Override
            public void onSuccess(Product2 resultset) {
                searchResult = resultset;
                callback.onSuccess(resultset);
            }

            @Override
            public void onError(int statusCode) {
                callback.onError(statusCode);
            }
        });
    }

    /**
     * Calls back with the content of the first information block titled DELIVERY (any case), or an
     * empty string when no block matches. It reports error 29 when the cached product's SKU
     * differs from the base SKU or it has no blocks.
     */
    public void getDeliveryMessage(String sku, ResultCallback<String> callback) {
        String productId = extractBaseId(sku);
        if (searchResult != null && searchResult.getSku().equals(productId) && searchResult.getInformationBlocks() != null) {
            String message = "";
            for (InformationBlock block : searchResult.getInformationBlocks()) {
                if (block.getTitle().equalsIgnoreCase("DELIVERY")) {
                    message = block.getContent();
                    break;
                }
            }
            callback.onSuccess(message);
        } else {
            callback.onError(29);
        }
    }

    public void loadSuggestions(NetworkStatus2 status, final String str, final ResultCallback callback) {
        // Reuses the stored suggestions only when they are non-empty and the query equals the last
        // successful one, ignoring case.
        if (!suggestions.isEmpty() && str.equalsIgnoreCase(lastQuery)) {
            callback.onSuccess(suggestions);
            return;
        }

        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }

        // While a fetch is pending, a second call returns without invoking its callback.
        if (!suggestionsLoading) {
            suggestionsLoading = true;
            this.api.fetchImageSpinSet(status, str, new ResultCallback<List<ImageAsset>>() {
                @Override
                public void onSuccess(List<ImageAsset> assets) {
                    suggestionsLoading = false;
                    // lastQuery is recorded only on success, so the cache at the top of the method
                    // matches only queries that were actually answered.
                    lastQuery = str;
                    suggestions.clear();
                    suggestions.addAll(assets);
                    callback.onSuccess(assets);
                }

                @Override
                public void onError(int statusCode) {
                    suggestionsLoading = false;
                    lastQuery = "";
                    suggestions.clear();
                    callback.onError(statusCode);
                }
            });
        }
    }

    public String getQuery() {
        return state.getQuery();
    }

    /**
     * Non-callback form of fetchCachedResult: returns the stored product when its SKU equals the
     * base SKU, otherwise null.
     */
    public Product2 getCachedResult(String sku) {
        if (searchResult != null && searchResult.getSku().equals(extractBaseId(sku))) {
            return searchResult;
        }
        return null;
    }

    public int getTotalCount() {
        return state.getTotalCount();
    }

    /**
     * Synchronous lookup against searchResult, reporting error 29 on a miss so callers can fall
     * back to a network fetch.
     */
    public void fetchCachedResult(String sku, final ResultCallback<Product2> callback) {
        String productId = extractBaseId(sku);
        if (searchResult != null && searchResult.getSku().equals(productId)) {
            callback.onSuccess(searchResult);
        } else {
            callback.onError(29);
        }
    }

    public void loadSearchResult(NetworkStatus2 status, final String sku, boolean limitedSet, final ResultCallback callback) {
        // Compares the raw SKU, not the base id, so "12345.02" does not reuse a stored product
        // with SKU "12345" here, although getCachedResult would.
        if (searchResult != null && searchResult.getSku().equals(sku)) {
            callback.onSuccess(searchResult);
            return;
        }
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }
        if (!resultLoading) {
            resultLoading = true;
            this.api.fetchProductDetails(status, sku, limitedSet, new ResultCallback<Product2>() {
                @Override
                public void onSuccess(final Product2 result) {
                    // The "No Flag" entry is inserted before the product is cached or passed on,
                    // so callers and later cached hits both see it.
                    addNoFlagOption(result);
                    resultLoading = false;
                    searchResult = result;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int statusCode) {
                    resultLoading = false;
                    callback.onError(statusCode);
                }
            });
        }
    }

    /**
     * Fetches the next page of search results and merges it into resultPages before updating the
     * state. A call made while one is pending is dropped without a callback.
     */
    public void loadFilterState(final NetworkStatus2 status, final ResultCallback<SearchResult> callback) {
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }
        if (!facetsLoading) {
            facetsLoading = true;
            this.api.fetchProducts(status, new ResultCallback<SearchResult>() {
                        @Override
                        public void onSuccess(SearchResult searchResult) {
                            // A null response or product list is reported as error 1 and leaves
                            // the state and pages untouched.
                            if (searchResult == null || searchResult.getProducts() == null) {
                                callback.onError(1);
                            } else {
                                // Offset zero means a new search, so earlier pages are dropped;
                                // e.g. 20 products at offset 0 leave 20 pages, and 20 more at
                                // offset 20 make 40.
                                if (!searchResult.getProducts().isEmpty()) {
                                    //Results exist
                                    if (state.getOffset() == 0) {
                                        resultPages.clear();
                                    }
                                    resultPages.addAll(searchResult.getProducts());
                                } else if (state.getOffset() == 0) {
                                    //A new search with no results
                                    resultPages.clear();
                                }
                                // The second argument is the size of this response's own product
                                // list, taken before the replacement.
                                searchResult.updateProducts(resultPages, searchResult.getProducts() != null ? searchResult.getProducts().size() : 0);

                                SortOrder sortOrder = searchResult.getSortOrder();
                                String query = searchResult.getName();
                                int totalResults = searchResult.getCount();
                                List<Facet2> facetGroups = searchResult.getFacets();
                                List<Facet2> selectedFacetGroups = searchResult.getSelectedFacets();
                                int resultLimit = searchResult.getProducts().size();
                                int totalFound = searchResult.getTotalFound();

                                // This call sets loaded, advances the offset when more results
                                // remain and switches the state off its default filters.
                                state.updateFromResponse(sortOrder, query, totalResults, facetGroups,
                                        selectedFacetGroups, resultLimit, totalFound);
                                callback.onSuccess(searchResult);
                            }
                            // Reset after the callback, so a loadFilterState called from inside
                            // the callback is dropped.
                            facetsLoading = false;
                        }

                        @Override
                        public void onError(int statusCode) {
                            callback.onError(statusCode);
                            facetsLoading = false;
                        }
                    }
            );
        }
    }

    /**
     * Same lookup as getDeliveryMessage but for the block titled RETURNS: an empty string when
     * none matches, error 29 on a SKU miss or missing blocks.
     */
    public void getReturnsMessage(String sku, ResultCallback<String> callback) {
        String productId = extractBaseId(sku);
        if (searchResult != null && searchResult.getSku().equals(productId) && searchResult.getInformationBlocks() != null) {
            String message = "";
            for (InformationBlock block : searchResult.getInformationBlocks()) {
                if (block.getTitle().equalsIgnoreCase("RETURNS")) {
                    message = block.getContent();
                    break;
                }
            }
            callback.onSuccess(message);
        } else {
            callback.onError(29);
        }
    }

    /**
     * Returns the first facet group flagged as quick refine, or null.
     */
    public Facet2 getSelectedFacetGroup() {
        return state.getSelectedFacetGroup();
    }
}
