/*
 * Presenter side of the product listing contract. Callers set query state through it (sort key,
 * search term, filters, page number and page size), trigger product and page fetches, and hand it
 * product actions such as opening a product, picking sizes or variants, and checking store
 * availability. Its getters expose the current page, total count, sort key, selected filters,
 * facet group and whether a next page exists, so paging and filter state can be rendered.
 */
package com.jd.vallario.ui.productListing;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import org.json.JSONArray;

import java.util.List;

import app.logging.NetworkStatus2;
import app.model.search.Facet2;
import app.product.model.Product2;

public interface ProductListContract$Presenter extends BasePresenter {
    void setViewMode(int pageNumber);

    void setSortKey(String sortKey);

    void setSearchTerm(String searchTerm);

    void loadSizeOptions(Context context, int position, String sku, boolean forceLoad);

    void loadVariantOptions(Context context, String sku, boolean forceLoad);

    void applyFilters();

    void selectSort(int sortPosition);

    void clearResults();

    void checkStoreAvailability(Context context, String id, String token, String currentStoreName, String nextStoreName, boolean confirmAction);

    List<ProductFilter> getSelectedFilters();

    String getErrorMessage(int code);

    String getSortKey();

    int getTotalCount();

    void fetchProducts(Context context, String categoryId, JSONArray categories, boolean confirmCategory, String confirmationText);

    int getCurrentPage();

    void fetchProductPage(Context context, NetworkStatus2 networkStatus, boolean appending, boolean isMainPage);

    Facet2 getFacetGroup();

    boolean hasNextPage();

    boolean isFeatureEnabled();

    void openProduct(int position, Product2 item, String user);

    void showProductInfo(Context context, String categoryId, String user, Product2 product, boolean forceLoad);

    void submitVariantSelection(Context context, int index, String groupId, Product2 item, String size);

    void setPageNumber(int pageNumber);

    void setFilters(List<ProductFilter> filters);

    void setPageSize(int pageSize);
}
