package com.jd.vallario.ui.account.addressedit;

import com.jd.vallario.ui.BasePresenter;

// Presenter interface is just for inheritance
interface AddressLookupSelectorContract$Presenter extends BasePresenter {}
