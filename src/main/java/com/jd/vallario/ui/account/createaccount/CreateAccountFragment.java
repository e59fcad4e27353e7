package com.jd.vallario.ui.account.createaccount;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.config.password.PasswordConfig;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.model.AddressDetails;
import app.data.model.Country2;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.mesh.FasciaConfig2;
import password.PasswordValidator;

/**
 * Registration: name, email, password (the store's policy), phone and the customer's address in a country of the
 * store; the presenter checks the form and registers the customer (POST customers), then the account opens.
 */
public class CreateAccountFragment extends Fragment implements CreateAccountContract$View {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private CreateAccountPresenter presenter;
    private AccountFragmentUpdateListener updateListener;

    private EditText firstNameInput;
    private EditText lastNameInput;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private EditText phoneInput;
    private EditText address1Input;
    private EditText address2Input;
    private EditText townInput;
    private EditText countyInput;
    private EditText postcodeInput;
    private Spinner countrySpinner;
    private Spinner regionSpinner;
    private View countryLoading;
    private View addressForm;
    private View regionSection;
    private TextView addressSummary;
    private TextView messageText;
    private TextView gdprText;
    private TextView passwordRules;
    private View passwordPanel;
    private View submitButton;
    private View loading;

    private Map<String, String> countryCodes;
    private List<Country2> countries;
    private String countryCode;
    private String countryName;

