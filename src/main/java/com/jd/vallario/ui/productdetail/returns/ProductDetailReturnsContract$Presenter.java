/*
 * Presenter contract for loading a product's returns text by SKU.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.BasePresenter;

public interface ProductDetailReturnsContract$Presenter extends BasePresenter {

    void getProductReturnContent(String productSku);
}
