/*
 * Declares how the country screen shows the country list together with the current code, and how
 * it hears that the country changed.
 */
package com.jd.vallario.ui.settings.country;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface CountryListContract$View extends BaseView<CountryListContract$Presenter> {
    /**
     * Method to load country list
     */
    void showCountries(List<String> countries, String selectedCountryCode);

    void onCountryChanged();
}
