/*
 * Package for the presenter/view contract of the customer details screen.
 */
package com.jd.vallario.ui.account.details;

import com.jd.vallario.ui.BasePresenter;

interface CustomerDetailsContract$Presenter extends BasePresenter {
}
