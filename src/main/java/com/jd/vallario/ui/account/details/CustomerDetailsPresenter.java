/*
 * Runs the customer details screen. It shows the form, checks a stored customer's values,
 * validates and saves first name, last name and phone, and validates and submits an email. Each
 * validator reports through listener callbacks that write into boolean fields; the calling helper
 * then reads that field back. The view's loading indicator is turned on before each request and
 * turned off again in each result callback shown.
 */
package com.jd.vallario.ui.account.details;

import android.content.Context;

import app.customer.SessionManager;
import app.callback.ResultCallback;
import app.data.model.ApiResponse;
import app.data.model.Customer2;
import app.validation.AltValidationListener;
import app.validation.AltValidationPresenter;
import namevalidation.ValidationListener;
import namevalidation.ValidationPresenter;
import app.logging.NetworkStatus2;
import phonevalidation.PhoneValidationListener;
import phonevalidation.PhoneValidator;

import text.PairValidator;

import emailvalidation.EmailValidationListener;
import emailvalidation.EmailValidator;

public class CustomerDetailsPresenter implements CustomerDetailsContract$Presenter {

    /**
     * Handles the customer lookup, the details update and the email submission.
     */
    private SessionManager repository;
    /**
     * Never read here; it is only passed to updateCartDetails and fetchServiceResult.
     */
    private NetworkStatus2 session;
    private CustomerDetailsContract$View view;

    /**
     * Set only by the matching listener's isValid callback and reset to false at the start of each
     * validate helper, so a true value left from an earlier call cannot carry over.
     */
    private boolean firstNameValid;
    private boolean lastNameValid;
    private boolean phoneValid;

    public CustomerDetailsPresenter(NetworkStatus2 session, CustomerDetailsContract$View view, SessionManager repository) {
        this.session = session;
        this.view = view;
        this.repository = repository;

        // Passes this presenter to the view through setPresenter as part of construction, so the
        // view has it before start or any load call.
        view.setPresenter(this);
    }

    /* ------------------------------------------------------------------ */
    /*  Start                                                             */
    /* ------------------------------------------------------------------ */

    @Override
    public void start() {
        view.showForm();
    }

    /* ------------------------------------------------------------------ */
    /*  Fetch existing customer                                           */
    /* ------------------------------------------------------------------ */