    public void setUpdateListener(AccountFragmentUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void setPresenter(CreateAccountContract$Presenter presenter) {
        this.presenter = (CreateAccountPresenter) presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_create_account, container, false);
        firstNameInput = root.findViewById(R.id.create_account_first_name);
        lastNameInput = root.findViewById(R.id.create_account_last_name);
        emailInput = root.findViewById(R.id.create_account_email);
        passwordInput = root.findViewById(R.id.create_account_password);
        confirmPasswordInput = root.findViewById(R.id.create_account_confirm_password);
        phoneInput = root.findViewById(R.id.create_account_phone);
        address1Input = root.findViewById(R.id.address_input_address_1);
        address2Input = root.findViewById(R.id.address_input_address_2);
        townInput = root.findViewById(R.id.address_input_town);
        countyInput = root.findViewById(R.id.address_input_county);
        postcodeInput = root.findViewById(R.id.address_input_postcode);
        countrySpinner = root.findViewById(R.id.delivery_address_country_spinner);
        regionSpinner = root.findViewById(R.id.address_input_county_spinner);
        countryLoading = root.findViewById(R.id.create_account_country_loading);
        addressForm = root.findViewById(R.id.create_account_address_form);
        regionSection = root.findViewById(R.id.create_account_region_section);
        addressSummary = root.findViewById(R.id.create_account_address_summary);
        messageText = root.findViewById(R.id.create_account_message);
        gdprText = root.findViewById(R.id.create_account_gdpr);
        passwordRules = root.findViewById(R.id.create_account_password_rules);
        passwordPanel = root.findViewById(R.id.create_account_password_panel);
        submitButton = root.findViewById(R.id.create_account_submit);
        loading = root.findViewById(R.id.create_account_loading);

        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (countryCodes != null && position < countryCodes.size()) {
                    presenter.selectCountry(position, countryCodes, countries, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // the selection stays as it was
            }
        });
        submitButton.setOnClickListener(v -> submit());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
        presenter.showPasswordRequirements(requireContext(), FasciaConfig2.getInstance().getPasswordConfig());
        presenter.loadCountries(new AppNetworkStatus(requireContext()));
    }

    private static String text(EditText input) {
        return input.getText().toString().trim();
    }

    private void submit() {
        messageText.setVisibility(View.GONE);
        String code = countryCode != null ? countryCode : defaultLocale();
        // the address goes in first (as the delivery and billing address), then the customer is registered
        presenter.saveAddress(text(firstNameInput), text(lastNameInput), text(address1Input), text(address2Input),
                text(townInput), text(countyInput), text(postcodeInput), code, code.toLowerCase(),
                true, addressError(), true);
        if (addressError() == null) {
            presenter.createAccount(requireContext(), new AppNetworkStatus(requireContext()),
                    FasciaConfig2.getInstance().getPasswordConfig(), true,
                    text(firstNameInput), text(lastNameInput), text(emailInput), passwordInput.getText().toString(),
                    text(phoneInput), confirmPasswordInput.getText().toString());
        }
    }

    private String addressError() {
        if (text(address1Input).isEmpty() || text(townInput).isEmpty() || text(postcodeInput).isEmpty()) {
            return getString(R.string.create_account_address_missing);
        }
        return null;
    }

    private String defaultLocale() {
        String locale = getArguments() != null ? getArguments().getString("DEFAULT_LOCALE") : null;
        return locale != null ? locale : "GB";
    }

    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the customer calls may answer on their own thread: the views are touched on the main one
            mainThread.post(action);
            return false;
        }
        return isAdded() && getView() != null;
    }

    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCountriesLoaded() {
        if (!onMainThread(this::onCountriesLoaded)) return;
        setVisible(countryLoading, false);
    }

    @Override
    public void setCountriesLoading(boolean b) {
        if (!onMainThread(() -> setCountriesLoading(b))) return;
        setVisible(countryLoading, b);
    }

    @Override
    public void showAddressFields(String name, String countryCode, boolean b) {
        if (!onMainThread(() -> showAddressFields(name, countryCode, b))) return;
        this.countryName = name;
        this.countryCode = countryCode;
        setVisible(addressForm, true);
    }

    @Override
    public void setLoading(boolean b) {
        if (!onMainThread(() -> setLoading(b))) return;
        setVisible(loading, b);
        submitButton.setEnabled(!b);
    }

    @Override
    public void showCountryLoader() {
        if (!onMainThread(this::showCountryLoader)) return;
        setVisible(countryLoading, true);
    }

    @Override
    public void hideCountryLoader() {
        if (!onMainThread(this::hideCountryLoader)) return;
        setVisible(countryLoading, false);
    }

    @Override
    public void clearAddressFields() {
        if (!onMainThread(this::clearAddressFields)) return;
        address1Input.setText("");
        address2Input.setText("");
        townInput.setText("");
        countyInput.setText("");
        postcodeInput.setText("");
    }

    @Override
    public void resetForm() {
        if (!onMainThread(this::resetForm)) return;
        firstNameInput.setText("");
        lastNameInput.setText("");
        emailInput.setText("");
        passwordInput.setText("");
        confirmPasswordInput.setText("");
        phoneInput.setText("");
        clearAddressFields();
        setVisible(messageText, false);
    }

    @Override
    public void setCountryEnabled(boolean b) {
        if (!onMainThread(() -> setCountryEnabled(b))) return;
        countrySpinner.setEnabled(b);
    }

    @Override
    public void showCountries(Map<String, String> map, List<Country2> countries, String name, int index) {
        if (!onMainThread(() -> showCountries(map, countries, name, index))) return;
        this.countryCodes = map;
        this.countries = countries;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item,
                new ArrayList<>(map.keySet()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(adapter);
        List<String> codes = new ArrayList<>(map.values());
        int selected = index >= 0 ? index : codes.indexOf(defaultLocale());
        if (selected >= 0 && selected < codes.size()) {
            countrySpinner.setSelection(selected);
            countryCode = codes.get(selected);
        }
    }

    @Override
    public void showCountriesWithDefault(Map<String, String> map, List<Country2> countries, String name, int index) {
        showCountries(map, countries, name, index);
    }

    @Override
    public void setRegionEnabled(boolean b) {
        if (!onMainThread(() -> setRegionEnabled(b))) return;
        regionSpinner.setEnabled(b);
        countyInput.setEnabled(b);
    }

    @Override
    public void showGdprMessage(String message) {
        if (!onMainThread(() -> showGdprMessage(message))) return;
        gdprText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        setVisible(gdprText, true);
    }

    @Override
    public String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 1: return getString(R.string.check_internet);
            case 7: return getString(R.string.create_account_email_empty);
            case 39: return getString(R.string.customer_details_first_name_empty);
            case 101: return getString(R.string.customer_details_first_name_too_long);
            case 107: return getString(R.string.customer_details_first_name_invalid);
            case 69: return getString(R.string.customer_details_last_name_empty);
            case 102: return getString(R.string.customer_details_last_name_too_long);
            case 108: return getString(R.string.customer_details_last_name_invalid);
            case 41: return getString(R.string.customer_details_phone_empty);
            case 61: return getString(R.string.customer_details_phone_invalid);
            case 109: return getString(R.string.dialog_customer_details_invalid_email_message);
            case 64: return getString(R.string.create_account_password_mismatch);
            case 409: return getString(R.string.create_account_email_in_use);
            default: return getString(R.string.create_account_failed);
        }
    }

    @Override
    public void setCountryLoading(boolean b) {
        setCountriesLoading(b);
    }

    @Override
    public void hideAddressForm() {
        if (!onMainThread(this::hideAddressForm)) return;
        setVisible(addressForm, false);
    }

    @Override
    public void showPrimaryRegions(List<String> regionPrimaryList) {
        showRegions(regionPrimaryList);
    }

    @Override
    public void showRegions(List<String> regionSecondaryList) {
        if (!onMainThread(() -> showRegions(regionSecondaryList))) return;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, regionSecondaryList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(adapter);
        setVisible(regionSpinner, !regionSecondaryList.isEmpty());
    }

    @Override
    public String getPasswordErrorMessage(int errorCode, PasswordConfig passwordConfig) {
        switch (errorCode) {
            case PasswordValidator.ERROR_EMPTY: return getString(R.string.password_empty);
            case PasswordValidator.ERROR_LENGTH:
                return getString(R.string.password_rule_length,
                        passwordConfig != null && passwordConfig.getLength() != null ? passwordConfig.getLength().getMinCount() : 0);
            case PasswordValidator.ERROR_NUMERICAL: return getString(R.string.password_rule_numerical);
            case PasswordValidator.ERROR_ALPHABETICAL: return getString(R.string.password_rule_alphabetical);
            case PasswordValidator.ERROR_UPPER_CASE: return getString(R.string.password_rule_upper_case);
            case PasswordValidator.ERROR_LOWER_CASE: return getString(R.string.password_rule_lower_case);
            case PasswordValidator.ERROR_SPECIAL_CHARACTERS: return getString(R.string.password_rule_special_characters);
            case PasswordValidator.ERROR_WHITE_SPACES: return getString(R.string.password_rule_white_spaces);
            default: return getString(R.string.password_rule_repeated);
        }
    }

    @Override
    public void setAddressSearchVisible(boolean primary) {
        if (!onMainThread(() -> setAddressSearchVisible(primary))) return;
        setVisible(addressForm, true);
    }

    @Override
    public void setManualAddressVisible(boolean primary) {
        if (!onMainThread(() -> setManualAddressVisible(primary))) return;
        setVisible(addressForm, primary);
    }

    @Override
    public void showAddressDetails(AddressDetails address, boolean primary, String name, String country) {
        if (!onMainThread(() -> showAddressDetails(address, primary, name, country))) return;
        countryName = name;
        setVisible(addressForm, true);
        if (address != null) {
            address1Input.setText(address.getAddress1());
        }
    }

    @Override
    public void setAddressEditable(boolean b) {
        if (!onMainThread(() -> setAddressEditable(b))) return;
        address1Input.setEnabled(b);
        address2Input.setEnabled(b);
        townInput.setEnabled(b);
        postcodeInput.setEnabled(b);
    }

    @Override
    public void showMessage(String message, boolean b) {
        if (!onMainThread(() -> showMessage(message, b))) return;
        messageText.setText(message);
        setVisible(messageText, true);
    }

    @Override
    public void setAddressSearchLoading(boolean b) {
        setCountriesLoading(b);
    }

    @Override
    public void applyLocale(String language, String countryCode, boolean b) {
        if (!onMainThread(() -> applyLocale(language, countryCode, b))) return;
        this.countryName = language;
        this.countryCode = countryCode;
    }

    @Override
    public void showSuggestedAddress(AddressDetails addressDetails, boolean b, String countryName, String countryName1) {
        if (!onMainThread(() -> showSuggestedAddress(addressDetails, b, countryName, countryName1))) return;
        this.countryName = countryName;
        setVisible(addressForm, true);
        if (addressDetails != null) {
            address1Input.setText(addressDetails.getAddress1());
        }
    }

    @Override
    public void setSubmitEnabled(boolean b) {
        if (!onMainThread(() -> setSubmitEnabled(b))) return;
        submitButton.setEnabled(b);
    }

    @Override
    public void setAddressSearchEnabled(boolean b) {
        if (!onMainThread(() -> setAddressSearchEnabled(b))) return;
        postcodeInput.setEnabled(true);
    }

    @Override
    public void showRefineMessage(String message) {
        showMessage(message, false);
    }

    @Override
    public void setRefineVisible(boolean b) {
        if (!onMainThread(() -> setRefineVisible(b))) return;
        if (!b) {
            setVisible(messageText, false);
        }
    }

    @Override
    public void clearAddressSuggestions() {
        if (!onMainThread(this::clearAddressSuggestions)) return;
        addressSummary.setText("");
    }

    @Override
    public void showAddressSummary(CustomerAddress address) {
        if (!onMainThread(() -> showAddressSummary(address))) return;
        if (address != null) {
            addressSummary.setText(address.getAddress1() + ", " + address.getTown() + ", " + address.getPostcode());
            setVisible(addressSummary, true);
        }
    }

    @Override
    public void setRegionSectionVisible(boolean b) {
        if (!onMainThread(() -> setRegionSectionVisible(b))) return;
        setVisible(regionSection, b);
    }

    @Override
    public void showPasswordRules(String rules) {
        if (!onMainThread(() -> showPasswordRules(rules))) return;
        passwordRules.setText(Html.fromHtml(rules, Html.FROM_HTML_MODE_LEGACY));
        setVisible(passwordRules, !rules.isEmpty());
    }

    @Override
    public void setSaveButtonEnabled(boolean b) {
        setSubmitEnabled(b);
    }

    @Override
    public void showPasswordPanel() {
        if (!onMainThread(this::showPasswordPanel)) return;
        setVisible(passwordPanel, true);
    }

    @Override
    public void hidePasswordPanel() {
        if (!onMainThread(this::hidePasswordPanel)) return;
        setVisible(passwordPanel, false);
    }

    @Override
    public void updateAddressView() {
        if (!onMainThread(this::updateAddressView)) return;
        setVisible(addressSummary, addressSummary.getText().length() > 0);
    }

    @Override
    public void hideFormErrors() {
        if (!onMainThread(this::hideFormErrors)) return;
        setVisible(messageText, false);
    }

    @Override
    public void showSavedAddress(CustomerAddress address) {
        showAddressSummary(address);
    }

    @Override
    public void setAddressFormVisible(boolean b) {
        if (!onMainThread(() -> setAddressFormVisible(b))) return;
        setVisible(addressForm, b);
    }

    @Override
    public void showAddressSaved(CustomerAddress address) {
        showAddressSummary(address);
    }

    @Override
    public void showAddressEditor() {
        setAddressFormVisible(true);
    }

    @Override
    public void hideRegionSelector() {
        setRegionSectionVisible(false);
    }

    @Override
    public void showAddressForEdit(CustomerAddress address) {
        if (!onMainThread(() -> showAddressForEdit(address))) return;
        setVisible(addressForm, true);
        if (address != null) {
            address1Input.setText(address.getAddress1());
            address2Input.setText(address.getAddress2());
            townInput.setText(address.getTown());
            countyInput.setText(address.getCounty());
            postcodeInput.setText(address.getPostcode());
        }
    }

    @Override
    public void setSelectedCountry(String name, String code) {
        applyLocale(name, code, true);
    }

    @Override
    public void showAccountCreated(Customer2 customer) {
        if (!onMainThread(() -> showAccountCreated(customer))) return;
        showMessage(getString(R.string.create_account_created), false);
        if (updateListener != null) {
            // registered and signed in: the holder opens the new customer's account
            updateListener.showMessage(customer != null ? customer.getId() : null);
        }
    }

    @Override
    public String getDefaultRegion() {
        return regionSpinner.getSelectedItem() != null ? regionSpinner.getSelectedItem().toString() : text(countyInput);
    }
}
