/*
 * Validates the typed credentials, authenticates through the session manager, and on success
 * either updates the current cart for the customer or finishes at once. login is the entry point:
 * it hides the keyboard, reads the fields, validates, checks connectivity, then calls authenticate
 * with a callback. A successful authentication stores the customer in user, which the cart
 * callbacks later report. Failures show a message and are tracked. A successful authentication is
 * tracked as a sign-in even when the later cart update fails.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;

import app.data.model.Customer2;

import app.cart.CartManager;

import app.callback.ResultCallback;

import app.customer.SessionManager;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;

import cart.model.Cart2;

import com.scotts.menswear.R;

import settings.AppSettings;

import utils.DateUtils;

public class JDXUnlimitedLoginPresenter implements JDXUnlimitedLoginContract$Presenter {

    private JDXUnlimitedLoginContract$View view;
    private AppNetworkStatus networkChecker;
    private SessionManager authClient;
    private Customer2 user;
    /**
     * Despite its name, this is the cart manager: it supplies the current cart and performs the
     * cart update after sign-in.
     */
    private CartManager settings;

    JDXUnlimitedLoginPresenter(JDXUnlimitedLoginContract$View view, AppNetworkStatus networkChecker,
                                 SessionManager authClient, CartManager settings) {
        this.view = view;
        this.authClient = authClient;
        this.view.setPresenter(this);
        this.networkChecker = networkChecker;
        this.settings = settings;
    }

    @Override
    public void start() {}

    private boolean isValidEmail(String email){
        return AppSettings.EMAIL_PATTERN.matcher(email).matches();
    }

    private boolean validateInput(String email, String password){

        String message = "";
        boolean isValid = true;

        // Check email
        if(email.length() == 0 || !isValidEmail(email)){
            message = view.getString3(R.string.dialog_customer_reset_password_no_email_provided_message);
            isValid = false;
        }else if(password.length() == 0){
            // Check password
            message = view.getString3(R.string.enter_password);
            isValid = false;
        }

        // Input failures are shown as error-styled messages and tracked with null id and email.
        if(!isValid){
            // Show error message
            view.showMessage(message, true);
            view.trackLogin(false, message, null, null);
        }

        return isValid;
    }

    private void mergeGuestData(Context context, Customer2 customer, Cart2 guestCart) {

        // Shown again although login already showed it; both callbacks below hide it.
        view.showLoading(true);

        settings.updateCartDetails(context,
                                   networkChecker,
                                   false,
                                   null,
                                   guestCart,
                                   customer,
                                   new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart2) {

                // A null cart from a successful update closes the dialog without reporting the
                // login to the host.
                if(cart2 != null){
                    view.onLoginSuccess(user);
                }

                view.showLoading(false);
                view.dismissDialog();
                view.logError(customer.getEmail());
            }

            @Override
            public void onError(int errorCode) {
                // On failure the sign-in still counts. After a message that is not error-styled,
                // the host is told of the login and the dialog closes.
                view.showLoading(false);
                view.showMessage(view.getErrorMessage(errorCode), false);
                view.onLoginSuccess(user);
                view.dismissDialog();
            }
        });
    }

    @Override
    public void login(Context context){

        // Hide the soft keyboard
        view.hideKeyboard();

        String email = view.getEmail();
        String password = view.getPassword();

        if (!validateInput(email, password)) {
            return;
        }else{

            // Connectivity is checked only after validation, so bad input is reported without
            // touching the network.
            if(networkChecker.isOnline()){
                view.showLoading(true);
                // Hiding the button stops a second tap from starting another authenticate call
                // while one is pending.
                view.setButtonVisible(false);

                authClient.authenticate(networkChecker, context, email, password, new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 customer) {

                        DateUtils.recordAction(context,"ACTION_USER_LOGIN");
                        // Saved before the cart update because its callbacks report this field
                        // rather than their own parameter.
                        user = customer;

                        // With items in the cart, e.g. a count of 2, the cart update path runs and
                        // closes the dialog itself. A count of 0 finishes right here.
                        int numberOfItemsInCart = CheckoutHelper.getInstance().getCount(settings.getCart());
                        if(numberOfItemsInCart > 0){
                            mergeGuestData(context, customer, settings.getCart());
                        }else {
                            view.onLoginSuccess(customer);
                            view.showLoading(false);
                            view.dismissDialog();
                        }

                        // Runs right after starting the cart update, before its callbacks, so
                        // success is tracked whatever the update's outcome.
                        view.trackLogin(true, null,
                                        user.getID(),
                                        user.getEmail());
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The button comes back so the user can retry; the message is the text for
                        // the returned error code.
                        view.setButtonVisible(true);
                        view.showLoading(false);
                        String message = view.getErrorMessage(errorCode);
                        view.showMessage(message, false);
                        view.trackLogin(false, message, null, null);
                    }
                });
            }else{
                // Offline path: loading and the button were never changed, so only the message and
                // the failure tracking are needed.
                String message = view.getErrorMessage(AppSettings.getErrorCode(1));
                view.showMessage(message, false);
                view.trackLogin(false, message, null, null);
            }
        }
    }
}
