/*
 * Declares the single operation that loads a product's description, with a video flag.
 */
package com.jd.vallario.ui.productdetail.description;

import com.jd.vallario.ui.BasePresenter;

public interface ProductDetailDescriptionContract$Presenter extends BasePresenter {
    void loadDescription(String productId, boolean hasVideo);
}
