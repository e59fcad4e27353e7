/*
 * Lets a wishlist fragment's collaborators show an empty state or a message, set selection and
 * refresh state, and open a dialog for choosing a product's items.
 */
package com.jd.vallario.ui.wishlist;

import app.product.model.Product2;

public interface FragmentCallback {

    void showEmptyState();

    void showMessage(String message);

    void setSelected(Boolean booleanValue);

    void showItemsDialog(String[] selectableItems, boolean[] selectedItems, String[] itemIds, Product2 model, String title);

    void setRefreshing(boolean refreshing);

}
