/*
 * Presenter side of the customer login contract; it adds nothing to BasePresenter.
 */
package com.jd.vallario.ui.account.login;

import com.jd.vallario.ui.BasePresenter;

public interface CustomerLoginContract$Presenter extends BasePresenter {
}
