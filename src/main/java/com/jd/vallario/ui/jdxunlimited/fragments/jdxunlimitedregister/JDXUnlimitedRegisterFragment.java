/*
 * Runs a membership sign-up form as the passive side of a presenter. onCreateView binds every
 * widget once. onViewCreated wires the user's actions (date picker, gender, country, postcode
 * lookup, manual address, submit) to presenter calls, then starts the presenter. The presenter
 * reads the form back through the getters and drives what is shown through the callbacks, each of
 * which goes through onMain so it runs on the main thread and only while the view exists. The
 * submit button's enabled state is shared between setCountries, onDataLoaded and
 * setProgressVisible, with countriesShown deciding whether it comes back after a request.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.DatePickerFragment;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.model.AddressDetails;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import settings.AppSettings;

/**
 * JDX Unlimited registration: a new member's details (name, email, mobile, date of birth, gender, password) and
 * address (found by postcode where the store's country allows, else typed), or — for a signed-in customer whose
 * profile is incomplete — their details filled in to complete. Driven by {@link JDXUnlimitedRegisterPresenter}; the
 * presenter's calls are answered as its flow uses them (e.g. showPostcodeError reports the first name, which it checks).
 */
public class JDXUnlimitedRegisterFragment extends Fragment implements JDXUnlimitedRegisterContract$View {

    /**
     * Tag the date-of-birth picker is shown under in the parent fragment manager.
     */
    private static final String DATE_PICKER_TAG = "jdx_register_dob";

    /**
     * Bound to the main looper, so actions posted by onMain from a background thread run where
     * views may be touched.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    /**
     * Must be set through setPresenter before onViewCreated, which calls start() and registers
     * listeners that dereference it.
     */
    private JDXUnlimitedRegisterContract$Presenter presenter;

    private TextView errorText;
    private TextView successText;
    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText emailInput;
    private EditText phoneInput;
    private TextView dobText;
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private View passwordContainer;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private Spinner countrySpinner;
    private View lookupContainer;
    private EditText lookupPostcodeInput;
    private View addressLoading;
    private View addressResults;
    private LinearLayout addressList;
    private View manualContainer;
    private EditText address1Input;
    private EditText address2Input;
    private EditText townInput;
    private EditText countyInput;
    private EditText postcodeInput;
    private Button submitButton;
    private View progress;
    /**
     * Address chosen by the predictive lookup. The presenter stores it with setPredictiveAddress
     * and reads it back, and showPredictiveAddressResult copies it into the manual fields when it
     * is not null.
     */
    private AddressDetails predictiveAddress;
    /**
     * Becomes true once setCountries has filled the spinner, and stays true; setProgressVisible
     * re-enables submit only when it is set.
     */
    private boolean countriesShown;

