/*
 * Lets a guest look up an order by its number plus an email, mobile or last name, and shows why a
 * lookup failed. The click handler trims the four inputs and hands them to the presenter, which
 * answers through showErrorCode, showLoading or showGuestOrder. The presenter must be set through
 * setPresenter before the view is created, because onViewCreated starts it at once. The hosting
 * activity must implement OnOrdersInteractionListener, since loading and the found order are
 * passed on to it by a cast.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.logging.AppNetworkStatus;

import com.jd.vallario.ui.orders.OnOrdersInteractionListener;
import com.scotts.menswear.R;

/** A guest's order lookup: the order number and the email (or mobile) the order was placed with. */
public class GuestOrderTrackingFragment extends Fragment implements GuestOrderTrackingContract$View {

    /**
     * Bundle key for an order number that prefills the order number field when the fragment is
     * created.
     */
    private static final String ARG_ORDER_ID = "orderId";

    /**
     * Set through setPresenter and never checked for null, so onViewCreated and the track button
     * both need it set first.
     */
    private GuestOrderTrackingContract$Presenter presenter;

    private EditText orderNumberInput;
    private EditText emailInput;
    private EditText mobileInput;
    private EditText lastNameInput;
    private TextView errorText;

    public static GuestOrderTrackingFragment newInstance(String orderId) {
        GuestOrderTrackingFragment fragment = new GuestOrderTrackingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(GuestOrderTrackingContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guest_order_tracking, container, false);
        orderNumberInput = root.findViewById(R.id.guest_order_number);
        emailInput = root.findViewById(R.id.guest_order_email);
        mobileInput = root.findViewById(R.id.guest_order_mobile);
        lastNameInput = root.findViewById(R.id.guest_order_last_name);
        errorText = root.findViewById(R.id.guest_order_error);
        // A missing argument bundle or key leaves the order number field empty for the guest to
        // type.
        String orderId = getArguments() != null ? getArguments().getString(ARG_ORDER_ID) : null;
        if (orderId != null) {
            orderNumberInput.setText(orderId);
        }
        // Each tap hides the previous error first, so a stale message is not left showing beside a
        // new answer.
        root.findViewById(R.id.guest_order_track_button).setOnClickListener(v -> {
            errorText.setVisibility(View.GONE);
            // The network status is built from the current context on each tap, not kept from an
            // earlier one.
            presenter.trackGuestOrder(new AppNetworkStatus(requireContext()), text(orderNumberInput),
                    text(emailInput), text(mobileInput), text(lastNameInput));
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    /**
     * Trimming means a field holding only spaces reaches the presenter as an empty string, and "
     * AB12 " arrives as "AB12".
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * 6 no order number, 11 no email or mobile; the order lookup answers 1 for any failure, which is "offline" only
     * when the device is; anything else: no order matches.
     */
    @Override
    public void showErrorCode(int errorCode) {
        // The answer can arrive after the fragment is detached, and requireContext below would
        // throw then, so the error is dropped.
        if (!isAdded()) return;
        int message;
        switch (errorCode) {
            case 6: message = R.string.guest_order_number_missing; break;
            case 11: message = R.string.guest_order_contact_missing; break;
            case 1:
                // Connectivity is checked when the error is shown, not when the request was sent.
                message = new AppNetworkStatus(requireContext()).isOnline()
                        ? R.string.guest_order_not_found : R.string.check_internet;
                break;
            default: message = R.string.guest_order_not_found; break;
        }
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Only the order number and email are passed on; the activity shows the found order.
     */
    @Override
    public void showGuestOrder(String orderNumber, String email, String mobile) {
        ((OnOrdersInteractionListener) requireActivity()).onGuestOrderRequested(orderNumber, false, email);
    }

    /**
     * Loading is shown by the activity, not by this fragment, so turning it off is left to the
     * activity.
     */
    @Override
    public void showLoading() {
        ((OnOrdersInteractionListener) requireActivity()).setLoading(true);
    }
}
