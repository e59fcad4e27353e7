/*
 * Marker contract for the sign-up presenter, adding nothing beyond BasePresenter.
 */
package com.jd.vallario.ui.account.createaccount;

import com.jd.vallario.ui.BasePresenter;

public interface CreateAccountContract$Presenter extends BasePresenter {
}
