/*
 * Operations the address edit screen asks of its presenter: saving an address, predictive lookup,
 * loading the country list, field checks and confirming a lookup. Each network call takes the
 * caller's network status object, and results come back through the matching view contract rather
 * than return values.
 */
package com.jd.vallario.ui.account.addressedit;

import android.content.Context;

import app.data.model.AddressDetails;
import app.data.model.Customer2;

import com.jd.vallario.ui.BasePresenter;

import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;

public interface AddressEditContract$Presenter extends BasePresenter {

    void saveAddress(
            NetworkStatus2 networkStatus,
            String address1,
            String address2,
            String town,
            String county,
            String postcode,
            String countryCode,
            boolean primaryBilling,
            boolean primaryAddress,
            boolean setFirstLastName,
            Customer2 customer,
            Context context,
            String countryName
    );

    void lookupAddresses(NetworkStatus2 networkStatus, String udprn, String value);

    void loadAddressDetails(NetworkStatus2 networkStatus);

    void validateFields(String editable, String postcodeText);

    /**
     * The implementation treats the first parameter as "postcode hint showing". If it or
     * primaryBilling is false, county options are loaded instead of lookupResult being applied.
     */
    void confirmAddress(
            boolean btnEnabled,
            boolean primaryBilling,
            AddressDetails lookupResult,
            String country,
            String message,
            AppNetworkStatus networkStatus
    );
}
