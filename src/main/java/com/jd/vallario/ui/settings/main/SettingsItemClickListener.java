/*
 * Turns a tap on the settings list into a page swap. Position 1 builds the country page and its
 * presenter, and position 0 builds the licences page. Either page replaces the list in the
 * settings container and is added to the back stack, so SettingsActivity's up button pops back to
 * the list. Any other position does nothing.
 */
package com.jd.vallario.ui.settings.main;

import android.view.View;
import android.widget.AdapterView;

import com.jd.vallario.CountryDataSourceImpl;
import com.jd.vallario.ui.settings.country.CountryFragment;
import com.jd.vallario.ui.settings.country.CountryListPresenter;
import com.jd.vallario.ui.settings.licence.LicensePageFragment;
import com.scotts.menswear.R;

import app.mesh.FasciaConfig2;

class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsFragment fragment;

    SettingsItemClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        switch (position) {
            case 1: {
                final CountryFragment countryFragment = new CountryFragment();
                // The presenter is not kept here. CountryFragment calls its presenter field in
                // onViewCreated, so that field must be set through setPresenter before the
                // transaction runs.
                new CountryListPresenter(countryFragment, FasciaConfig2.getInstance(), new CountryDataSourceImpl(this.fragment.requireContext()));
                this.fragment.activity.beginTransaction().replace(R.id.settings_container, countryFragment).addToBackStack(CountryFragment.class.getName()).commit();
                break;
            }
            case 0: {
                final LicensePageFragment licensePageFragment = new LicensePageFragment();
                this.fragment.activity.beginTransaction().replace(R.id.settings_container, licensePageFragment).addToBackStack(LicensePageFragment.class.getName()).commit();
            }
        }
    }
}
