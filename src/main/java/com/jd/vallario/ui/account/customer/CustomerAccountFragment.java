/*
 * Shows the signed-in customer's account and routes its menu. onCreateView builds the views, then
 * onViewCreated asks the presenter for the customer's data and cart state. The presenter answers
 * through the contract's set and show methods. Each of those runs through onMainThread, which
 * reposts a call from another thread onto the main looper and drops it once the fragment is
 * detached or has no view. Menu taps send a screen key with the customer id to the update
 * listener, start the orders activity, or call the presenter to sign up, sign out or retry. The
 * customer id travels only in the fragment's arguments, which newInstance sets.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Intent;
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

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.scotts.menswear.R;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.StoredCard;

import java.text.DateFormat;
import java.util.Date;

import app.logging.AppNetworkStatus;

/**
 * The signed-in customer's account summary: name and email, primary addresses, the first stored card, the loyalty
 * banner and the menu of account entries (details, address book, stored cards, orders, Klarna in-store, messages,
 * sign out).
 */
public class CustomerAccountFragment extends Fragment implements CustomerAccountContract$View, ActionBarProperties {

    /**
     * Argument key under which newInstance stores the customer id and customerId() reads it back.
     */
    private static final String ARG_CUSTOMER_ID = "customerId";

    /**
     * Handler on the main looper; onMainThread posts here the calls that arrive from other
     * threads.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Set through setPresenter before the view is created. onViewCreated skips loading while it is
     * null, but the click handlers and onBiometricSucceeded call it without a check.
     */
    private CustomerAccountPresenter presenter;
    /**
     * Receives screen keys, the loading state and the sign-out refresh. setUpdateListener and
     * setAccountListener both write it, so the last call wins, and every use checks it for null.
     */
    private AccountFragmentUpdateListener updateListener;
    /**
     * Receives the in-store sign-up session. It is written by both setKlarnaUpdateListener and
     * setDetailsListener, so the last call wins.
     */
    private KlarnaInstoreUpdateListener klarnaUpdateListener;

    private View content;
    private View loading;
    private View retryButton;
    private TextView nameText;
    private TextView emailText;
    private TextView messageText;
    private View addressSection;
    private TextView billingAddressText;
    private TextView deliveryAddressText;
    private View paymentSection;
    private TextView paymentText;
    private TextView expiryText;
    private TextView loyaltyText;
    private TextView statusText;
    private View klarnaButton;
    private View wishListButton;
    private View nikeCard;
    private View signInPrompt;

