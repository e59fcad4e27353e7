package com.jd.vallario.ui.account.addressmanager;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter contract for managing account addresses.
 */
interface AddressManagerContract$Presenter extends BasePresenter {

}
