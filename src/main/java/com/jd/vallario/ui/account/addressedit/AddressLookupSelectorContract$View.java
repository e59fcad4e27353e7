/*
 * Screen calls for the recent-address list: progress, the list itself, or an empty state.
 */
package com.jd.vallario.ui.account.addressedit;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface AddressLookupSelectorContract$View extends BaseView<AddressLookupSelectorContract$Presenter> {
    void showLookupList(List<CustomerAddress> items);
    void showEmptyState();
    void showProgress();
}
