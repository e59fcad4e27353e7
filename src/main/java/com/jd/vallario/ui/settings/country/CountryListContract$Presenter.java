/*
 * Declares the calls a country settings presenter offers: loading the country list and picking one
 * country by its list position.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface CountryListContract$Presenter extends BasePresenter {

    void loadCountries(Context context);

    /**
     * Method called to select country item
     */
    void selectCountry(int position, Context context);
}
