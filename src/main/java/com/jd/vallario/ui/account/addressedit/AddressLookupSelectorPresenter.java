/*
 * Shows the recently used addresses stored by the address repository. start only shows progress,
 * and loadLookupResults must be called separately to read the addresses and replace the progress
 * with either the list or the empty state.
 */
package com.jd.vallario.ui.account.addressedit;

import app.address.AddressRepository2;
import app.data.model.CustomerAddress;

import java.util.List;

public class AddressLookupSelectorPresenter implements AddressLookupSelectorContract$Presenter {

    private AddressRepository2 addressService;
    private AddressLookupSelectorContract$View view;

    public AddressLookupSelectorPresenter(
            AddressLookupSelectorContract$View view,
            AddressRepository2 repository
    ) {

        this.view = view;
        this.addressService = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showProgress();
    }

    public void loadLookupResults() {
        List<CustomerAddress> recentAddresses = addressService.getRecentAddresses();
        // A null list and an empty list are treated the same way, and both show the empty state.
        if (null != recentAddresses && !recentAddresses.isEmpty()) {
            view.showLookupList(recentAddresses);
        } else {
            view.showEmptyState();
        }
    }
}
