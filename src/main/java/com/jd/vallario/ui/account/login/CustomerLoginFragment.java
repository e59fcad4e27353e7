/*
 * Signs a customer in and can also collect registration or guest details; the hosting holder wires
 * its listeners through the setters. onCreateView binds the fields and wires the buttons to the
 * presenter. onViewCreated shows or hides the details block from the arguments, starts the
 * presenter and asks it for a remembered email. The presenter reports back through the show and
 * fill methods. When it passes a signed-in customer to fillCustomer, the customer id goes to the
 * login listener, or the account is refreshed through the update listener. Guest checkout swaps in
 * a details-only form, whose Continue passes the presenter's bundle to the guest listener.
 */
package com.jd.vallario.ui.account.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.model.Customer2;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.scotts.menswear.R;

/**
 * Sign-in screen of the Account, More and Wishlist tabs: email and password (remember me, password reset) and the
 * way to create an account. A signed-in customer is handed to the hosting holder, which opens the account.
 */
public class CustomerLoginFragment extends Fragment implements CustomerLoginContract$View {

    /** The holder that opens the customer's screens once the customer is signed in. */
    public interface LoginFragmentInteractionListener {
        void showMessage(String customerId);

        default void onAccountSelected(String accountId) {
        }

        default void setLoginScreen() {
        }
    }

    /** The checkout that goes on with a guest's details (the order details' keys) when the cart can check out as a guest. */
    public interface GuestCheckoutListener {
        void onGuestDetails(Bundle details);
    }

    /**
     * Argument keys written by newInstance and read back by getScreenName and onViewCreated.
     */
    private static final String ARG_SCREEN_NAME = "screenName";
    private static final String ARG_SHOW_DETAILS = "showDetails";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private CustomerLoginPresenter presenter;
    /**
     * Receives the loading state and the account refresh. It is also the create-account route
     * whenever registerListener is not set.
     */
    private AccountFragmentUpdateListener updateListener;
    private AccountFragmentUpdateListener registerListener;
    /**
     * Written by both setLoginListener and setInteractionListener, so the last call wins. When
     * set, it takes precedence over updateListener in fillCustomer.
     */
    private LoginFragmentInteractionListener loginListener;
    private GuestCheckoutListener guestListener;

    private EditText emailInput;
    private EditText passwordInput;
    private TextView emailError;
    private TextView passwordError;
    private TextView messageText;
    private CheckBox rememberMe;
    private View loginForm;
    private View loading;
    private View loginButton;
    private View detailsContainer;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText confirmPasswordInput;
    private EditText phoneInput;
    private EditText addressInput;
    private EditText countryInput;
    private EditText referralCodeInput;
    private CheckBox termsCheck;
    private CheckBox newsletterCheck;
    private TextView newsletterPolicy;

    public static CustomerLoginFragment newInstance(String screenName, boolean showDetails) {
        CustomerLoginFragment fragment = new CustomerLoginFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SCREEN_NAME, screenName);
        args.putBoolean(ARG_SHOW_DETAILS, showDetails);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    public void setRegisterListener(AccountFragmentUpdateListener listener) {
        registerListener = listener;
    }

    public void setLoginListener(LoginFragmentInteractionListener listener) {
        loginListener = listener;
    }

    /** Offers to go on as a guest: name, email and phone, then Continue. */
    public void setGuestCheckoutListener(GuestCheckoutListener listener) {
        // Must be set before onCreateView, the only place where this field decides whether the
        // guest button is visible.
        guestListener = listener;
    }

    public void setInteractionListener(LoginFragmentInteractionListener listener) {
        loginListener = listener;
    }

    /** The screen name the analytics know this sign-in by ("loginScreenMyAccount", "loginScreenWishList"). */
    public String getScreenName() {
        return getArguments() != null ? getArguments().getString(ARG_SCREEN_NAME) : null;
    }

