/*
 * Reads the available countries and the stored country code from the session config and hands both
 * to the view. When the user picks a different position, it saves that country's code and tells
 * the view.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Context;

import com.jd.vallario.CredentialStore;

import java.util.List;

import app.mesh.FasciaConfig2;

public class CountryListPresenter implements CountryListContract$Presenter {

    private final FasciaConfig2 appSession;
    private final CountryListContract$View view;
    private final CredentialStore countryDataSource;

    public CountryListPresenter(CountryListContract$View view, FasciaConfig2 appSession, CredentialStore countryDataSource) {
        this.appSession = appSession;
        this.view = view;
        this.countryDataSource = countryDataSource;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.setPresenter(this);
    }

    @Override
    public void loadCountries(Context context) {
        List<String> countries = appSession.getAvailableCountries();
        String selectedCountryCode = appSession.getStoreCountryCode(context);
        view.showCountries(countries, selectedCountryCode);
    }

    /**
     * Method called to select country item
     */
    @Override
    public void selectCountry(int position, Context context) {
        // The position indexes the list returned by this call, so it must match the order that was
        // passed to showCountries; a position outside that list throws.
        String countryCode = appSession.getAvailableCountries().get(position);
        // Picking the country that is already stored neither saves anything nor notifies the view.
        if (!appSession.getStoreCountryCode(context).equals(countryCode)) {
            appSession.saveStoreCountryCode(countryCode, context);
            view.onCountryChanged();
        }
    }

}
