/*
 * Screen operations that LiveSearchPresenter calls on the live search page: showing and hiding
 * recent searches, suggestions and products, presenting option, stock and variant choices,
 * reporting basket results, loading states and messages, and supplying network status, the current
 * query and the text for a message id.
 */
package com.jd.vallario.ui.search;

import android.content.Context;

import catalog.query.ProductQuery;

import app.logging.NetworkStatus2;

import app.product.model.Product2;

import app.search.SearchTerm;

import com.jd.vallario.ui.BaseView;

import java.util.List;

/**
 * The presenter type parameter is Object.
 */
public interface LiveSearchContract$View extends BaseView<Object> {
    NetworkStatus2 getNetworkInfo();

    String getSearchQuery();

    void showSearchView();

    void setRecentSearchesVisible(boolean visible);

    void setSuggestionsVisible(boolean visible);

    void setProductsVisible(boolean visible);

    void showRecentSearches(List<SearchTerm> recentSearches);

    void showSuggestions(List<SearchTerm> suggestions);

    void showProducts(List<Product2> products);

    /**
     * Products here are app.search.Product2, the type carried in search suggestions, not the
     * app.product.model.Product2 used elsewhere.
     */
    void showSuggestionsAndProducts(List<SearchTerm> suggestions,
                                    List<app.search.Product2> products);

    void showProductOptions(String onlineSKU, String barcode, String image);

    void showGiftCardOptions(String onlineSKU, String barcode);

    /**
     * The three arrays are parallel: entry i of each holds one option's name, in-stock flag and
     * SKU.
     */
    void showStockDialog(Context context, String[] sortedOptions,
                         boolean[] sortedOptionsStockStatus, String[] sortedOptionsProductSku,
                         Product2 product);

    void showVariantChoices(Product2 product, String[] choices);

    void proceedWithAdd(String searchTerm, boolean refresh);

    void setQuery(String query);

    void showAddedToBasket(String sku, ProductQuery query, String priceLabel);

    void navigateToBasket();

    void showMessage(String message);

    void showItemAddedDetail(String sku, Product2 product, String priceLabel);

    void setBasketLoading(boolean loading);

    void clearMessages();

    void setSearchLoading(boolean loading);

    void updateBasketCount();

    /**
     * The presenter routes both fixed message ids and callback error codes through this method.
     */
    String getErrorMessage(int code);
}