    @Override
    public void setPresenter(CustomerLoginContract$Presenter presenter) {
        this.presenter = (CustomerLoginPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_login, container, false);
        loginForm = root.findViewById(R.id.customer_login_form);
        emailInput = root.findViewById(R.id.customer_login_email_address_value);
        passwordInput = root.findViewById(R.id.customer_login_password_value);
        emailError = root.findViewById(R.id.customer_login_email_error);
        passwordError = root.findViewById(R.id.customer_login_password_error);
        messageText = root.findViewById(R.id.customer_login_message);
        rememberMe = root.findViewById(R.id.customer_login_remember_me);
        loading = root.findViewById(R.id.login_spinner);
        loginButton = root.findViewById(R.id.customer_login_login_button);
        detailsContainer = root.findViewById(R.id.customer_login_details_container);
        firstNameInput = root.findViewById(R.id.customer_login_first_name);
        lastNameInput = root.findViewById(R.id.customer_login_last_name);
        confirmPasswordInput = root.findViewById(R.id.customer_login_confirm_password);
        phoneInput = root.findViewById(R.id.customer_login_phone);
        addressInput = root.findViewById(R.id.customer_login_address);
        countryInput = root.findViewById(R.id.customer_login_country);
        referralCodeInput = root.findViewById(R.id.customer_login_referral_code);
        termsCheck = root.findViewById(R.id.customer_login_terms);
        newsletterCheck = root.findViewById(R.id.customer_login_newsletter);
        newsletterPolicy = root.findViewById(R.id.customer_login_newsletter_policy);

        loginButton.setOnClickListener(v -> presenter.login(requireContext()));
        root.findViewById(R.id.customer_login_forgot_password).setOnClickListener(v -> presenter.resetPassword(requireContext()));
        root.findViewById(R.id.customer_login_create_account_button).setOnClickListener(v -> openCreateAccount());
        // Decided once, when the view is made, so a guest listener set afterwards does not reveal
        // the button.
        root.findViewById(R.id.customer_login_guest_button).setVisibility(guestListener != null ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.customer_login_guest_button).setOnClickListener(v -> showGuestForm(root));
        root.findViewById(R.id.customer_login_guest_continue_button).setOnClickListener(v -> {
            Bundle details = presenter.getGuestDetails(requireContext());
            // Continue is reached only through the guest button, which is shown only when a guest
            // listener was set before the view was made. A null bundle from the presenter calls
            // nothing and leaves the form on screen.
            if (details != null) {
                guestListener.onGuestDetails(details);
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments count as false, so the details block then starts hidden.
        boolean showDetails = getArguments() != null && getArguments().getBoolean(ARG_SHOW_DETAILS);
        detailsContainer.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        // The presenter is started before the remembered email is requested. Both calls are made
        // without a null check, so setPresenter must come first.
        presenter.start();
        presenter.loadRememberedEmail(requireContext());
    }

    /** The guest's form: the details (first name, last name, phone) with the email, no password, and Continue. */
    private void showGuestForm(View root) {
        // The email, name and phone fields stay visible while every other sign-in and registration
        // control is hidden. That includes the guest button itself, so this form cannot be entered
        // twice.
        for (int id : new int[]{R.id.customer_login_password_value, R.id.customer_login_remember_me, R.id.customer_login_confirm_password,
                R.id.customer_login_address, R.id.customer_login_country, R.id.customer_login_referral_code, R.id.customer_login_terms,
                R.id.customer_login_button_container, R.id.customer_login_forgot_password, R.id.customer_login_create_account_button,
                R.id.customer_login_guest_button}) {
            root.findViewById(id).setVisibility(View.GONE);
        }
        detailsContainer.setVisibility(View.VISIBLE);
        root.findViewById(R.id.customer_login_guest_continue_button).setVisibility(View.VISIBLE);
    }

    private void openCreateAccount() {
        // The register listener is preferred; with neither listener set, the tap does nothing.
        AccountFragmentUpdateListener listener = registerListener != null ? registerListener : updateListener;
        if (listener != null) {
            // the holders route a screen key with the customer id ("CreateAccount" opens the registration)
            listener.showScreen("CreateAccount", null);
        }
    }

    /**
     * Unlike the account and details screens, this checks only that the fragment is attached, not
     * that its view is still there. Methods that skip this check, such as setRememberMe or
     * setEmail, touch views directly and are called on the main thread.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded();
    }

    @Override
    public void setRememberMe(boolean enabled) {
        rememberMe.setChecked(enabled);
    }

    @Override
    public String getPassword() {
        // Returned untrimmed, unlike the name and contact getters, so the password is passed
        // exactly as typed.
        return passwordInput.getText().toString();
    }

    @Override
    public void showLoginForm() {
        loginForm.setVisibility(View.VISIBLE);
        // The login button is enabled only when the presenter reports accounts as available.
        loginButton.setEnabled(presenter.isAccountsAvailable());
    }

    @Override
    public boolean isTermsAccepted() {
        return termsCheck.isChecked();
    }

    @Override
    public void clearForm() {
        if (!onMainThread(this::clearForm)) return;
        // Both password fields are always cleared. The email is kept when remember me is checked,
        // so the next sign-in starts with it filled.
        passwordInput.setText("");
        confirmPasswordInput.setText("");
        if (!rememberMe.isChecked()) {
            emailInput.setText("");
        }
        clearErrors();
    }

    @Override
    public void fillContactDetails(String address, String phone, String country, String referralCode) {
        addressInput.setText(address);
        phoneInput.setText(phone);
        countryInput.setText(country);
        referralCodeInput.setText(referralCode);
        detailsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void fillCustomer(Context context, Customer2 customer) {
        if (!onMainThread(() -> fillCustomer(context, customer))) return;
        // The customer must be non-null. When a login listener is set, it gets the customer id and
        // the update listener is not told; otherwise the update listener refreshes the account.
        firstNameInput.setText(customer.getFirstName());
        lastNameInput.setText(customer.getLastName());
        if (loginListener != null) {
            loginListener.showMessage(customer.getId());
        } else if (updateListener != null) {
            updateListener.onAccountRefresh();
        }
    }

    @Override
    public boolean isRememberMeChecked() {
        return rememberMe.isChecked();
    }

    @Override
    public void setEmail(String email) {
        emailInput.setText(email);
    }

    @Override
    public void showEmailError(String error) {
        if (!onMainThread(() -> showEmailError(error))) return;
        emailError.setText(error);
        emailError.setVisibility(View.VISIBLE);
        // Besides showing the text, this moves focus to the email field.
        emailInput.requestFocus();
    }

    @Override
    public String getFirstName() {
        return firstNameInput.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        View view = getView();
        // Without a view there is no window token to hide the keyboard from, so the call does
        // nothing.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public String getReferralCode() {
        return referralCodeInput.getText().toString().trim();
    }

    @Override
    public String getCountry() {
        return countryInput.getText().toString().trim();
    }

    @Override
    public void fillDetails(boolean guest, String phone, String address, String country, String referralCode) {
        fillContactDetails(address, phone, country, referralCode);
        // a guest has no account yet: the password fields stay to be filled
        confirmPasswordInput.setVisibility(guest ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    @Override
    public String getAddress() {
        return addressInput.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        // The email is returned untrimmed, unlike the name, phone, address, country and referral
        // getters.
        return emailInput.getText().toString();
    }

    @Override
    public void showMessage(String message, boolean newsletterCheckbox) {
        if (!onMainThread(() -> showMessage(message, newsletterCheckbox))) return;
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        // The newsletter checkbox is only ever shown here, never hidden; setNewsletterState is the
        // call that hides it.
        if (newsletterCheckbox) {
            newsletterCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPasswordError(String error) {
        if (!onMainThread(() -> showPasswordError(error))) return;
        passwordError.setText(error);
        passwordError.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // Disables the login button while loading and enables it again when loading ends. The
        // state also goes to the update listener when one is set.
        loginButton.setEnabled(!isLoading);
        if (updateListener != null) {
            updateListener.setLoading(isLoading);
        }
    }

    @Override
    public void setNewsletterState(boolean visible, String mandatoryPolicy, boolean checked) {
        newsletterCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        newsletterCheck.setChecked(checked);
        newsletterPolicy.setText(mandatoryPolicy);
        // The policy text is shown only when the checkbox is visible and a policy is given. For
        // example, visible true with a null policy shows the checkbox without text, while visible
        // false hides both, whatever the policy.
        newsletterPolicy.setVisibility(visible && mandatoryPolicy != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFieldValue(String field, String value) {
        // These keys differ from the details screen's field names. An unknown key is ignored, and
        // this touches the views without the main-thread check.
        switch (field) {
            case "email": emailInput.setText(value); break;
            case "firstName": firstNameInput.setText(value); break;
            case "lastName": lastNameInput.setText(value); break;
            case "phone": phoneInput.setText(value); break;
            case "address": addressInput.setText(value); break;
            case "country": countryInput.setText(value); break;
            case "referralCode": referralCodeInput.setText(value); break;
            default: break;
        }
    }

    /** The text shown for an error code of the customer calls (1 offline, 9 refused sign-in, else a server fault). */
    @Override
    public String getMessage(int code) {
        switch (code) {
            case 1: return getString(R.string.check_internet);
            case 9: return getString(R.string.customer_login_invalid_credentials);
            default: return getString(R.string.customer_login_failed);
        }
    }

    @Override
    public void clearErrors() {
        if (!onMainThread(this::clearErrors)) return;
        // Hides the error and message views only; the text in the fields is kept.
        emailError.setVisibility(View.GONE);
        passwordError.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void fillAccountDetails(String firstName, String lastName, String email, String password, String passwordConfirm) {
        firstNameInput.setText(firstName);
        lastNameInput.setText(lastName);
        emailInput.setText(email);
        passwordInput.setText(password);
        confirmPasswordInput.setText(passwordConfirm);
        // Opens the details block, so the registration fields just filled, password and
        // confirmation included, are on screen.
        detailsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPhone() {
        return phoneInput.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return lastNameInput.getText().toString().trim();
    }
}
