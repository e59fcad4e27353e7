/*
 * View contract that receives a product's returns text, or an integer error code when loading
 * fails.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.BaseView;

public interface ProductDetailReturnsContract$View extends BaseView<ProductDetailReturnsContract$Presenter> {

    void showReturnContent(String returnContent);

    void showError(int error);
}