    /**
     * The customer id goes into the arguments, which the framework keeps when it recreates the
     * fragment; a fragment made without this factory gets null from customerId().
     */
    public static CustomerAccountFragment newInstance(String customerId) {
        CustomerAccountFragment fragment = new CustomerAccountFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    public void setAccountListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    public void setKlarnaUpdateListener(KlarnaInstoreUpdateListener listener) {
        klarnaUpdateListener = listener;
    }

    public void setDetailsListener(KlarnaInstoreUpdateListener listener) {
        klarnaUpdateListener = listener;
    }

    @Override
    public void setPresenter(CustomerAccountContract$Presenter presenter) {
        this.presenter = (CustomerAccountPresenter) presenter;
    }

    /**
     * Null when the fragment has no arguments or the id was stored as null; that null is passed on
     * to the listener and presenter as it is.
     */
    private String customerId() {
        return getArguments() != null ? getArguments().getString(ARG_CUSTOMER_ID) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_account, container, false);
        content = root.findViewById(R.id.customer_account_content);
        loading = root.findViewById(R.id.customer_account_loading);
        retryButton = root.findViewById(R.id.customer_account_retry_button);
        nameText = root.findViewById(R.id.customer_account_name);
        emailText = root.findViewById(R.id.customer_account_email);
        messageText = root.findViewById(R.id.customer_account_message);
        addressSection = root.findViewById(R.id.customer_account_address_section);
        billingAddressText = root.findViewById(R.id.customer_account_billing_address);
        deliveryAddressText = root.findViewById(R.id.customer_account_delivery_address);
        paymentSection = root.findViewById(R.id.customer_account_payment_section);
        paymentText = root.findViewById(R.id.customer_account_payment_card);
        expiryText = root.findViewById(R.id.customer_account_loyalty_expiry);
        loyaltyText = root.findViewById(R.id.customer_account_loyalty_banner);
        statusText = root.findViewById(R.id.customer_account_returns_link);
        klarnaButton = root.findViewById(R.id.customer_account_klarna_button);
        wishListButton = root.findViewById(R.id.customer_account_wishlist_button);
        nikeCard = root.findViewById(R.id.customer_account_nike_connect);
        signInPrompt = root.findViewById(R.id.customer_account_biometric_prompt);

        // Every menu entry except orders goes through showScreen, so these taps do nothing until
        // an update listener is set. Orders starts its activity directly from this fragment's
        // context.
        root.findViewById(R.id.customer_account_details_button).setOnClickListener(v -> showScreen("CustomerDetails"));
        root.findViewById(R.id.customer_account_addresses_button).setOnClickListener(v -> showScreen("AddressBook"));
        root.findViewById(R.id.customer_account_cards_button).setOnClickListener(v -> showScreen("StoredCards"));
        root.findViewById(R.id.customer_account_messages_button).setOnClickListener(v -> showScreen("MessageCenter"));
        root.findViewById(R.id.customer_account_orders_button).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), OrdersActivity.class)));
        // Sign-up and sign-out go straight to the presenter with the current context, so the
        // presenter must be set before the first tap.
        klarnaButton.setOnClickListener(v -> presenter.signUpKlarna(requireContext()));
        root.findViewById(R.id.customer_account_logout_button).setOnClickListener(v -> presenter.logout(requireContext()));
        // Each retry tap builds a fresh network status from the current context and asks the
        // presenter to reload with the same customer id.
        retryButton.setOnClickListener(v ->
                presenter.refreshAddress(requireContext(), customerId(), new AppNetworkStatus(requireContext())));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only once the views are bound, so the presenter's answers find their
        // fields. Customer data is requested before the cart state.
        if (presenter != null) {
            presenter.loadCustomerData(requireContext(), customerId(), new AppNetworkStatus(requireContext()));
            presenter.refreshCartState();
        }
    }

    private void showScreen(String screen) {
        if (updateListener != null) {
            updateListener.showScreen(screen, customerId());
        }
    }

    /**
     * Returns true only when the caller may touch the views now: on the main thread, with the
     * fragment attached and its view alive. Off the main thread it posts the same call and returns
     * false, so the caller stops at once. The call then runs again from the post, where the
     * attached and view checks are made.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the customer calls may answer on their own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded() && getView() != null;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getErrorMessage(int errorCode) {
        // Maps a code to a text. For example, showConflictError passes 409 and gets the conflict
        // text, while a code not listed, such as 500, falls to the generic load-failed text.
        switch (errorCode) {
            case 1: return getString(R.string.check_internet);
            case 38: return getString(R.string.customer_account_wrong_customer);
            case 409: return getString(R.string.customer_account_klarna_conflict);
            default: return getString(R.string.customer_account_load_failed);
        }
    }

    @Override
    public String formatDate(Date date, DateFormat dateFormat) {
        // Formats with the formatter the caller passes, so the pattern and locale are the caller's
        // choice.
        return dateFormat.format(date);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        setVisible(loading, isLoading);
        // The loading state also goes to the update listener when one is set.
        if (updateListener != null) {
            updateListener.setLoading(isLoading);
        }
    }

    @Override
    public void setRetryVisible(boolean visible) {
        if (!onMainThread(() -> setRetryVisible(visible))) return;
        setVisible(retryButton, visible);
        // Showing retry always puts the offline text into the message. Hiding retry also hides the
        // message, whatever text another call had put there.
        if (visible) {
            messageText.setText(R.string.check_internet);
        }
        setVisible(messageText, visible);
    }

    @Override
    public void setProfileLoaded(boolean loaded) {
        if (!onMainThread(() -> setProfileLoaded(loaded))) return;
        setVisible(content, loaded);
    }

    @Override
    public void setCustomerName(String name) {
        if (!onMainThread(() -> setCustomerName(name))) return;
        nameText.setText(name);
    }

    @Override
    public void setEmail(String email) {
        if (!onMainThread(() -> setEmail(email))) return;
        emailText.setText(email);
    }

    @Override
    public void setAddressSectionVisible(boolean visible) {
        if (!onMainThread(() -> setAddressSectionVisible(visible))) return;
        setVisible(addressSection, visible);
    }

    @Override
    public void setExpiryVisible(boolean visible) {
        if (!onMainThread(() -> setExpiryVisible(visible))) return;
        setVisible(expiryText, visible);
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        if (!onMainThread(() -> setExpiryDate(expiryDate))) return;
        // The text fills the argument of the loyalty-expiry string resource, so the caller passes
        // a date that is already formatted.
        expiryText.setText(getString(R.string.customer_account_loyalty_expiry, expiryDate));
    }

    @Override
    public void setDetailsVisible(boolean visible) {
        // Shows or hides the loyalty banner. setInfoText also sets that banner's visibility from
        // its text, so whichever of the two runs last decides.
        if (!onMainThread(() -> setDetailsVisible(visible))) return;
        setVisible(loyaltyText, visible);
    }

    @Override
    public void setAddresses(String billingAddress, String deliveryAddress) {
        if (!onMainThread(() -> setAddresses(billingAddress, deliveryAddress))) return;
        billingAddressText.setText(billingAddress);
        deliveryAddressText.setText(deliveryAddress);
    }

    @Override
    public void setCardAvailable(boolean available) {
        if (!onMainThread(() -> setCardAvailable(available))) return;
        setVisible(nikeCard, available);
    }

    @Override
    public void setPaymentAvailable(boolean available) {
        if (!onMainThread(() -> setPaymentAvailable(available))) return;
        setVisible(paymentSection, available);
    }

    @Override
    public void setCartAvailable(boolean available) {
        if (!onMainThread(() -> setCartAvailable(available))) return;
        // a customer who has signed up to Klarna in-store gets the entry to the payment code
        setVisible(klarnaButton, available);
    }

    @Override
    public void setFeatureEnabled(boolean enabled) {
        if (!onMainThread(() -> setFeatureEnabled(enabled))) return;
        setVisible(wishListButton, enabled);
    }

    @Override
    public void setPaymentMethod(StoredCard paymentCard) {
        // Expects a non-null card, since its type and number are read to fill the payment string
        // resource.
        if (!onMainThread(() -> setPaymentMethod(paymentCard))) return;
        paymentText.setText(getString(R.string.customer_account_payment_card, paymentCard.getType(), paymentCard.getCardNumber()));
    }

    @Override
    public void showSignInPrompt() {
        if (!onMainThread(this::showSignInPrompt)) return;
        setVisible(signInPrompt, true);
    }

    @Override
    public void showLoggedIn() {
        if (!onMainThread(this::showLoggedIn)) return;
        // setProfileLoaded and showLoggedOut toggle the same content view, so the last of these
        // calls decides whether the account shows.
        setVisible(signInPrompt, false);
        setVisible(content, true);
    }

    @Override
    public void showLoggedOut() {
        if (!onMainThread(this::showLoggedOut)) return;
        setVisible(content, false);
        showMessageText(getString(R.string.customer_account_signed_out));
    }

    @Override
    public void showNoItems() {
        if (!onMainThread(this::showNoItems)) return;
        showMessageText(getString(R.string.customer_account_klarna_not_available));
    }

    @Override
    public void showMissingInput() {
        if (!onMainThread(this::showMissingInput)) return;
        // Besides showing the not-signed-in text, this hides the loading view.
        setVisible(loading, false);
        showMessageText(getString(R.string.customer_account_not_signed_in));
    }

    @Override
    public void showConflictError() {
        if (!onMainThread(this::showConflictError)) return;
        showMessageText(getErrorMessage(409));
    }

    @Override
    public void setStatusText(String text) {
        if (!onMainThread(() -> setStatusText(text))) return;
        statusText.setText(text);
        // The status line is hidden for null or empty text, so an empty string clears it from the
        // screen.
        setVisible(statusText, text != null && !text.isEmpty());
    }

    @Override
    public void setInfoText(String text, boolean active) {
        if (!onMainThread(() -> setInfoText(text, active))) return;
        // The active flag sets the banner's enabled state, and the banner is shown only for
        // non-empty text.
        loyaltyText.setText(text);
        loyaltyText.setEnabled(active);
        setVisible(loyaltyText, text != null && !text.isEmpty());
    }

    @Override
    public void showError(String message) {
        if (!onMainThread(() -> showError(message))) return;
        showMessageText(message);
    }

    /**
     * Used by the show methods after their main-thread check, so it touches the views directly.
     * The message stays visible until setRetryVisible(false) or showProgress hides it.
     */
    private void showMessageText(String message) {
        messageText.setText(message);
        setVisible(messageText, true);
    }

    @Override
    public void showBiometricUnavailable() {
        if (!onMainThread(this::showBiometricUnavailable)) return;
        showMessageText(getString(R.string.customer_account_biometric_unavailable));
    }

    @Override
    public void showBiometricError() {
        if (!onMainThread(this::showBiometricError)) return;
        showMessageText(getString(R.string.customer_account_biometric_failed));
    }

    @Override
    public void onBiometricSucceeded() {
        if (!onMainThread(this::onBiometricSucceeded)) return;
        // Hides the prompt and makes the same customer-data request as onViewCreated, without the
        // cart refresh; the presenter is used here without a null check.
        setVisible(signInPrompt, false);
        presenter.loadCustomerData(requireContext(), customerId(), new AppNetworkStatus(requireContext()));
    }

    @Override
    public void showKlarnaSignUp(KlarnaInstoreToken klarnaInstoreToken) {
        if (!onMainThread(() -> showKlarnaSignUp(klarnaInstoreToken))) return;
        // The session URL and id go to the in-store listener; with no listener set, the token is
        // dropped.
        if (klarnaUpdateListener != null) {
            klarnaUpdateListener.onDetailsUpdated(klarnaInstoreToken.getSessionUrl(), klarnaInstoreToken.getSessionId());
        }
    }

    @Override
    public void showProgress() {
        if (!onMainThread(this::showProgress)) return;
        // Clears the message and the retry button, so an earlier error does not stay on screen
        // while new work runs.
        setVisible(messageText, false);
        setVisible(retryButton, false);
    }

    @Override
    public void finish() {
        if (!onMainThread(this::finish)) return;
        // signed out: the holder puts the login screen back
        if (updateListener != null) {
            updateListener.onAccountRefresh();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.customer_account_title);
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.LOGOUT;
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }
}
