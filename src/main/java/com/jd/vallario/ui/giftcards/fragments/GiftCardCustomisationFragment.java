/*
 * Collects the e-gift card personalisation form and has GiftCardCustomisationPresenter validate
 * it. On the presenter's submitRequest, it adds the card to the basket through the cart manager.
 * Small listener classes clear a field's error when it is touched and check the phone number as it
 * is typed. The date and time dialogs report to the presenter, whose showSelectedDate and
 * showSelectedTime calls store the strings sent later. The presenter must be set before
 * onViewCreated, which calls start() on it. Cart callbacks may run off the main thread and are
 * moved back to it before touching views.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.callback.ResultCallback;
import app.cart.CartManager;
import app.giftcard.GiftCardDelivery;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

import cart.model.Cart2;

import com.jd.vallario.ui.giftcards.activity.GiftCardListener;
import com.scotts.menswear.R;

/**
 * Personalises an e-gift card (recipient, email or SMS, sender, message, delivery day and time) and adds it to the
 * basket with that delivery. Created with the e-gift card's SKU (a product of type VIRTUAL_GIFTCARD).
 */
public class GiftCardCustomisationFragment extends Fragment implements GiftCardCustomisationContract$View {

    /**
     * Main-looper handler used by onMain.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Key for the SKU in the arguments bundle; arguments survive re-creation, so submit and
     * submitRequest read the SKU from there.
     */
    private static final String ARG_SKU = "sku";

    private GiftCardCustomisationPresenter presenter;
    private CartManager cartManager;
    private GiftCardListener listener;

    private EditText recipientInput;
    private RadioGroup methodGroup;
    private EditText emailInput;
    private EditText phoneInput;
    private EditText senderInput;
    private EditText emailMessageInput;
    private EditText smsMessageInput;
    private TextView dateText;
    private TextView timeText;
    private Button submitButton;
    private ProgressBar progress;
    private TextView statusText;

    /**
     * Last picked delivery day and time, in day-month-year and hour:minute form; both are null
     * until the dialogs are used, and this class does not save them across re-creation.
     */
    private String selectedDate;
    private String selectedTime;