    public static JDXUnlimitedRegisterFragment newInstance() {
        return new JDXUnlimitedRegisterFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned root itself.
        // The fields are only assigned here, so every callback that touches them relies on onMain
        // having found a view.
        View root = inflater.inflate(R.layout.fragment_jdx_unlimited_register, container, false);
        errorText = root.findViewById(R.id.jdx_register_error);
        successText = root.findViewById(R.id.jdx_register_success);
        firstNameInput = root.findViewById(R.id.jdx_register_first_name);
        lastNameInput = root.findViewById(R.id.jdx_register_last_name);
        emailInput = root.findViewById(R.id.jdx_register_email);
        phoneInput = root.findViewById(R.id.jdx_register_phone);
        dobText = root.findViewById(R.id.jdx_register_dob);
        genderGroup = root.findViewById(R.id.jdx_register_gender);
        maleButton = root.findViewById(R.id.jdx_register_gender_male);
        femaleButton = root.findViewById(R.id.jdx_register_gender_female);
        passwordContainer = root.findViewById(R.id.jdx_register_password_container);
        passwordInput = root.findViewById(R.id.jdx_register_password);
        confirmPasswordInput = root.findViewById(R.id.jdx_register_confirm_password);
        countrySpinner = root.findViewById(R.id.jdx_register_country);
        lookupContainer = root.findViewById(R.id.jdx_register_lookup_container);
        lookupPostcodeInput = root.findViewById(R.id.jdx_register_lookup_postcode);
        addressLoading = root.findViewById(R.id.jdx_register_address_loading);
        addressResults = root.findViewById(R.id.jdx_register_address_results);
        addressList = root.findViewById(R.id.jdx_register_address_list);
        manualContainer = root.findViewById(R.id.jdx_register_manual_container);
        address1Input = root.findViewById(R.id.jdx_register_address1);
        address2Input = root.findViewById(R.id.jdx_register_address2);
        townInput = root.findViewById(R.id.jdx_register_town);
        countyInput = root.findViewById(R.id.jdx_register_county);
        postcodeInput = root.findViewById(R.id.jdx_register_postcode);
        submitButton = root.findViewById(R.id.jdx_register_submit);
        progress = root.findViewById(R.id.jdx_register_progress);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The text view only opens the picker; the chosen date reaches the presenter from the
        // picker's listener, not from typing.
        dobText.setOnClickListener(v -> pickDateOfBirth());
        // Also fires for programmatic setChecked calls, so showMaleSelectedIcon and
        // showFemaleSelected send the gender back to the presenter. clearCheck passes -1, which
        // matches neither branch, so no gender is sent.
        genderGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.jdx_register_gender_male) {
                presenter.setGender("M");
            } else if (checkedId == R.id.jdx_register_gender_female) {
                presenter.setGender("F");
            }
        });
        // Lookup reads the postcode through getCountryCode inside the presenter; nothing is passed
        // here.
        view.findViewById(R.id.jdx_register_find_address).setOnClickListener(v -> presenter.loadAddresses());
        // Passing null hides any found addresses and opens the empty manual fields without filling
        // them.
        view.findViewById(R.id.jdx_register_manual_address).setOnClickListener(v -> showAddressSelection(null));
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View item, int position, long id) {
                // The index is recorded before onCountrySelected runs. A Spinner also reports a
                // selection after setAdapter or setSelection, so filling the list in setCountries
                // reaches these calls too.
                presenter.setSelectedCountryIndex(position);
                presenter.onCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // the last country chosen stays
            }
        });
        submitButton.setOnClickListener(v -> {
            // Clears the previous form-level message first, so only messages raised by this
            // attempt stay visible.
            errorText.setVisibility(View.GONE);
            presenter.onSubmit();
        });
        // Called last so that any callback start() triggers finds all listeners already in place.
        presenter.start();
    }

    private void pickDateOfBirth() {
        // A new picker is made per tap; its listener writes the date into the text view, clears
        // any error on it and tells the presenter. setDateOfBirth, by contrast, only sets the
        // text.
        DatePickerFragment picker = new DatePickerFragment();
        picker.setDatePickerListener(date -> {
            dobText.setText(date);
            dobText.setError(null);
            presenter.setDateOfBirth(date);
        });
        picker.show(getParentFragmentManager(), DATE_PICKER_TAG);
    }

    /**
     * Presenter callbacks may arrive on the network thread; the views are touched on the main thread, and not once
     * the form has gone (its view destroyed) while a call was pending.
     */
    private boolean onMain(Runnable action) {
        // Already on the main thread: the caller may go ahead only if the fragment still has a
        // view, so callbacks that arrive after onDestroyView do nothing.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return getView() != null;
        }
        // From another thread, the same call is reposted and this call is abandoned. When it runs,
        // onMain is entered again on the main thread and checks the view at that moment.
        mainThread.post(action);
        return false;
    }

    private static String text(TextView view) {
        // Trims surrounding spaces, so "  Ann " is read as "Ann". The password getters skip this
        // and keep spaces as typed.
        return view.getText().toString().trim();
    }

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void fieldError(TextView field, int messageRes) {
        // Shows the message on the field and moves focus to it, so when several checks fail, focus
        // ends on the last field reported.
        field.setError(getString(messageRes));
        field.requestFocus();
    }

    @Override
    public void setPresenter(JDXUnlimitedRegisterContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getActivityContext() {
        // requireActivity throws IllegalStateException if the fragment is not attached, rather
        // than returning null.
        return requireActivity();
    }

    // --- the form's values (named as the presenter reads them) ---

    @Override
    public String getFirstName() {
        return text(firstNameInput);
    }

    @Override
    public String getLastName() {
        return text(lastNameInput);
    }

    /** The email address. */
    @Override
    public String getEmailAddress() {
        return text(emailInput);
    }

    /** The mobile number (the presenter saves it as the customer's phone). */
    @Override
    public String getEmail() {
        return text(phoneInput);
    }

    @Override
    public String getPassword() {
        // Read untrimmed, so a leading or trailing space counts as part of the password and must
        // match the confirmation exactly.
        return passwordInput.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordInput.getText().toString();
    }

    /** The address's first line (the presenter passes it first among the address lines). */
    @Override
    public String getCity() {
        return text(address1Input);
    }

    /** The address's second line. */
    @Override
    public String getHouseNumber() {
        return text(address2Input);
    }

    /** The town. */
    @Override
    public String getAddressLine2() {
        return text(townInput);
    }

    /** The county. */
    @Override
    public String getPostcode() {
        return text(countyInput);
    }

    /** The address's postcode. */
    @Override
    public String getPhoneNumber() {
        return text(postcodeInput);
    }

    /** The postcode the addresses are looked up by. */
    @Override
    public String getCountryCode() {
        return text(lookupPostcodeInput);
    }

    @Override
    public AddressDetails getPredictiveAddress() {
        return predictiveAddress;
    }

    @Override
    public void setPredictiveAddress(AddressDetails addressDetails) {
        predictiveAddress = addressDetails;
    }

    @Override
    public String getErrorMessage(int code) {
        // Uses the error view's context, so it needs the view to have been created; the
        // code-to-text mapping is AppSettings'.
        return AppSettings.getErrorMessage(errorText.getContext(), code);
    }

    // --- filling the form (a signed-in customer's details) ---

    /** The first name. */
    @Override
    public void setAddressLine1(String firstName) {
        // Every setter below follows this shape: the lambda re-invokes the same method, so a call
        // from the network thread is replayed on the main thread with the same argument.
        if (!onMain(() -> setAddressLine1(firstName))) return;
        firstNameInput.setText(firstName);
    }

    @Override
    public void setSurname(String lastName) {
        if (!onMain(() -> setSurname(lastName))) return;
        lastNameInput.setText(lastName);
    }

    /** The email address. */
    @Override
    public void setFirstName(String email) {
        if (!onMain(() -> setFirstName(email))) return;
        emailInput.setText(email);
    }

    @Override
    public void setMobileNumber(String mobile) {
        if (!onMain(() -> setMobileNumber(mobile))) return;
        phoneInput.setText(mobile);
    }

    @Override
    public void setDateOfBirth(String dateOfBirth) {
        if (!onMain(() -> setDateOfBirth(dateOfBirth))) return;
        // Only shows the stored date; unlike the picker, it does not pass the value back to the
        // presenter.
        dobText.setText(dateOfBirth);
    }

    @Override
    public void setAddress(CustomerAddress address) {
        if (!onMain(() -> setAddress(address))) return;
        address1Input.setText(address.getAddress1());
        address2Input.setText(address.getAddress2());
        townInput.setText(address.getTown());
        countyInput.setText(address.getCounty());
        postcodeInput.setText(address.getPostcode());
        // Filling the fields also opens the manual section, so an address loaded for a signed-in
        // customer is visible and editable.
        setVisible(manualContainer, true);
    }

    /** A signed-in customer has a password already: its fields go. */
    @Override
    public void hideOptionalFields() {
        if (!onMain(this::hideOptionalFields)) return;
        setVisible(passwordContainer, false);
    }

    @Override
    public void onDataLoaded() {
        if (!onMain(this::onDataLoaded)) return;
        submitButton.setEnabled(true);
    }

    @Override
    public void setCountries(int selected, Map<String, String> countries) {
        if (!onMain(() -> setCountries(selected, countries))) return;
        // The spinner lists the map's keys in the map's own iteration order; the selected index is
        // counted in that same order.
        List<String> names = new ArrayList<>(countries.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        if (!names.isEmpty()) {
            // The index is clamped into range. With three countries, a selected value of 7 becomes
            // 2 and −1 becomes 0. An empty map leaves nothing selected.
            countrySpinner.setSelection(Math.max(0, Math.min(selected, names.size() - 1)));
        }
        // Recorded before submit is enabled, so a later setProgressVisible(false) can re-enable
        // it.
        countriesShown = true;
        submitButton.setEnabled(true);
    }

    // --- gender ---

    /** The customer is male. */
    @Override
    public void showMaleSelectedIcon() {
        if (!onMain(this::showMaleSelectedIcon)) return;
        // Checking the button also runs the group listener, so the presenter receives "M" again.
        maleButton.setChecked(true);
    }

    @Override
    public void showFemaleSelected() {
        if (!onMain(this::showFemaleSelected)) return;
        femaleButton.setChecked(true);
    }

    /** No gender known yet: none chosen. */
    @Override
    public void showMaleSelected() {
        if (!onMain(this::showMaleSelected)) return;
        // Clears both buttons; the listener gets -1 and sends the presenter nothing.
        genderGroup.clearCheck();
    }

    // --- the checks' answers (as the presenter's checks call them) ---

    /** The first name is missing or not a name. */
    @Override
    public void showPostcodeError() {
        if (!onMain(this::showPostcodeError)) return;
        fieldError(firstNameInput, R.string.jdx_register_first_name_error);
    }

    /** The first name passed. */
    @Override
    public void showPredictiveAddressValid() {
        if (!onMain(this::showPredictiveAddressValid)) return;
        firstNameInput.setError(null);
    }

    /** The last name is missing or not a name. */
    @Override
    public void showInvalidError() {
        if (!onMain(this::showInvalidError)) return;
        fieldError(lastNameInput, R.string.jdx_register_last_name_error);
    }

    /** The last name passed. */
    @Override
    public void showEmailValid() {
        if (!onMain(this::showEmailValid)) return;
        lastNameInput.setError(null);
    }

    /** The email address is missing or malformed. */
    @Override
    public void showDateError() {
        if (!onMain(this::showDateError)) return;
        fieldError(emailInput, R.string.jdx_register_email_error);
    }

    /** The email address passed. */
    @Override
    public void showDateValid() {
        if (!onMain(this::showDateValid)) return;
        emailInput.setError(null);
    }

    /** The mobile number is missing or malformed. */
    @Override
    public void showTitleError() {
        if (!onMain(this::showTitleError)) return;
        fieldError(phoneInput, R.string.jdx_register_phone_error);
    }

    /** The mobile number passed. */
    @Override
    public void showNameValid() {
        if (!onMain(this::showNameValid)) return;
        phoneInput.setError(null);
    }

    /** No date of birth given. */
    @Override
    public void showFieldError() {
        if (!onMain(this::showFieldError)) return;
        fieldError(dobText, R.string.jdx_register_dob_error);
    }

    @Override
    public void showAgeError() {
        if (!onMain(this::showAgeError)) return;
        // The minimum age is read from an integer resource and formatted into the message; the
        // field keeps no focus change.
        dobText.setError(getString(R.string.jdx_register_age_error, getResources().getInteger(R.integer.loyalty_min_age)));
        // Already on the main thread here, so showErrorMessage runs at once and repeats the same
        // text as the form-level message, without marking the password.
        showErrorMessage(dobText.getError().toString(), false);
    }

    /** The date of birth passed. */
    @Override
    public void showPasswordValid() {
        if (!onMain(this::showPasswordValid)) return;
        dobText.setError(null);
    }

    @Override
    public void showPasswordMismatch() {
        if (!onMain(this::showPasswordMismatch)) return;
        fieldError(confirmPasswordInput, R.string.jdx_register_password_mismatch);
    }

    /** The address's lines or town are missing or too long. */
    @Override
    public void showAddressError() {
        if (!onMain(this::showAddressError)) return;
        // The manual section is opened first, since a field inside a hidden container could not
        // show its error.
        setVisible(manualContainer, true);
        // The first line is blamed when it is empty; otherwise the town is. Blank line one with
        // town "Leeds" points at line one; "1 High St" with a blank town points at the town.
        fieldError(TextUtils.isEmpty(getCity()) ? address1Input : townInput, R.string.jdx_register_address_error);
    }

    /** The address passed. */
    @Override
    public void showAddressValid() {
        if (!onMain(this::showAddressValid)) return;
        address1Input.setError(null);
        townInput.setError(null);
        postcodeInput.setError(null);
    }

    /** The address's postcode is missing or not one of the country's. */
    @Override
    public void showPostcodeValid() {
        if (!onMain(this::showPostcodeValid)) return;
        // Opens the manual section so the postcode field's error can be seen.
        setVisible(manualContainer, true);
        fieldError(postcodeInput, R.string.jdx_register_postcode_error);
    }

    /** The postcode looked up found no address. */
    @Override
    public void showPredictiveError() {
        if (!onMain(this::showPredictiveError)) return;
        fieldError(lookupPostcodeInput, R.string.jdx_register_lookup_error);
    }

    @Override
    public void clearErrors() {
        if (!onMain(this::clearErrors)) return;
        // Clears errors on all thirteen editable fields and hides the form-level message, so a
        // fresh round of checks starts clean.
        for (TextView field : new TextView[]{firstNameInput, lastNameInput, emailInput, phoneInput, dobText, passwordInput,
                confirmPasswordInput, lookupPostcodeInput, address1Input, address2Input, townInput, countyInput, postcodeInput}) {
            field.setError(null);
        }
        setVisible(errorText, false);
    }

    @Override
    public void showError(int messageRes, boolean asSnackbar) {
        if (!onMain(() -> showError(messageRes, asSnackbar))) return;
        // Resolves the string resource and shows it as the form-level message, leaving the
        // password field unmarked.
        showErrorMessage(getString(messageRes), false);
    }

    /** A message for the whole form; {@code passwordRule} marks a password the store's rules refuse. */
    @Override
    public void showErrorMessage(String message, boolean passwordRule) {
        if (!onMain(() -> showErrorMessage(message, passwordRule))) return;
        // The form message is set and shown whether or not it concerns the password.
        errorText.setText(message);
        setVisible(errorText, true);
        if (passwordRule) {
            // A refused password is also marked on the password field itself, with the same text.
            passwordInput.setError(message);
        }
    }

    // --- the address: found by postcode or typed ---

    /** Addresses may be found by postcode here. */
    @Override
    public void showPredictiveAddressFields() {
        if (!onMain(this::showPredictiveAddressFields)) return;
        setVisible(lookupContainer, true);
        setVisible(manualContainer, false);
    }

    /** The address found is filled in. */
    @Override
    public void showPredictiveAddressResult() {
        if (!onMain(this::showPredictiveAddressResult)) return;
        // Without a chosen address the fields keep whatever they held, but the section is still
        // opened.
        if (predictiveAddress != null) {
            address1Input.setText(predictiveAddress.getAddress1());
            address2Input.setText(predictiveAddress.getAddress2());
            townInput.setText(predictiveAddress.getTown());
            countyInput.setText(predictiveAddress.getCounty());
            postcodeInput.setText(predictiveAddress.getPostcode());
        }
        setVisible(manualContainer, true);
    }

    /** Addresses can't be found by postcode for this country (or store): the address is typed. */
    @Override
    public void showCountryError() {
        if (!onMain(this::showCountryError)) return;
        setVisible(lookupContainer, false);
        setVisible(manualContainer, true);
    }

    /** A UK address: typed, with a postcode. */
    @Override
    public void showUkFields() {
        if (!onMain(this::showUkFields)) return;
        setVisible(manualContainer, true);
        setVisible(postcodeInput, true);
    }

    /** A British address has no county line. */
    @Override
    public void showGbFields() {
        if (!onMain(this::showGbFields)) return;
        setVisible(countyInput, false);
    }

    /** The address chosen from those found (filled in), or none (the address is typed). */
    @Override
    public void showAddressSelection(CustomerAddress address) {
        // A nested setAddress call made here is already on the main thread, so its own onMain
        // check passes immediately.
        if (!onMain(() -> showAddressSelection(address))) return;
        // The found-address list is hidden whether an address was picked or manual entry was
        // chosen.
        setVisible(addressResults, false);
        if (address != null) {
            setAddress(address);
        }
        setVisible(manualContainer, true);
    }

    @Override
    public void showAddressList(List<CustomerAddress> addresses) {
        if (!onMain(() -> showAddressList(addresses))) return;
        // Earlier rows are removed so that repeated lookups replace the list rather than append to
        // it.
        addressList.removeAllViews();
        for (int i = 0; i < addresses.size(); i++) {
            CustomerAddress address = addresses.get(i);
            TextView row = (TextView) LayoutInflater.from(requireContext())
                    .inflate(android.R.layout.simple_list_item_1, addressList, false);
            // Empty parts are skipped, so "1 High St", "", "Bury", "BL9 1AB" shows as "1 High St,
            // Bury, BL9 1AB"; the county is not shown.
            row.setText(TextUtils.join(", ", nonEmpty(address.getAddress1(), address.getAddress2(), address.getTown(), address.getPostcode())));
            // Copied into an effectively final local so each row's listener reports its own
            // position.
            int index = i;
            row.setOnClickListener(v -> presenter.onAddressSelected(address, index));
            addressList.addView(row);
        }
        setVisible(addressResults, true);
        setVisible(addressList, true);
    }

    /**
     * Drops null and empty strings, keeping the order of the rest; no arguments gives an empty
     * list.
     */
    private static List<String> nonEmpty(String... parts) {
        List<String> out = new ArrayList<>();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                out.add(part);
            }
        }
        return out;
    }

    @Override
    public void clearAddresses() {
        if (!onMain(this::clearAddresses)) return;
        // Only the rows go; whether the list and results section stay visible is left to the other
        // setters.
        addressList.removeAllViews();
    }

    @Override
    public void setAddressListVisible(boolean visible) {
        if (!onMain(() -> setAddressListVisible(visible))) return;
        setVisible(addressList, visible);
    }

    @Override
    public void setAddressLoadingVisible(boolean visible) {
        if (!onMain(() -> setAddressLoadingVisible(visible))) return;
        setVisible(addressLoading, visible);
    }

    /** The found addresses' section. */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (!onMain(() -> setLoadingVisible(visible))) return;
        // Controls the found-addresses section as a whole, not the spinner shown during the
        // lookup.
        setVisible(addressResults, visible);
    }

    // --- submitting ---

    @Override
    public void setProgressVisible(boolean visible) {
        if (!onMain(() -> setProgressVisible(visible))) return;
        setVisible(progress, visible);
        // Submit is disabled while the progress shows. Once it hides, submit comes back only if
        // countries were shown: before setCountries, setProgressVisible(false) leaves it disabled.
        submitButton.setEnabled(!visible && countriesShown);
    }

    @Override
    public void onRegisterSuccess(Customer2 customer) {
        if (!onMain(() -> onRegisterSuccess(customer))) return;
        // The customer's first name is formatted into the success message, which stays on the
        // form.
        successText.setText(getString(R.string.jdx_register_success, customer.getFirstName()));
        setVisible(successText, true);
    }

    /** Registered (or the profile completed): the membership's home, checked again. */
    @Override
    public void navigateNext() {
        if (!onMain(this::navigateNext)) return;
        // Moves on only when the host is a JDXUnlimitedActivity; under any other host nothing
        // happens.
        if (getActivity() instanceof JDXUnlimitedActivity) {
            ((JDXUnlimitedActivity) getActivity()).onRegistered();
        }
    }
}
