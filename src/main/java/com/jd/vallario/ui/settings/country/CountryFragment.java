/*
 * Shows the store countries in a vertical list and restarts the app when one is chosen. It is the
 * view half of a presenter pair: onViewCreated prepares the list and asks the presenter to load,
 * and the presenter answers through showCountries. A row click goes back through selectCountry,
 * and onCountryChanged clears the task and relaunches MainActivity. When the fragment comes back
 * with a null presenter field, a new CountryListPresenter is constructed before anything calls it.
 */
package com.jd.vallario.ui.settings.country;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.CountryDataSourceImpl;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.list.StoreCountryListAdapter;
import com.scotts.menswear.R;

import java.util.List;

import app.mesh.FasciaConfig2;

/**
 * The shopping countries of the app's stores, the current one marked; choosing another saves it and starts the app
 * again in that store.
 */
public class CountryFragment extends Fragment implements CountryListContract$View {

    /**
     * Assigned only through setPresenter; onViewCreated and the row-click callback both call it,
     * so it must be non-null once the view exists.
     */
    private CountryListContract$Presenter presenter;
    private RecyclerView list;

    @Override
    public void setPresenter(CountryListContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_country_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter == null) { // re-created from the back stack: its presenter as the settings list makes it
            new CountryListPresenter(this, FasciaConfig2.getInstance(), new CountryDataSourceImpl(requireContext()));
        }
        list = view.findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        requireActivity().setTitle(R.string.settings_country);
        // Runs last because the presenter's answer, showCountries, sets an adapter on list, which
        // must already be found and given its layout manager.
        presenter.loadCountries(requireContext());
    }

    @Override
    public void showCountries(List<String> countries, String selectedCountryCode) {
        // Each call builds a fresh adapter and replaces any earlier one; a row click hands the
        // index the adapter reports straight to selectCountry.
        list.setAdapter(new StoreCountryListAdapter(selectedCountryCode, requireContext(), countries,
                index -> presenter.selectCountry(index, requireContext())));
    }

    @Override
    public void onCountryChanged() {
        Intent restart = new Intent(requireContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task and starts
        // MainActivity as its new root, so no screen of the previous store stays on the back
        // stack.
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(restart);
        requireActivity().finish();
    }
}
