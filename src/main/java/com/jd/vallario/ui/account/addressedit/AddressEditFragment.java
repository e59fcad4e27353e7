/*
 * Shows an address form for one customer and hands every check, lookup and save to its presenter,
 * which answers through the view methods here. When its view is created, the form registers itself
 * as the static current form, starts the presenter, shows loading and asks for the address
 * details. The country list in those details fills the country spinner, with the store's country
 * preselected. Choosing a country asks the presenter about the county control, and each postcode
 * edit is validated at once. Callbacks go through onMainThread, which reposts a call made off the
 * main looper and drops it once the view is gone.
 */
package com.jd.vallario.ui.account.addressedit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.model.AddressDetails;
import app.data.model.Country2;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.customviews.address.CountySpinnerAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adds an address to the customer's address book: the store's countries, the county list where the country has one
 * (Ireland), the Eircode written the shop's way, each field checked before the address is saved to the account.
 */
public class AddressEditFragment extends Fragment implements AddressEditContract$View {

    /**
     * Set in onViewCreated and cleared in onDestroyView only while it still points at this
     * instance, so the teardown of an older form cannot wipe a newer form's registration.
     */
    private static AddressEditFragment current;

    /**
     * Bound to the main looper; onMainThread posts off-thread calls here.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Cast from the contract type in setPresenter, so a different contract implementation throws
     * ClassCastException. It must be set before the view's listeners fire or onViewCreated runs.
     */
    private AddressEditPresenter presenter;
    private AccountFragmentUpdateListener updateListener;

    private View lookupContainer;
    private TextView lookupPrompt;
    private View formContainer;
    private EditText address1Input;
    private EditText address2Input;
    private EditText townInput;
    private EditText countyInput;
    private Spinner countySpinner;
    private EditText postcodeInput;
    private TextView postcodeHint;
    private Spinner countrySpinner;
    private CheckBox primaryAddressCheck;
    private CheckBox primaryBillingCheck;
    private TextView messageText;
    private View loading;
    private View saveButton;

    /**
     * Kept index for index with the country spinner's labels, so a spinner position maps straight
     * to a country; refilled by showAddressDetails.
     */
    private final List<Country2> countries = new ArrayList<>();
    /**
     * True after showLookupResults and false after showLookupError; getCounty reads the spinner
     * only while it is true.
     */
    private boolean countyFromList;

    /** The address form on screen, which the address lookup refreshes once the customer has picked an address. */
    @Nullable
    public static AddressEditFragment getInstance() {
        return current;
    }

