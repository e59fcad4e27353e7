/*
 * View side of the product listing contract. Through it the presenter pushes results: products,
 * result and item counts, facets, filters, banners, breadcrumbs and the page number. It also
 * toggles loading, refresh, swipe, sort and filter controls, and opens pickers for sizes,
 * variants, sort order and product options. Outcomes are reported through messages, snackbars,
 * errors and the empty view, and the screen can be closed, scrolled back to the top, or have its
 * keyboard hidden.
 */
package com.jd.vallario.ui.productListing;

import cart.model.Cart2;

import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SearchResult;

import com.jd.vallario.ui.BaseView;

import app.logging.NetworkStatus2;

import java.util.List;

import app.product.model.Product2;

import catalog.query.ProductQuery;

public interface ProductListContract$View extends BaseView<ProductListContract$Presenter> {
    void addToCart(String sku, int position, Product2 product);

    void clearFilters();

    void closeScreen();

    void dismissDialog();

    void dismissProgress();

    NetworkStatus2 getImageLoader();

    String getSortLabel(int index);

    void hideKeyboard();

    void hideLoading();

    void resetScroll();

    void selectVariant(Product2 product, int position, String[] options);

    void setBannerVisible(boolean visible);

    void setFilterBadge(boolean visible);

    void setFilterVisible(boolean visible);

    void setPullToRefresh(boolean enabled);

    void setRefreshing(boolean refreshing);

    void setSortEnabled(boolean enabled);

    void setSwipeEnabled(boolean enabled);

    void showBanners(Facet2 facet);

    void showBreadcrumb(String title, String subtitle, String description);

    void showEmptyView();

    void showError();

    void showFacets(List<FacetValue> facetValues);

    void showFilters(SearchResult searchResult);

    void showLoading();

    void showMessage(String message);

    void showPageNumber(int page);

    void showProducts(List<Product2> products);

    void showProgressVisible(boolean visible);

    void showProductOptions(Product2 product, String option, Cart2 cart);

    void showResultCount(int count);

    void showSizePicker(String[] sizes, boolean[] available, String[] skus, Product2 product);

    void showSnackbar(String message, int duration);

    void showSortDialog(ProductQuery savedItem, String price);

    void showVariantPicker(String title, Product2 product, String sku);

    void updateItemCount(int count, int total);
}
