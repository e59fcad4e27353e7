/*
 * Contract for the shop-the-look presenter; it adds nothing beyond the base presenter.
 */
package com.jd.vallario.ui.shopthelook;

import com.jd.vallario.ui.BasePresenter;

public interface ShopTheLookContract$Presenter extends BasePresenter {}
