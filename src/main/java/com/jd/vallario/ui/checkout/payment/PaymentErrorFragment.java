package com.jd.vallario.ui.checkout.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

/**
 * The payment error screen that the checkout shows over its payment step when a payment is not taken; try again
 * closes it and goes back to the payment step. PaymentErrorPresenter drives it.
 */
public class PaymentErrorFragment extends DialogFragment implements PaymentErrorContract$View {

    /**
     * Key of the fragment argument that holds the provider's message; newInstance writes it and
     * showError reads it.
     */
    private static final String ARG_MESSAGE = "message";

    private PaymentErrorContract$Presenter presenter;
    private CustomTextView errorText;

    /**
     * Fragment arguments are kept when the system re-creates the fragment, so the message is still
     * there after re-creation.
     */
    public static PaymentErrorFragment newInstance(String message) {
        PaymentErrorFragment fragment = new PaymentErrorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept here. The presenter field is assigned only through
        // setPresenter, and onViewCreated needs it to be set by then or it throws.
        new PaymentErrorPresenter(this);
    }

    @Override
    public void setPresenter(PaymentErrorContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_payment_error, container, false);
        errorText = root.findViewById(R.id.payment_error_text);
        // Try again only closes this screen. Nothing is resubmitted from here.
        root.findViewById(R.id.payment_error_retry_button).setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
        // the payment failed and is to be tried again: the presenter has the screen show why
        presenter.onRetry();
    }

    @Override
    public void showError() {
        String message = getArguments() != null ? getArguments().getString(ARG_MESSAGE) : null;
        String text = getString(R.string.payment_failed_description_text);
        // A null, empty or duplicate message shows the standard text alone. Otherwise the message
        // goes on a second line, as in "<description>\nCard declined".
        errorText.setText(message == null || message.isEmpty() || message.equals(text) ? text : text + "\n" + message);
        errorText.setVisibility(View.VISIBLE);
    }
}
