/*
 * Presenter contract for the 360-degree image view; it adds nothing to BasePresenter.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import com.jd.vallario.ui.BasePresenter;

public interface Product360ImageViewContract$Presenter extends BasePresenter {
}