    public void fetchDetails(String customerId) {
        // A null id skips the lookup and shows nothing.
        if (customerId != null) {
            // A null result is fine, because showFieldErrors returns early on null.
            Customer2 customer = repository.findCartById(customerId);
            showFieldErrors(customer);
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Save                                                              */
    /* ------------------------------------------------------------------ */

    public void saveDetails(Context context,
                            String firstName,
                            String lastName,
                            String phone) {

        // The && short-circuits, so only the first failing field gets a message. For example, an
        // empty first name shows message 39, last name and phone are never checked, no request is
        // sent and loading is never switched on.
        if (validateFirstName(firstName)
                && validateLastName(lastName)
                && validatePhone(phone)) {

            // Loading is switched on only after all three checks pass; both callbacks below switch
            // it off again.
            view.setLoading(true);

            repository.updateCartDetails(
                    context,
                    firstName,
                    lastName,
                    phone,
                    new ResultCallback<Customer2>() {
                        @Override
                        public void onSuccess(Customer2 customer) {
                            view.setLoading(false);
                            // The saved customer returned by the repository goes through the same
                            // checks as a fetched one.
                            showFieldErrors(customer);
                            view.showMessage(view.getMessage(42), false);
                        }

                        @Override
                        public void onError(int errNo) {
                            view.setLoading(false);
                            // The repository's error number is passed straight to getMessage, so
                            // the view must resolve those codes as well as the fixed ones.
                            view.showMessage(view.getMessage(errNo), false);
                        }
                    },
                    session
            );
        }
    }

    public void loadDetails(String customerId) {
        // The form is shown first so that the fetched customer's errors are drawn onto it.
        start();
        fetchDetails(customerId);
    }

    /* ------------------------------------------------------------------ */
    /*  Field rendering                                                   */
    /* ------------------------------------------------------------------ */

    private void showFieldErrors(Customer2 customer) {

        // Covers a lookup that found no customer.
        if (customer == null) return;

        // The four checks are independent, so several errors can show at once. Each failing value
        // is itself passed as the error text to its view method.
        if (!PairValidator.isValid(customer.getFirstName())) {
            view.showFirstNameError(customer.getFirstName());
        }

        if (!PairValidator.isValid(customer.getLastName())) {
            view.showLastNameError(customer.getLastName());
        }

        if (!PairValidator.isValid(customer.getEmail())) {
            view.showPhoneError(customer.getEmail());
        }

        if (!PairValidator.isValid(customer.getPhone())) {
            view.showAddressError(customer.getPhone());
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Validation helpers                                                */
    /* ------------------------------------------------------------------ */

    private boolean validateFirstName(String firstName) {

        // Reset so the result reflects only this call's validation.
        firstNameValid = false;

        ValidationPresenter presenter =
                new ValidationPresenter(new ValidationListener() {

                    @Override
                    public void onValid() {
                        // This callback shows code 107 as an error and writes it into the
                        // first_name field. It leaves firstNameValid false, because only isValid
                        // sets it.
                        view.showMessage(view.getMessage(107), true);
                        view.setFieldValue("first_name",
                                view.getMessage(107));
                    }

                    @Override
                    public void isValid() {
                        firstNameValid = true;
                    }

                    @Override
                    public void onTooLong() {
                        view.showMessage(view.getMessage(101), true);
                        view.setFieldValue("first_name",
                                view.getMessage(101));
                    }

                    @Override
                    public void onEmpty() {
                        // An empty name puts code 39 both in the message area and into the
                        // first_name field.
                        String message =
                                view.getMessage(39);
                        view.showMessage(message, true);
                        view.setFieldValue("first_name", message);
                    }
                });

        // The return value is true only if validate calls isValid before it returns; a callback
        // arriving later would not change this result.
        presenter.validate(firstName);

        return firstNameValid;
    }

    private boolean validateLastName(String lastName) {

        // Works the same way as validateFirstName, using AltValidationPresenter and the last_name
        // field. The codes are 108 for onValid, 69 for empty and 102 for too long.
        lastNameValid = false;

        AltValidationPresenter presenter =
                new AltValidationPresenter(new AltValidationListener() {

                    @Override
                    public void onValid() {
                        view.showMessage(view.getMessage(108), true);
                        view.setFieldValue("last_name",
                                view.getMessage(108));
                    }

                    @Override
                    public void isValid() {
                        lastNameValid = true;
                    }

                    @Override
                    public void onEmpty() {
                        String message =
                                view.getMessage(69);
                        view.showMessage(message, true);
                        view.setFieldValue("last_name", message);
                    }

                    @Override
                    public void onTooLong() {
                        view.showMessage(view.getMessage(102), true);
                        view.setFieldValue("last_name",
                                view.getMessage(102));
                    }
                });

        presenter.validate(lastName);

        return lastNameValid;
    }

    private boolean validatePhone(String phone) {

        // Same flag pattern for the telephone field: code 61 when the phone is invalid and 41 when
        // it is empty.
        phoneValid = false;

        PhoneValidator presenter =
                new PhoneValidator(new PhoneValidationListener() {

                    @Override
                    public void isValid() {
                        phoneValid = true;
                    }

                    @Override
                    public void onInvalid() {
                        view.showMessage(
                                view.getMessage(61), true);
                        view.setFieldValue("telephone",
                                view.getMessage(61));
                    }

                    @Override
                    public void isEmpty() {
                        String message =
                                view.getMessage(41);
                        view.showMessage(message, true);
                        view.setFieldValue("telephone", message);
                    }
                });

        presenter.validate(phone);

        return phoneValid;
    }

    /* ------------------------------------------------------------------ */
    /*  Email submission                                                  */
    /* ------------------------------------------------------------------ */

    public void submitEmail(String email) {

        // Loading is switched on before validation, so every listener branch below must switch it
        // off itself.
        view.setLoading(true);

        EmailValidator validator = new EmailValidator(new EmailValidationListener() {

            @Override
            public void isEmpty() {
                // The empty and invalid outcomes share code 109 and both pass false as the error
                // flag.
                view.setLoading(false);
                view.showMessage(view.getMessage(109), false);
            }

            @Override
            public void isValid() {

                // The request is sent only when the email passes validation; loading stays on
                // until one of its callbacks runs.
                repository.fetchServiceResult(
                        session,
                        email,
                        new ResultCallback<ApiResponse>() {

                            @Override
                            public void onSuccess(ApiResponse response) {

                                view.setLoading(false);

                                // A null response counts as failure and shows code 2. A success
                                // shows code 43 and then calls showSuccess.
                                if (response != null && response.isSuccess()) {
                                    view.showMessage(
                                            view.getMessage(43),
                                            false);
                                    view.showSuccess();
                                } else {
                                    view.showMessage(
                                            view.getMessage(2),
                                            false);
                                }
                            }

                            @Override
                            public void onError(int errNo) {
                                view.setLoading(false);
                                view.showMessage(
                                        view.getMessage(errNo),
                                        false);
                            }
                        });
            }

            @Override
            public void onInvalid() {
                view.setLoading(false);
                view.showMessage(view.getMessage(109), false);
            }
        });

        // Validation happens here; the listener branch it triggers decides whether any request is
        // sent.
        validator.validate(email);
    }
}
