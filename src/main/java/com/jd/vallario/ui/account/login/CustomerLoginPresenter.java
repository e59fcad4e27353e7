/*
 * Drives the sign-in form: start resets it, and login validates the email and password, checks the
 * network, then authenticates through the session manager. On success the email is stored or
 * forgotten in a private preferences file, following the remember-me box. If the guest cart holds
 * items, it is then pushed onto the customer through the cart manager. After that the form is
 * cleared and filled with the customer, and finishLogin runs whether the push succeeds or fails.
 * resetPassword and getGuestDetails use the same email check.
 */
package com.jd.vallario.ui.account.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.callback.ResultCallback;
import app.cart.CartManager;
import app.cart.CartRepository3;
import app.customer.SessionManager;
import app.data.model.ApiResponse;
import app.data.model.Customer2;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.mesh.FasciaConfig2;
import app.settings.SettingsRepository;

import cart.model.Cart2;
import cart.payment.PaymentManager;

import com.scotts.menswear.R;

import validators.PairValidator;

/**
 * Signs a customer in with email and password (remembering the email when asked), moves a guest basket onto the
 * account and asks Mesh for a password reset mail.
 */
public class CustomerLoginPresenter implements CustomerLoginContract$Presenter {

    /**
     * The private SharedPreferences file and key that hold the one remembered email;
     * loadRememberedEmail reads this entry and rememberEmail writes it.
     */
    private static final String PREFERENCES = "customer_login";
    private static final String KEY_REMEMBERED_EMAIL = "remembered_email";

    private final CustomerLoginContract$View view;
    private final SessionManager session;
    private final CartManager cartManager;
    private final CartRepository3 storage;
    private final FasciaConfig2 config;

    /** The holders hand in the payment and country repositories too; signing in needs neither of them. */
    public CustomerLoginPresenter(CustomerLoginContract$View view, SessionManager session, CartManager cartManager,
                                  PaymentManager paymentManager, SettingsRepository countries, CartRepository3 storage,
                                  FasciaConfig2 config) {
        this.view = view;
        this.session = session;
        this.cartManager = cartManager;
        this.storage = storage;
        this.config = config;
        // The presenter registers itself with the view at construction, so the view can call back
        // into it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // Returns the form to an idle state with no errors, for example after an earlier attempt
        // left a field error or the spinner showing.
        view.clearErrors();
        view.setLoading(false);
        view.showLoginForm();
    }

    /** Puts the email remembered at the last sign-in back into the form. */
    public void loadRememberedEmail(Context context) {
        // A missing key yields null, which unchecks remember-me and leaves the email field as it
        // is.
        String email = preferences(context).getString(KEY_REMEMBERED_EMAIL, null);
        view.setRememberMe(email != null);
        if (email != null) {
            view.setEmail(email);
        }
    }

    public void login(Context context) {
        view.hideKeyboard();
        view.clearErrors();

        // Only the email is trimmed; the password is checked and sent exactly as typed, so spaces
        // count.
        String email = view.getEmail().trim();
        String password = view.getPassword();

        // The checks run in order and stop at the first failure, so at most one field error shows:
        // an invalid email hides any password problem.
        if (!PairValidator.isValidEmail(email)) {
            view.showEmailError(context.getString(R.string.dialog_customer_login_no_email_provided_message));
            return;
        }
        if (PairValidator.isEmpty(password)) {
            view.showPasswordError(context.getString(R.string.enter_password));
            return;
        }

        // The same network status object is checked here and reused for authentication and for the
        // cart update.
        AppNetworkStatus networkStatus = new AppNetworkStatus(context);
        if (!networkStatus.isOnline()) {
            // When offline, no request is made and the view's message for code 1 is shown as a
            // general message rather than under a field.
            view.showMessage(view.getMessage(1), false);
            return;
        }

        // The spinner stays on until finishLogin or onError turns it off.
        view.setLoading(true);
        session.authenticate(networkStatus, context, email, password, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                // With remember-me unchecked this passes null, which deletes any email kept from
                // an earlier sign-in.
                rememberEmail(context, view.isRememberMeChecked() ? email : null);
                storage.clear();

                Cart2 guestCart = cartManager.getCart();
                // Only a cart with at least one counted item is pushed; a null or empty cart goes
                // straight to finishLogin.
                if (guestCart != null && CheckoutHelper.getInstance().countItems(guestCart) > 0) {
                    // the guest basket goes onto the account before the account opens
                    cartManager.updateCartDetails(context, networkStatus, false, null, guestCart, customer,
                            new ResultCallback<Cart2>() {
                                @Override
                                public void onSuccess(Cart2 cart) {
                                    finishLogin(context, customer);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    // A failed push still completes sign-in: the error code is
                                    // dropped and the customer is shown anyway.
                                    finishLogin(context, customer);
                                }
                            });
                } else {
                    finishLogin(context, customer);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                // Authentication errors appear under the password field, whatever the code.
                view.showPasswordError(view.getMessage(errorCode));
            }
        });
    }

    /**
     * The shared end of every successful sign-in path: spinner off, form emptied, then the
     * customer is handed to the view.
     */
    private void finishLogin(Context context, Customer2 customer) {
        view.setLoading(false);
        view.clearForm();
        view.fillCustomer(context, customer);
    }

    public void resetPassword(Context context) {
        view.hideKeyboard();
        view.clearErrors();
        String email = view.getEmail().trim();

        if (!PairValidator.isValidEmail(email)) {
            view.showEmailError(context.getString(R.string.dialog_customer_reset_password_no_email_provided_message));
            return;
        }

        view.setLoading(true);
        // Sends the trimmed email. Success shows a confirmation with that email formatted into it;
        // failure shows the view's message for the error code.
        session.fetchServiceResult(new AppNetworkStatus(context), email, new ResultCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                view.setLoading(false);
                view.showMessage(context.getString(R.string.customer_login_password_reset_sent, email), false);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showMessage(view.getMessage(errorCode), false);
            }
        });
    }

    /**
     * A guest's details for the order details (the keys OrderDetailsPresenter.restoreState reads), or null when the
     * email is refused.
     */
    public Bundle getGuestDetails(Context context) {
        view.hideKeyboard();
        view.clearErrors();
        String email = view.getEmail().trim();
        // Only the email is checked; phone and names go into the bundle as the view returns them,
        // and isGuest is always true.
        if (!PairValidator.isValidEmail(email)) {
            view.showEmailError(context.getString(R.string.dialog_customer_login_no_email_provided_message));
            return null;
        }
        Bundle details = new Bundle();
        details.putBoolean("isGuest", true);
        details.putString("emailAddress", email);
        details.putString("phoneNumber", view.getPhone());
        details.putString("firstName", view.getFirstName());
        details.putString("lastName", view.getLastName());
        return details;
    }

    /** The stores that take no customer accounts show the form without sign-in. */
    public boolean isAccountsAvailable() {
        Boolean available = config.getCustomerAccountsAvailable();
        // A missing setting counts as available: null or true gives true, and only false gives
        // false.
        return available == null || available;
    }

    private void rememberEmail(Context context, String email) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (email == null) {
            editor.remove(KEY_REMEMBERED_EMAIL);
        } else {
            editor.putString(KEY_REMEMBERED_EMAIL, email);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later loadRememberedEmail already sees the change.
        editor.apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
