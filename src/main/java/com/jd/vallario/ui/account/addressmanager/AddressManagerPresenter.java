/*
 * Drives the saved-address list. Each save or removal goes through the SessionManager with a
 * ResultCallback. The view's loading state is switched on before the call and off in both
 * branches, and the list is re-read with getCartItems and handed to the view. initialize stores
 * the starting id, shows the initial state and then draws the list. The presenter registers itself
 * with the view when it is constructed.
 */
package com.jd.vallario.ui.account.addressmanager;

import android.content.Context;

import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.data.model.CustomerAddress;
import app.data.model.Customer2;
import app.logging.NetworkStatus2;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for managing account addresses.
 */
public class AddressManagerPresenter implements AddressManagerContract$Presenter {
    private NetworkStatus2 userSession;
    private SessionManager addressRepository;
    private AddressManagerContract$View view;
    private String selectedAddressId;
    public AddressManagerPresenter(NetworkStatus2 userSession, AddressManagerContract$View view,
                                   SessionManager addressRepository) {
        this.userSession = userSession;
        this.view = view;
        this.addressRepository = addressRepository;
        // Registering here gives the view its presenter as soon as construction ends, before
        // initialize or start is called.
        this.view.setPresenter(this);
    }

    /**
     * On success the list is refreshed before onAddressSaved fires, so the view already holds the
     * updated addresses. The confirmation text comes from getErrorMessage(54).
     */
    public void saveAddress(CustomerAddress address, Context context) {
        view.setLoading(true);
        addressRepository.selectCartItem(context, address, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 response) {
                view.setLoading(false);
                view.showMessage(view.getErrorMessage(54), false);
                loadAddresses(response.getID());
                view.onAddressSaved();
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                // A failure has no response to take an id from, so the list is reloaded with the
                // id stored by initialize.
                loadAddresses(selectedAddressId);
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        }, userSession);
    }

    @Override
    public void start() {
        view.showInitialState();
    }

    public void removeAddress(Context context, CustomerAddress address) {
        view.setLoading(true);
        addressRepository.removeCartItem(context, address, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 response) {
                view.setLoading(false);
                loadAddresses(response.getID());
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        }, userSession);
    }

    /**
     * Reads the list synchronously from the repository. An empty result is swapped for a fresh
     * ArrayList before it is shown.
     */
    public void loadAddresses(String addressID) {
        List<CustomerAddress> addressList = addressRepository.getCartItems();
        if (addressList.isEmpty()) {
            addressList = new ArrayList<>();
        }
        view.showAddresses(addressList);
    }

    /**
     * Order matters: start draws the initial state first and the loaded list is shown over it.
     */
    public void initialize(String addressId) {
        this.selectedAddressId = addressId;
        start();
        loadAddresses(addressId);
    }
}
