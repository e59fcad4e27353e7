/*
 * Shows the store countries in a dialog list and, once one is chosen and saved, restarts the app's
 * task at MainActivity. onViewCreated builds a CountryListPresenter from this view, the store
 * config and a country data source, then calls presenter.loadCountries at once. That call relies
 * on the constructor handing itself back through setPresenter. The presenter answers with
 * showCountries, whose adapter sends a tapped row's index back to selectCountry, and with
 * onCountryChanged when the switch is done.
 */
package com.jd.vallario.ui.account.countryselector;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.CountryDataSourceImpl;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.list.StoreCountryListAdapter;
import com.jd.vallario.ui.settings.country.CountryListContract$Presenter;
import com.jd.vallario.ui.settings.country.CountryListContract$View;
import com.jd.vallario.ui.settings.country.CountryListPresenter;
import com.scotts.menswear.R;

import java.util.List;

import app.mesh.FasciaConfig2;

/**
 * A dialog listing the shopping countries of the app's stores, opened from the account or the more tab. Choosing
 * another country saves it and restarts the app, at its first screen, in that country's store.
 */
public class CountrySelectorFragment extends DialogFragment implements CountryListContract$View {

    /** Set where the account opens the selector: the title is shown, as for a country picker. */
    public boolean launchedFromBasket;

    /**
     * Together with launchedFromBasket, decides whether the title shows; only onViewCreated reads
     * it, so it must be set before the view is created.
     */
    private boolean countryPicker;
    private CountryListContract$Presenter presenter;
    private RecyclerView list;

    public boolean isCountryPicker() {
        return countryPicker;
    }

    public void setCountryPicker(boolean countryPicker) {
        this.countryPicker = countryPicker;
    }

    @Override
    public void setPresenter(CountryListContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_selector, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.country_selector_title);
        // The title shows if either flag is true; otherwise GONE, so it takes no space above the
        // list.
        title.setVisibility(countryPicker || launchedFromBasket ? View.VISIBLE : View.GONE);
        list = view.findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The result is not kept here: the next line works only because the constructor has
        // already set presenter.
        new CountryListPresenter(this, FasciaConfig2.getInstance(), new CountryDataSourceImpl(requireContext()));
        presenter.loadCountries(requireContext());
    }

    @Override
    public void showCountries(List<String> countries, String selectedCountryCode) {
        // A new adapter replaces the list on each call; the index handed back is the tapped row's
        // position in countries.
        list.setAdapter(new StoreCountryListAdapter(selectedCountryCode, requireContext(), countries,
                index -> presenter.selectCountry(index, requireContext())));
    }

    @Override
    public void onCountryChanged() {
        Intent restart = new Intent(requireContext(), MainActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity of the current task, so MainActivity
        // starts alone rather than over screens of the old store.
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        dismiss();
        startActivity(restart);
    }
}