    public static GiftCardCustomisationFragment newInstance(String sku) {
        GiftCardCustomisationFragment fragment = new GiftCardCustomisationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SKU, sku);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(GiftCardCustomisationContract$Presenter presenter) {
        this.presenter = (GiftCardCustomisationPresenter) presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cart manager is fetched from ServiceFactory on each attach.
        cartManager = ServiceFactory.createClient();
        // The listener is optional; a host that does not implement GiftCardListener still gets the
        // basket status but no callback.
        if (context instanceof GiftCardListener) {
            listener = (GiftCardListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gift_card_customisation, container, false);
        recipientInput = root.findViewById(R.id.gift_card_recipient);
        methodGroup = root.findViewById(R.id.gift_card_delivery_method);
        emailInput = root.findViewById(R.id.gift_card_email);
        phoneInput = root.findViewById(R.id.gift_card_phone);
        senderInput = root.findViewById(R.id.gift_card_sender);
        emailMessageInput = root.findViewById(R.id.gift_card_email_message);
        smsMessageInput = root.findViewById(R.id.gift_card_sms_message);
        dateText = root.findViewById(R.id.gift_card_date);
        timeText = root.findViewById(R.id.gift_card_time);
        submitButton = root.findViewById(R.id.gift_card_submit);
        progress = root.findViewById(R.id.gift_card_progress);
        statusText = root.findViewById(R.id.gift_card_status);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching a field clears its error, while the phone field is re-validated on every change
        // instead.
        recipientInput.setOnTouchListener(new GiftCardRecipientTouchListener(this));
        emailInput.setOnTouchListener(new GiftCardEmailTouchListener(this));
        phoneInput.addTextChangedListener(new GiftCardPhoneTextWatcher(this));
        senderInput.setOnTouchListener(new GiftCardSenderTouchListener(this));
        emailMessageInput.setOnTouchListener(new GiftCardEmailMessageTouchListener(this));
        smsMessageInput.setOnTouchListener(new GiftCardSmsMessageTouchListener(this));
        // Any change of radio button swaps which contact and message fields are shown.
        methodGroup.setOnCheckedChangeListener((group, checkedId) -> showMethod(isEmail()));
        // The dialogs deliver the picked values to the presenter, not to this fragment directly.
        dateText.setOnClickListener(v -> GiftCardDateDialog.newInstance(presenter::showDate)
                .show(getChildFragmentManager(), "gift_card_date"));
        timeText.setOnClickListener(v -> GiftCardTimeDialog.newInstance(presenter::showTime)
                .show(getChildFragmentManager(), "gift_card_time"));
        submitButton.setOnClickListener(v -> submit());
        // Hidden at start; setSending and the cart callbacks show them later.
        progress.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        // Applies the initial radio state before the presenter starts.
        showMethod(isEmail());
        presenter.start();
    }

    private boolean isEmail() {
        // Anything but the SMS button counts as email, including no button checked (id -1).
        return methodGroup.getCheckedRadioButtonId() != R.id.gift_card_method_sms;
    }

    private void showMethod(boolean email) {
        emailInput.setVisibility(email ? View.VISIBLE : View.GONE);
        emailMessageInput.setVisibility(email ? View.VISIBLE : View.GONE);
        phoneInput.setVisibility(email ? View.GONE : View.VISIBLE);
        smsMessageInput.setVisibility(email ? View.GONE : View.VISIBLE);
    }

    private void submit() {
        boolean email = isEmail();
        // Only the message for the chosen method is validated.
        String message = (email ? emailMessageInput : smsMessageInput).getText().toString().trim();
        if (presenter.validateForm(recipientInput.getText().toString().trim(), emailInput.getText().toString().trim(),
                phoneInput.getText().toString().trim(), senderInput.getText().toString().trim(), message, email)) {
            // The submission carries both contacts and both messages, plus the stored date and
            // time, which may still be null.
            presenter.submitGiftCard(requireArguments().getString(ARG_SKU), email, emailInput.getText().toString().trim(),
                    phoneInput.getText().toString().trim(), senderInput.getText().toString().trim(),
                    recipientInput.getText().toString().trim(), selectedDate, emailMessageInput.getText().toString().trim(),
                    smsMessageInput.getText().toString().trim(), selectedTime);
        }
    }

    @Override
    public void submitRequest(GiftCardDelivery delivery) {
        final String sku = requireArguments().getString(ARG_SKU);
        // The application context goes to the cart call so the request does not depend on this
        // fragment's host; the isAdded checks below skip UI work if the fragment has gone.
        final Context context = requireContext().getApplicationContext();
        setSending(true);
        // Adds one unit of the SKU with the delivery and the store country code.
        cartManager.addItem(context, new AppNetworkStatus(context), sku, "1", null, delivery,
                FasciaConfig2.getInstance().getStoreCountryCode(), new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        onMain(() -> {
                            // The callback can outlive the fragment, so a detached fragment
                            // ignores it.
                            if (!isAdded()) {
                                return;
                            }
                            setSending(false);
                            statusText.setText(R.string.gift_card_added_to_basket);
                            statusText.setVisibility(View.VISIBLE);
                            if (listener != null) {
                                // Lets the host finish with the SKU; GiftCardActivity returns
                                // RESULT_OK at this point.
                                listener.onCardUpdated(sku, false);
                            }
                        });
                    }

                    @Override
                    public void onError(int code) {
                        onMain(() -> {
                            if (!isAdded()) {
                                return;
                            }
                            setSending(false);
                            // Code 1 shows the connection message; every other code shows the
                            // generic add failure.
                            statusText.setText(code == 1 ? R.string.check_internet : R.string.gift_card_add_failed);
                            statusText.setVisibility(View.VISIBLE);
                        });
                    }
                });
    }

    /**
     * Also hides the status line, so an old success or failure message is cleared whenever sending
     * starts or ends, before a callback shows the new one.
     */
    private void setSending(boolean sending) {
        progress.setVisibility(sending ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!sending);
        statusText.setVisibility(View.GONE);
    }

    @Override
    public void showSelectedDate(String year, String month, String day) {
        // Joins the parts in day-month-year order with hyphens, exactly as the presenter formatted
        // them.
        selectedDate = day + "-" + month + "-" + year;
        dateText.setText(getString(R.string.gift_card_delivery_date, selectedDate));
    }

    @Override
    public void showSelectedTime(String hour, String minute) {
        // Joins the parts as hour:minute, exactly as the presenter formatted them.
        selectedTime = hour + ":" + minute;
        timeText.setText(getString(R.string.gift_card_delivery_time, selectedTime));
    }

    @Override
    public void setRecipientError(boolean error) {
        recipientInput.setError(error ? getString(R.string.gift_card_recipient_error) : null);
    }

    @Override
    public void setEmailError(boolean error) {
        emailInput.setError(error ? getString(R.string.gift_card_email_error) : null);
    }

    @Override
    public void setPhoneError(boolean error) {
        phoneInput.setError(error ? getString(R.string.gift_card_phone_error) : null);
    }

    @Override
    public void setSenderError(boolean error) {
        senderInput.setError(error ? getString(R.string.gift_card_sender_error) : null);
    }

    @Override
    public void setMessageError(boolean isEmail, boolean error) {
        EditText input = isEmail ? emailMessageInput : smsMessageInput;
        input.setError(error ? getString(R.string.gift_card_message_error) : null);
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
