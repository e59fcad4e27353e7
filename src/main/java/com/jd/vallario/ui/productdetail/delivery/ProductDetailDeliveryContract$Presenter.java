/*
 * Declares a presenter that requests delivery content for a product id.
 */
package com.jd.vallario.ui.productdetail.delivery;

import com.jd.vallario.ui.BasePresenter;

public interface ProductDetailDeliveryContract$Presenter extends BasePresenter {
    void getDeliveryContent(String productId);
}