    /**
     * Returns the same static reference as getInstance.
     */
    @Nullable
    public static AddressEditFragment findInstance() {
        return current;
    }

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void setPresenter(AddressEditContract$Presenter presenter) {
        this.presenter = (AddressEditPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_address_edit, container, false);
        lookupContainer = root.findViewById(R.id.address_top_controls);
        lookupPrompt = root.findViewById(R.id.address_edit_lookup_prompt);
        formContainer = root.findViewById(R.id.address_closed_container);
        address1Input = root.findViewById(R.id.address_input_address_1);
        address2Input = root.findViewById(R.id.address_input_address_2);
        townInput = root.findViewById(R.id.address_input_town);
        countyInput = root.findViewById(R.id.address_input_county);
        countySpinner = root.findViewById(R.id.address_input_county_spinner);
        postcodeInput = root.findViewById(R.id.address_input_postcode);
        postcodeHint = root.findViewById(R.id.address_edit_postcode_hint);
        countrySpinner = root.findViewById(R.id.delivery_address_country_spinner);
        primaryAddressCheck = root.findViewById(R.id.address_edit_primary_address);
        primaryBillingCheck = root.findViewById(R.id.address_edit_primary_billing);
        messageText = root.findViewById(R.id.address_edit_message);
        loading = root.findViewById(R.id.address_progress_container);
        saveButton = root.findViewById(R.id.address_continue_button);

        saveButton.setOnClickListener(v -> save());
        // Clearing passes null, which fillFields turns into five empty text fields.
        root.findViewById(R.id.address_clear_button).setOnClickListener(v -> fillAddressForm(null));
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // a new country: the county control follows it (a list for Ireland, free text elsewhere)
                presenter.confirmAddress(false, primaryBillingCheck.isChecked(), null, getCountryCode(), null,
                        new AppNetworkStatus(requireContext()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        postcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Drops the previous error so a stale message doesn't stay while typing; the
                // presenter gets the trimmed text and the current country on each edit.
                postcodeInput.setError(null);
                presenter.validateFields(s.toString().trim(), getCountryCode());
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, matching the clearing in onDestroyView.
        current = this;
        presenter.start();
        // Loading also disables the save button, so nothing can be saved while the country list is
        // fetched.
        setLoading(true);
        presenter.loadAddressDetails(new AppNetworkStatus(requireContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (current == this) {
            current = null;
        }
    }

    /**
     * Maps the spinner position through the countries list. For example, with [GB, IE] and
     * position 1 the result is "ie". An empty or unselected spinner (position -1) falls back to
     * the store's code in lower case.
     */
    private String getCountryCode() {
        int position = countrySpinner.getSelectedItemPosition();
        if (position >= 0 && position < countries.size()) {
            return countries.get(position).getCode().toLowerCase(Locale.ENGLISH);
        }
        return FasciaConfig2.getInstance().getStoreCountryCode().toLowerCase(Locale.ENGLISH);
    }

    private String getCounty() {
        // Position 0 holds what the form has now, so only a later choice from the list wins;
        // otherwise the typed county text is used.
        if (countyFromList && countySpinner.getSelectedItemPosition() > 0) {
            return String.valueOf(countySpinner.getSelectedItem());
        }
        return countyInput.getText().toString().trim();
    }

    private void save() {
        // Errors from an earlier attempt are cleared first, so only this attempt's errors show.
        address1Input.setError(null);
        address2Input.setError(null);
        townInput.setError(null);
        countyInput.setError(null);
        postcodeInput.setError(null);
        messageText.setVisibility(View.GONE);

        // Without arguments the id is null and the lookup runs with null.
        String customerId = getArguments() != null ? getArguments().getString("customerId") : null;
        Customer2 customer = ServiceFactory.createSessionProvider().findCartById(customerId);
        String countryCode = getCountryCode();
        // The country code goes in twice, once in lower case and once in upper case.
        presenter.saveAddress(new AppNetworkStatus(requireContext()),
                address1Input.getText().toString().trim(),
                address2Input.getText().toString().trim(),
                townInput.getText().toString().trim(),
                getCounty(),
                postcodeInput.getText().toString().trim(),
                countryCode,
                primaryBillingCheck.isChecked(),
                primaryAddressCheck.isChecked(),
                false,
                customer,
                requireContext(),
                countryCode.toUpperCase(Locale.ENGLISH));
        // The presenter still gets the save; with no customer found, the not-found text (code 36)
        // is shown as well.
        if (customer == null) {
            showErrorMessage(36);
        }
    }

    /**
     * Returns true only on the main thread while the fragment is attached and has a view. Off the
     * main thread it posts the same call and returns false, so the caller stops; the posted call
     * re-enters and checks again on the main thread.
     */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Retrofit may answer on its own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        // After onDestroyView getView is null, so late answers are dropped instead of touching
        // released views.
        return isAdded() && getView() != null;
    }

    @Override
    public void applySelectedAddress(AddressDetails addressDetails) {
        if (!onMainThread(() -> applySelectedAddress(addressDetails))) return;
        fillFields(addressDetails);
        showFormFields();
    }

    /** The county choices of the country; the first one is what the form holds now. */
    @Override
    public void showLookupResults(List<String> labels) {
        if (!onMainThread(() -> showLookupResults(labels))) return;
        // The adapter is rebuilt from the labels on each call, replacing any earlier county list.
        countySpinner.setAdapter(new CountySpinnerAdapter(requireContext(), labels));
        countySpinner.setVisibility(View.VISIBLE);
        countyFromList = true;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (!onMainThread(() -> setLoading(isLoading))) return;
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The save button is disabled for as long as loading shows, and the same state is
        // forwarded to the activity's overlay.
        saveButton.setEnabled(!isLoading);
        if (updateListener != null) {
            updateListener.setLoading(isLoading);
        }
    }

    /** Shows or hides the address search above the form. */
    @Override
    public void setFormVisible(boolean visible) {
        if (!onMainThread(() -> setFormVisible(visible))) return;
        // Only the lookup container changes; the form container is shown elsewhere.
        lookupContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(int messageId) {
        if (!onMainThread(() -> showErrorMessage(messageId))) return;
        showMessage(getMessageText(messageId));
    }

    @Override
    public void onAddressSaved() {
        // Pops this form's own back-stack entry, pushed by the activity, so the screen beneath
        // returns.
        if (!onMainThread(this::onAddressSaved)) return;
        // back to the address book, which lists the new address
        getParentFragmentManager().popBackStack();
    }

    /** The county is typed (true) or picked from the country's list (false). */
    @Override
    public void setLookupEnabled(boolean enabled) {
        if (!onMainThread(() -> setLookupEnabled(enabled))) return;
        // Disabled also means hidden, so the spinner set up by showLookupResults is the only
        // county control.
        countyInput.setVisibility(enabled ? View.VISIBLE : View.GONE);
        countyInput.setEnabled(enabled);
    }

    @Override
    public void showPostcodeHint() {
        if (!onMainThread(this::showPostcodeHint)) return;
        // The code is compared in lower case, so "ie" selects the dedicated hint and every other
        // country gets the general one.
        postcodeHint.setText(getCountryCode().equals("ie")
                ? R.string.address_edit_postcode_hint_ie : R.string.address_edit_postcode_hint);
        postcodeHint.setVisibility(View.VISIBLE);
    }

    /** The text of a code of the address calls and checks. */
    @Override
    public String getMessageText(int error) {
        // Maps a presenter code to text; any unlisted code, for example 40, gives the save-failed
        // text.
        switch (error) {
            case 1: return getString(R.string.check_internet);
            case 36: return getString(R.string.address_manager_not_found);
            case 46: return getString(R.string.address_edit_postcode_invalid);
            case 48: return getString(R.string.address_edit_address_invalid);
            case 50: return getString(R.string.address_edit_town_missing);
            case 51: return getString(R.string.address_edit_county_missing);
            case 52: return getString(R.string.address_edit_address_missing);
            case 54: return getString(R.string.address_manager_saved);
            case 59: return getString(R.string.address_edit_postcode_missing);
            default: return getString(R.string.address_edit_save_failed);
        }
    }

    @Override
    public void showFieldError(int error, String fieldName) {
        if (!onMainThread(() -> showFieldError(error, fieldName))) return;
        String message = getMessageText(error);
        switch (fieldName) {
            case "address_1": address1Input.setError(message); break;
            case "address_2": address2Input.setError(message); break;
            case "town": townInput.setError(message); break;
            // The county text field is made visible again, because it may have been hidden while a
            // county list was in use.
            case "county": countyInput.setError(message); countyInput.setVisibility(View.VISIBLE); break;
            case "postcode": postcodeInput.setError(message); break;
            // A field name with no matching input shows the error as the general message instead.
            default: showMessage(message); break;
        }
    }

    @Override
    public void showAddressDetails(CountryResponse countryResponse) {
        if (!onMainThread(() -> showAddressDetails(countryResponse))) return;
        // Cleared together with the new labels so positions stay aligned. The selection is the
        // last country matching the store code, or 0 when none does. For example, [FR, IE, GB]
        // with store "gb" selects 2. A null list leaves the spinner empty, so getCountryCode falls
        // back to the store's code.
        countries.clear();
        List<String> labels = new ArrayList<>();
        int selected = 0;
        String storeCountry = FasciaConfig2.getInstance().getStoreCountryCode();
        if (countryResponse.getCountries() != null) {
            for (Country2 country : countryResponse.getCountries()) {
                if (country.getCode().equalsIgnoreCase(storeCountry)) {
                    selected = countries.size();
                }
                countries.add(country);
                labels.add(country.getCode().toUpperCase(Locale.ENGLISH));
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        countrySpinner.setSelection(selected);
    }

    @Override
    public void showNoChangeMessage() {
        if (!onMainThread(this::showNoChangeMessage)) return;
        showMessage(getString(R.string.address_edit_no_change));
    }

    /** The country has no county list: the county is typed. */
    @Override
    public void showLookupError() {
        if (!onMainThread(this::showLookupError)) return;
        // The spinner is hidden and getCounty switches back to the typed text.
        countySpinner.setVisibility(View.GONE);
        countyFromList = false;
    }

    @Override
    public void showLookupPrompt() {
        // Touches the view directly without onMainThread, so it must be called on the main thread
        // after onCreateView, as must hideLookupPrompt.
        lookupPrompt.setVisibility(View.VISIBLE);
    }

    /** The address is typed by hand: the whole form is shown. */
    @Override
    public void showIncompleteAddress() {
        if (!onMainThread(this::showIncompleteAddress)) return;
        // The whole form is shown and the postcode hint is hidden.
        formContainer.setVisibility(View.VISIBLE);
        postcodeHint.setVisibility(View.GONE);
    }

    @Override
    public String getPostcodeInput() {
        // Reads the field directly, so this is only valid after onCreateView.
        return postcodeInput.getText().toString().trim();
    }

    @Override
    public void fillAddressForm(AddressDetails addressDetails) {
        if (!onMainThread(() -> fillAddressForm(addressDetails))) return;
        fillFields(addressDetails);
    }

    /**
     * A null details object blanks all five fields. The county text is set even when a county list
     * is in use, where getCounty may prefer the spinner.
     */
    private void fillFields(AddressDetails details) {
        address1Input.setText(details != null ? details.getAddress1() : "");
        address2Input.setText(details != null ? details.getAddress2() : "");
        townInput.setText(details != null ? details.getTown() : "");
        countyInput.setText(details != null ? details.getCounty() : "");
        postcodeInput.setText(details != null ? details.getPostcode() : "");
    }

    @Override
    public void clearLookupFocus() {
        if (!onMainThread(this::clearLookupFocus)) return;
        lookupContainer.clearFocus();
    }

    @Override
    public void showFormFields() {
        if (!onMainThread(this::showFormFields)) return;
        formContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        if (!onMainThread(() -> showMessage(message))) return;
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLookupPrompt() {
        lookupPrompt.setVisibility(View.GONE);
    }
}
