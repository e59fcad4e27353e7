/*
 * Edits the customer's name and phone and requests a password reset. onViewCreated asks the
 * presenter to load the details for the customer id in the arguments. The presenter fills the
 * fields and reports progress, messages and field errors back through the contract methods. Save
 * clears the old errors and sends the trimmed first name, last name and phone; the email field is
 * not sent with them and only feeds the reset request. Callbacks that touch views go through
 * onMainThread, except setFieldValue, which is called on the main thread.
 */
package com.jd.vallario.ui.account.details;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.scotts.menswear.R;

/**
 * The customer's personal details: first and last name and phone saved to the account, and a password reset mail
 * sent to the account's email.
 */
public class CustomerDetailsFragment extends Fragment implements CustomerDetailsContract$View {

    private static final String ARG_CUSTOMER_ID = "customerId";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Set through setPresenter before the view is created; onViewCreated and both buttons call it
     * without a null check.
     */
    private CustomerDetailsPresenter presenter;
    private AccountFragmentUpdateListener updateListener;

    private View form;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView messageText;
    private View loading;
    private View saveButton;
    private View resetPasswordButton;

    public static CustomerDetailsFragment newInstance(String customerId) {
        CustomerDetailsFragment fragment = new CustomerDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void setPresenter(CustomerDetailsContract$Presenter presenter) {
        this.presenter = (CustomerDetailsPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_customer_details, container, false);
        form = root.findViewById(R.id.customer_details_form);
        firstNameInput = root.findViewById(R.id.customer_details_first_name);
        lastNameInput = root.findViewById(R.id.customer_details_last_name);
        emailInput = root.findViewById(R.id.customer_details_email);
        phoneInput = root.findViewById(R.id.customer_details_phone);
        messageText = root.findViewById(R.id.customer_details_message);
        loading = root.findViewById(R.id.customer_details_loading);
        saveButton = root.findViewById(R.id.customer_details_save_button);

        // Errors from the last attempt are cleared first, so only the presenter's new checks mark
        // fields.
        saveButton.setOnClickListener(v -> {
            clearFieldErrors();
            presenter.saveDetails(requireContext(), text(firstNameInput), text(lastNameInput), text(phoneInput));
        });
        resetPasswordButton = root.findViewById(R.id.customer_details_reset_password_button);
        // The reset request takes the email as the field holds it, trimmed.
        resetPasswordButton.setOnClickListener(v -> presenter.submitEmail(text(emailInput)));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadDetails(getArguments() != null ? getArguments().getString(ARG_CUSTOMER_ID) : null);
    }

    /**
     * Trims the text, so input of only spaces is sent as an empty string.
     */
    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * The email field has no error to clear, because setFieldValue never marks it.
     */
    private void clearFieldErrors() {
        firstNameInput.setError(null);
        lastNameInput.setError(null);
        phoneInput.setError(null);
        messageText.setVisibility(View.GONE);
    }

    /**
     * True only on the main thread with the fragment attached and its view alive. Off the main
     * thread the same call is posted to the main looper and the caller returns, to run again from
     * the post.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded() && getView() != null;
    }

    /** The text of a code of the customer calls and of the form's checks. */
    @Override
    public String getMessage(int code) {
        // For example, a code 42 gives the saved text, and a code not listed, such as 0, falls to
        // the save-failed text.
        switch (code) {
            case 1: return getString(R.string.check_internet);
            case 39: return getString(R.string.customer_details_first_name_empty);
            case 101: return getString(R.string.customer_details_first_name_too_long);
            case 107: return getString(R.string.customer_details_first_name_invalid);
            case 69: return getString(R.string.customer_details_last_name_empty);
            case 102: return getString(R.string.customer_details_last_name_too_long);
            case 108: return getString(R.string.customer_details_last_name_invalid);
            case 41: return getString(R.string.customer_details_phone_empty);
            case 61: return getString(R.string.customer_details_phone_invalid);
            case 109: return getString(R.string.dialog_customer_details_invalid_email_message);
            case 42: return getString(R.string.customer_details_saved);
            case 43: return getString(R.string.customer_details_password_reset_sent);
            default: return getString(R.string.dialog_customer_details_save_failed_message);
        }
    }

    @Override
    public void showSuccess() {
        if (!onMainThread(this::showSuccess)) return;
        // the reset mail is on its way: the password is changed from the mail's link, so the button has done its part
        resetPasswordButton.setEnabled(false);
    }

    /** The presenter fills the form through these four: the stored email goes to the email field. */
    @Override
    public void showPhoneError(String email) {
        if (!onMainThread(() -> showPhoneError(email))) return;
        emailInput.setText(email);
    }

    @Override
    public void showLastNameError(String lastName) {
        if (!onMainThread(() -> showLastNameError(lastName))) return;
        lastNameInput.setText(lastName);
    }

    /** The stored phone number goes to the phone field. */
    @Override
    public void showAddressError(String phone) {
        if (!onMainThread(() -> showAddressError(phone))) return;
        phoneInput.setText(phone);
    }

    @Override
    public void showFirstNameError(String firstName) {
        if (!onMainThread(() -> showFirstNameError(firstName))) return;
        firstNameInput.setText(firstName);
    }

    /** Marks a field ("first_name", "last_name", "telephone") with the check's message. */
    @Override
    public void setFieldValue(String field, String message) {
        // Keys not listed are ignored, and a null message removes the field's error mark. This
        // touches the views without the main-thread check.
        switch (field) {
            case "first_name": firstNameInput.setError(message); break;
            case "last_name": lastNameInput.setError(message); break;
            case "telephone": phoneInput.setError(message); break;
            default: break;
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        // The save button is disabled while loading, so taps cannot start a second save meanwhile;
        // the reset button stays enabled.
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(!isLoading);
        if (updateListener != null) {
            updateListener.setLoading(isLoading);
        }
    }

    @Override
    public void showForm() {
        if (!onMainThread(this::showForm)) return;
        // Shows the form and hides loading and any message together, so a message from an earlier
        // attempt does not stay over it.
        form.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        if (!onMainThread(() -> showMessage(message, isError))) return;
        messageText.setText(message);
        // Error messages use the error colour and leave the loading view as it is. Other messages
        // use the info colour and also hide the loading view if it is still showing.
        messageText.setTextColor(getResources().getColor(isError ? R.color.customer_details_error : R.color.customer_details_info));
        messageText.setVisibility(View.VISIBLE);
        if (!isError && loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
        }
    }
}
