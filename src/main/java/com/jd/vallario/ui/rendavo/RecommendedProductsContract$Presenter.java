/*
 * Presenter side of recommended products: loads products, either generally or for a product id,
 * and handles a selected product.
 */
package com.jd.vallario.ui.rendavo;

import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

import products.Product;

public interface RecommendedProductsContract$Presenter extends BasePresenter {

    void loadProductsFor(NetworkStatus2 networkStatus, String productId);
    void loadProducts(NetworkStatus2 networkStatus);
    void onProductSelected(Product product);

}
