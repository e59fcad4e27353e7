/*
 * Displays either the delivery text for a product or an error code.
 */
package com.jd.vallario.ui.productdetail.delivery;

import com.jd.vallario.ui.BaseView;

public interface ProductDetailDeliveryContract$View extends BaseView<ProductDetailDeliveryContract$Presenter> {
    void showError(int errorCode);
    void showDeliveryContent(String deliveryContent);
}
