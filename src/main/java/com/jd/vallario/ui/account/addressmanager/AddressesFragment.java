/*
 * Shows one customer's saved addresses, identified by the id that newInstance stores in the
 * arguments. The presenter is initialized when the view is created and asked to reload on each
 * resume. It answers through showAddresses, showMessage, setLoading and the other view methods,
 * and each of them first passes through onMainThread, so a call from another thread is reposted to
 * the main thread. Taps on rows come back through AddressActionListener and go to the presenter,
 * either to save or to remove an address. The add button asks the holder to open the "AddressEdit"
 * screen for the same customer.
 */
package com.jd.vallario.ui.account.addressmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import address.AddressActionListener;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.list.AddressManagerListAdapter;
import com.scotts.menswear.R;

import java.util.List;

/** The customer's address book: the saved addresses, the primary one chosen, one removed, a new one added. */
public class AddressesFragment extends Fragment implements AddressManagerContract$View, AddressActionListener {

    /**
     * This is the argument key that newInstance writes and getCustomerId reads back.
     */
    private static final String ARG_CUSTOMER_ID = "customerId";

    /**
     * This handler serves two uses: reposting view calls that arrive off the main thread, and the
     * delayed hiding of non-persistent messages.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private AddressManagerPresenter presenter;
    private AccountFragmentUpdateListener updateListener;

    private RecyclerView addressList;
    private TextView emptyText;
    private TextView messageText;
    private View loading;

    public static AddressesFragment newInstance(String customerId) {
        AddressesFragment fragment = new AddressesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    private String getCustomerId() {
        // Returns null when the fragment was built without newInstance; that null then reaches the
        // presenter and the add button as is.
        return getArguments() != null ? getArguments().getString(ARG_CUSTOMER_ID) : null;
    }

    @Override
    public void setPresenter(AddressManagerContract$Presenter presenter) {
        // The cast means only an AddressManagerPresenter can be given; any other implementation of
        // the contract throws ClassCastException.
        this.presenter = (AddressManagerPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_addresses, container, false);
        addressList = root.findViewById(R.id.address_manager_list);
        emptyText = root.findViewById(R.id.address_manager_empty);
        messageText = root.findViewById(R.id.address_manager_message);
        loading = root.findViewById(R.id.address_progress_container);
        // The layout manager is set once here; showAddresses only swaps the adapter.
        addressList.setLayoutManager(new LinearLayoutManager(requireContext()));
        root.findViewById(R.id.address_manager_add_button).setOnClickListener(v -> {
            if (updateListener != null) {
                // the holders route a screen key with the customer id
                updateListener.showScreen("AddressEdit", getCustomerId());
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPresenter must have run before this point, since the presenter is called without a
        // null check.
        presenter.initialize(getCustomerId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the address editor: the list shows what the session now holds
        if (presenter != null && getView() != null) {
            // Because onResume follows view creation, the first display runs both initialize and
            // this load, one after the other.
            presenter.loadAddresses(getCustomerId());
        }
    }

    /**
     * Returns true only when the caller may touch views right now: it is on the main thread and
     * the fragment still has a view. From another thread, it posts the action and returns false,
     * and the reposted run checks again. On the main thread with no view, the call is dropped.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded() && getView() != null;
    }

    @Override
    public void showAddresses(List<CustomerAddress> addresses) {
        // The lambda calls this same method again once it is on the main thread, where the check
        // either passes or drops the call.
        if (!onMainThread(() -> showAddresses(addresses))) return;
        addressList.setAdapter(new AddressManagerListAdapter(addresses, this, true));
        // For example, an empty list shows the empty text and hides the RecyclerView; one or more
        // addresses do the reverse.
        emptyText.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
        addressList.setVisibility(addresses.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The text for a code of the customer calls (54 address saved, 1 offline, 36 address not found). */
    @Override
    public String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 54: return getString(R.string.address_manager_saved);
            case 1: return getString(R.string.check_internet);
            case 36: return getString(R.string.address_manager_not_found);
            // Any other code, including 0 or a negative one, gets the generic failure text.
            default: return getString(R.string.address_manager_failed);
        }
    }

    @Override
    public void showMessage(String message, boolean persistent) {
        if (!onMainThread(() -> showMessage(message, persistent))) return;
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        // A non-persistent message hides itself after 4000 ms; a persistent one stays until
        // showInitialState hides it.
        if (!persistent) {
            mainThread.postDelayed(() -> {
                // The delayed runnable can fire after the fragment has left its host, so it checks
                // isAdded before touching the view.
                if (isAdded()) messageText.setVisibility(View.GONE);
            }, 4000);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The loading state is also passed to the holder, so both this screen's spinner and the
        // holder's follow it.
        if (updateListener != null) {
            updateListener.setLoading(isLoading);
        }
    }

    /** The chosen address is now the primary one: the book stays, with the list the presenter reloaded. */
    @Override
    public void onAddressSaved() {
        if (!onMainThread(this::onAddressSaved)) return;
        // Only the spinner is hidden here; the list changes when the presenter calls showAddresses
        // again.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void showInitialState() {
        if (!onMainThread(this::showInitialState)) return;
        messageText.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onAddressSelected(CustomerAddress address) {
        // A tap on the address already marked primary sends nothing to the presenter.
        if (!address.isPrimaryAddress()) {
            presenter.saveAddress(address, requireContext());
        }
    }

    @Override
    public void onDeleteAddress(CustomerAddress address) {
        // A delete goes straight to the presenter; this class asks for no confirmation first.
        presenter.removeAddress(requireContext(), address);
    }
}
