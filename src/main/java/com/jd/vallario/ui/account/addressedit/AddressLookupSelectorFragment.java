/*
 * Shows the addresses a presenter hands over in a dialog and returns the one the user taps. Once
 * the view exists, it starts the presenter and asks for the lookup results. The presenter answers
 * through showProgress, showLookupList or showEmptyState, which switch between the spinner, the
 * list and the empty text. A tap passes that address to the callback and closes the dialog.
 * setPresenter must run before the view is created, because onViewCreated calls the presenter
 * without a null check; the callback may stay unset.
 */
package com.jd.vallario.ui.account.addressedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.list.AddressLookupSelectorListAdapter;
import com.scotts.menswear.R;

import java.util.List;

/** A dialog of the addresses the last postcode lookup found; the one picked goes back to the address form. */
public class AddressLookupSelectorFragment extends DialogFragment implements AddressLookupSelectorContract$View {

    private AddressLookupSelectorPresenter presenter;
    private AddressEditCallback callback;

    private ListView addressList;
    private View emptyText;
    private View progress;

    public void setCallback(AddressEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPresenter(AddressLookupSelectorContract$Presenter presenter) {
        // The cast means only an AddressLookupSelectorPresenter can be given; any other
        // implementation of the contract throws ClassCastException here.
        this.presenter = (AddressLookupSelectorPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_address_lookup_selector, container, false);
        addressList = root.findViewById(R.id.address_lookup_selector_list);
        emptyText = root.findViewById(R.id.address_lookup_selector_empty);
        progress = root.findViewById(R.id.address_lookup_selector_progress);
        addressList.setOnItemClickListener((parent, view, position, id) -> {
            // The row's item comes from the list's adapter, so this cast holds only while the
            // adapter set in showLookupList holds CustomerAddress objects.
            CustomerAddress address = (CustomerAddress) parent.getItemAtPosition(position);
            if (callback != null) {
                callback.onAddressAction(address);
            }
            // The dialog closes after every tap, even when no callback is set and the address goes
            // nowhere.
            dismiss();
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
        presenter.loadLookupResults();
    }

    @Override
    public void showLookupList(List<CustomerAddress> items) {
        progress.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        // Each result builds a new adapter, so a second call replaces the earlier items instead of
        // adding to them.
        addressList.setAdapter(new AddressLookupSelectorListAdapter(requireActivity(),
                R.layout.address_lookup_selector_list_item, items, getString(R.string.address_lookup_selector_title)));
        addressList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        progress.setVisibility(View.GONE);
        addressList.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // The list's visibility is left as it was, so the spinner can appear over results already
        // shown.
        progress.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
    }
}
