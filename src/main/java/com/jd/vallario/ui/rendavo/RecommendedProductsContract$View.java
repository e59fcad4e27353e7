/*
 * View side of recommended products, showing a product list together with a selected colour
 * string.
 */
package com.jd.vallario.ui.rendavo;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import products.Product;

public interface RecommendedProductsContract$View extends BaseView<RecommendedProductsContract$Presenter> {

    void showProducts(List<Product> products, String selectedProductColour);

}
