/*
 * Marker contract for the customer account presenter; it adds nothing beyond the base presenter.
 */
package com.jd.vallario.ui.account.customer;

import com.jd.vallario.ui.BasePresenter;

public interface CustomerAccountContract$Presenter extends BasePresenter {
}
