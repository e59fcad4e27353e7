/*
 * Lists what the shop-the-look presenter needs from its screen: loading and saving indicators,
 * errors and messages, lists of looks and option choices, the cart count, and access to context,
 * strings and network status. In showItemChoices the arrays run in parallel, so index i of the
 * labels, the availability flags and the values all describe the same option.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import app.logging.NetworkStatus2;

import app.product.model.Product2;

import catalog.query.ProductQuery;

import java.util.List;

public interface ShopTheLookContract$View extends BaseView<ShopTheLookContract$Presenter> {
    void setLoading(boolean loading);

    String getString(int messageId);

    Context getContext();

    void initViews();

    void loadLooks();

    void showLooks(List<Product2> looks);

    NetworkStatus2 getNetworkInfo();

    void showItemChoices(String[] labelLines, boolean[] availability,
                         String[] selectedValues, Product2 look);

    void showError(String message);

    void showLookItems(Product2 look, String[] variantIds);

    void setSaveInProgress(boolean saving);

    void clearState();

    void showLookSaved(String lookId, Product2 look, String photoUrls);

    void showMessage(String text);

    void setCartCount(int count);

    void showLookAddedSuccess();

    void openSavedLook(ProductQuery productQuery, String price);
}
