/*
 * Runs the sign-up form. It loads two country lists, records the chosen country
 * (countryName/countryCode) and a second pair (languageName/languageCode), drives predictive
 * address lookup and county loading, and keeps up to two built addresses. Finally it validates the
 * form and creates the customer. State set by selectCountry, selectLanguage, saveAddress and
 * useSavedAddress is read later by showAddressForm, findAddresses, loadRegions and createAccount,
 * so those calls must come first. After a successful creation, a non-empty checkout note on the
 * cart triggers a cart update before the view is told the account exists.
 */
package com.jd.vallario.ui.account.createaccount;

import android.content.Context;

import app.address.AddressRepository2;
import app.callback.ResultCallback;
import app.cart.CartManager;
import cart.model.Cart2;
import app.config.Snippet;
import app.customer.SessionManager;
import app.data.DataProvider;
import emailvalidation.EmailValidationListener;
import emailvalidation.EmailValidator;
import app.data.model.AddressDetails;
import app.data.model.Country2;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import name.FirstNameValidationListener;
import name.FirstNameValidator;
import name.LastNameValidationListener;
import name.LastNameValidator;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import password.PasswordValidationListener;
import password.PasswordValidator;
import phonevalidation.PhoneValidationListener;
import phonevalidation.PhoneValidator;
import formatter.PostcodeFormatter;
import app.model.named.AddressCounty;
import config.SessionInfo;
import settings.AppSettings;
import settings.ContentManager;
import app.settings.SettingsRepository;

import com.jd.vallario.config.password.PasswordConfig;
import com.vallario.data.common.NetworkRequestHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class CreateAccountPresenter implements CreateAccountContract$Presenter {
    private CreateAccountContract$View view;
    private SessionManager accountRepository;
    private SettingsRepository countryRepository;
    private AddressRepository2 addressLookup;

    /**
     * Must be set before a country list is populated for a country to be preselected. The match
     * ignores case, and a null code matches nothing.
     */
    public void setPreferredCountryCode(String preferredCountryCode) {
        this.preferredCountryCode = preferredCountryCode;
    }

    private ContentManager contentManager;
    private String preferredCountryCode;

    /**
     * Each flag is reset to false at the start of its validate method and set true only from that
     * validator's isValid callback.
     */
    private boolean emailValid, passwordValid, nameValid,surnameValid, phoneValid;
    /**
     * Set by saveAddress and useSavedAddress. createAccount attaches them to the new customer as
     * they stand at that moment.
     */
    private CustomerAddress primaryAddress, secondaryAddress;
    private final CartManager accountService;
    private final DataProvider preferenceRepository;
    /**
     * Starts true. showAddressForm turns it off whenever it opens the non-edit form.
     */
    private boolean marketingEnabled = true;
    /**
     * countryCode/countryName come from selectCountry. The language pair comes from
     * selectLanguage, useSavedAddress or saveAddress, and it drives the second address form,
     * county loading and suggestion display.
     */
    private String countryCode, countryName;
    private String languageName, languageCode;
    public CreateAccountPresenter(CreateAccountContract$View view, SessionManager accountRepository,
                                  AddressRepository2 addressLookup,
                                  SettingsRepository countryRepository,
                                  CartManager accountService,
                                  ContentManager contentManager,
                                  DataProvider preferenceRepository) {
        this.view = view;
        this.accountRepository = accountRepository;
        this.addressLookup = addressLookup;
        this.countryRepository = countryRepository;
        this.accountService = accountService;
        this.preferenceRepository = preferenceRepository;
        this.contentManager = contentManager;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The form is reset before the GDPR text is drawn, so the message is not cleared by the
        // reset.
        view.resetForm();
        loadGdprMessage();

    }

    /**
     * All three ids stay null, so the address is sent as new. If primaryBilling is true the
     * address is both primary and billing. Otherwise primaryChecked alone makes it primary but not
     * billing. With neither flag it becomes the billing address and the stored primaryAddress
     * loses its billing flag, so a primary address must already be saved. The locale is
     * lower-cased with UK rules, e.g. "IE" becomes "ie".
     */
    private CustomerAddress buildAddress(String firstNameEtValue, String lastNameEtValue, String addressOneEtValue, String addressTwoEtValue, String cityEtValue, String stateEtValue, String postCodeEtValue, String countryValue, String localeValue, boolean primaryChecked, boolean primaryBilling) {
        CustomerAddress address = new CustomerAddress();
        address.setID(null);
        address.setId(null);
        address.setClientID(null);
        address.setFirstName(firstNameEtValue);
        address.setLastName(lastNameEtValue);
        address.setAddress1(addressOneEtValue);
        address.setAddress2(addressTwoEtValue);
        address.setTown(cityEtValue);
        address.setCounty(stateEtValue);
        address.setCountry(countryValue);
        address.setPostcode(postCodeEtValue);
        address.setLocale(localeValue.toLowerCase(Locale.UK));
        if (primaryBilling) {
            address.setPrimaryAddress(true);
            address.setPrimaryBillingAddress(true);
        } else {
            if (primaryChecked) {
                address.setPrimaryAddress(true);
                address.setPrimaryBillingAddress(false);
            } else {
                address.setPrimaryBillingAddress(true);
                address.setPrimaryAddress(false);
                primaryAddress.setPrimaryBillingAddress(false);
            }
        }
        return address;
    }
    /**
     * A non-empty checkout note on the current cart is sent with the new account through
     * updateCartDetails, and finishRegistration runs only when that update succeeds. With no note,
     * registration finishes at once.
     */
    private void submitAccount(Customer2 account, Context context) {
        String note = CheckoutHelper.getInstance().getNote(accountService.getCart());
        if (note != null && note.length() > 0) {
            accountService.updateCartDetails(context, new AppNetworkStatus(context), false, null, accountService.getCart(), account, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 response) {
                    finishRegistration(account);
                }

                @Override
                public void onError(int errorCode) {
                    // A failed cart update only clears the loading state. No message is shown and
                    // the account-created screen is not reached.
                    view.setLoading(false);
                }
            });
        } else {
            finishRegistration(account);
        }
    }

    private void showPasswordSection(boolean primary) {
        if (primary) {
            view.showPasswordPanel();
        } else {
            view.hidePasswordPanel();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: first name, surname, email, password rules, password match, then phone. For example,
     * an empty first name shows the text for code 39 and no later check runs.
     */
    private boolean validateForm(PasswordConfig passwordConfig, String firstEtName, String lastEtName,
                                 String emailEtName, String passwordEtName, String phoneEtName,
                                 String confirmPasswordEtName) {
        if (!validateName(firstEtName)) {
            return false;
        }
        if (!validateSurname(lastEtName)) {
            return false;
        }
        if (!validateEmail(emailEtName)) {
            return false;
        }
        if (!validatePassword(passwordEtName, passwordConfig)) {
            return false;
        }
        // The match check follows the rule check, so a password that breaks the rules is reported
        // before a mismatch with the confirmation.
        if (!passwordEtName.equals(confirmPasswordEtName)) {
            view.showMessage(view.getErrorMessage(64), true);
            return false;
        }
        return validatePhone(phoneEtName);
    }

    /**
     * The result is true only if the validator calls isValid before validate returns. The flag is
     * cleared first so that an earlier success cannot leak into this call.
     */
    private boolean validatePhone(String mobileEtName) {
        phoneValid = false;
        new PhoneValidator(new PhoneValidationListener() {
            @Override
            public void onInvalid() {
                view.showMessage(view.getErrorMessage(61), true);
            }

            @Override
            public void isEmpty() {
                view.showMessage(view.getErrorMessage(41), true);
            }

            @Override
            public void isValid() {
                phoneValid = true;
            }
        }).validate(mobileEtName);
        return phoneValid;
    }

    /**
     * Follows the same pattern as validatePhone. Empty input and malformed input get different
     * message codes, and only isValid sets the flag.
     */
    private boolean validateEmail(String emailEtName) {
        emailValid = false;
        new EmailValidator(new EmailValidationListener() {
            @Override
            public void onInvalid() {
                view.showMessage(view.getErrorMessage(109), true);
            }

            @Override
            public void isEmpty() {
                view.showMessage(view.getErrorMessage(7), true);
            }

            @Override
            public void isValid() {
                emailValid = true;
            }
        }).validate(emailEtName);
        return emailValid;
    }

    /**
     * Failures pass both the error type and the config to getPasswordErrorMessage, so the text can
     * reflect the configured rules.
     */
    private boolean validatePassword(String passwordEtName, PasswordConfig passwordConfig) {
        passwordValid = false;
        new PasswordValidator(new PasswordValidationListener() {
            @Override
            public void isValid() {
                passwordValid = true;
            }

            @Override
            public void onError(int errorType) {
                view.showMessage(view.getPasswordErrorMessage(errorType, passwordConfig), true);
            }
        }, passwordConfig).validate(passwordEtName);
        return passwordValid;
    }

    /**
     * Empty, invalid and too-long first names each get their own message code. Only isValid makes
     * the method return true.
     */
    private boolean validateName(String firstEtName) {
        nameValid = false;
        new FirstNameValidator(new FirstNameValidationListener() {
            @Override
            public void onEmpty() {
                view.showMessage(view.getErrorMessage(39), true);
            }

            @Override
            public void onInvalid() {
                view.showMessage(view.getErrorMessage(107), true);
            }

            @Override
            public void isValid() {
                nameValid = true;
            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getErrorMessage(101), true);
            }
        }).validate(firstEtName);
        return nameValid;
    }

    /**
     * Mirrors validateName for the surname, with separate codes for empty, invalid and too-long
     * input.
     */
    private boolean validateSurname(String surnameValue) {
        surnameValid = false;
        new LastNameValidator(new LastNameValidationListener() {
            @Override
            public void onInvalid() {
                view.showMessage(view.getErrorMessage(108), true);
            }

            @Override
            public void isValid() {
                surnameValid = true;
            }

            @Override
            public void onEmpty() {
                view.showMessage(view.getErrorMessage(69), true);
            }

            @Override
            public void onTooLong() {
                view.showMessage(view.getErrorMessage(102), true);
            }
        }).validate(surnameValue);
        return surnameValid;
    }

    private void finishRegistration(Customer2 account) {
        view.setLoading(false);
        view.showAccountCreated(account);
    }

    /**
     * Turns each code into its display name in the device's default locale, keyed name to code.
     * Copying into a TreeMap puts the names in alphabetical order. The loop counts entries until
     * the preferred code is found. Example under an English locale: codes FR, GB, DE sort to
     * France, Germany, United Kingdom, and a preferred "gb" gives index 2. With no match the name
     * stays empty and the index equals the map size. An empty country list shows nothing.
     */
    private void populateCountries(CountryResponse countries) {
        if (!countries.getCountries().isEmpty()) {
            Map<String, String> sortedCountriesCodes = new HashMap<>();
            // Map country names from raw codes and sort them.
            for (Country2 country : countries.getCountries()) {
                String code = country.getCode();
                sortedCountriesCodes.put(new Locale("", code).getDisplayCountry(), code);
            }
            final Map sortedCountries = new TreeMap<>(sortedCountriesCodes);
            // Find the preferred country.
            int plot = 0;
            String selectedCountry = "";
            for (final Object o : sortedCountries.keySet()) {
                String value = (String) sortedCountries.get(o);
                if (value.equalsIgnoreCase(preferredCountryCode)) {
                    selectedCountry = (String) o;
                    break;
                }
                plot += 1;
            }
            // Notify view to update UI and defaults.
            view.showCountries(sortedCountries, countries.getCountries(), selectedCountry, plot);
        }
    }

    /**
     * Builds the same sorted name-to-code map as populateCountries and also remembers GB's
     * position among the entries passed before a match. If the loop ends without a match, plot
     * equals the number of map entries, and once that reaches the list size GB's position is used
     * instead. Example: codes DE, GB, FR with preferred "us" sort to France, Germany, United
     * Kingdom. GB is at 2 and the loop ends at 3, and since 3 >= 3 index 2 is passed while the
     * name stays empty. Without GB the fallback is 0.
     */
    private void populateDefaultCountries(CountryResponse countries) {
        if (!countries.getCountries().isEmpty()) {
            Map<String, String> sortedCountriesCodes = new HashMap<>();
            for (Country2 country : countries.getCountries()) {
                String code = country.getCode();
                sortedCountriesCodes.put(new Locale("", code).getDisplayCountry(), code);
            }
            final Map sortedCountries = new TreeMap<>(sortedCountriesCodes);
            int plot = 0;
            int default_plot = 0;
            String selectedCountry = "";
            for (final Object o : sortedCountries.keySet()) {
                String value = (String) sortedCountries.get(o);
                if (value.equalsIgnoreCase(preferredCountryCode)) {
                    selectedCountry = (String) o;
                    break;
                }
                if(sortedCountriesCodes.get(o).equalsIgnoreCase("GB"))
                    default_plot = plot;
                plot += 1;
            }
            // Fall back to GB when the preferred country was not found.
            if(plot >= countries.getCountries().size())
                plot = default_plot;
            // Notify view.
            view.showCountriesWithDefault(sortedCountries, countries.getCountries(), selectedCountry, plot);
        }
    }

    /**
     * The primary flag picks which control receives the enabled state: the country control for the
     * primary form, the region control otherwise.
     */
    private void updateFormState(boolean b, boolean primary) {
        if (primary) {
            view.setCountryEnabled(b);
        } else {
            view.setRegionEnabled(b);
        }
    }

    /**
     * Shows the gdpr-signup snippet only when the content manager, the snippet and its text are
     * all present and non-empty. Otherwise the view is left unchanged.
     */
    private void loadGdprMessage() {
        if (contentManager != null) {
            Snippet snippet = contentManager.getSnippet("gdpr-signup");
            if (snippet != null) {
                String message = snippet.getContent();
                if (message != null && !message.isEmpty()) {
                    view.showGdprMessage(message);
                }
            }
        }
    }

    /**
     * Nothing is sent unless validateForm passes. The mobile number fills both the mobile and
     * phone fields. Success continues in submitAccount, which may update the cart before
     * finishing.
     */
    public void createAccount(final Context context, NetworkStatus2 userSession, PasswordConfig passwordConfig, boolean enableShipping,
                              String firstEtName, String lastEtName, String emailEtName, String passwordEtName, String mobileEtName, String confirmPasswordEtName) {
        if (!validateForm(passwordConfig, firstEtName, lastEtName, emailEtName, passwordEtName, mobileEtName, confirmPasswordEtName)) {
            return;
        }
        Customer2 customer = new Customer2();
        customer.setActive(true);
        customer.setFirstName(firstEtName);
        customer.setLastName(lastEtName);
        customer.setEmail(emailEtName);
        customer.setPassword(passwordEtName);
        customer.setMobile(mobileEtName);
        customer.setPhone(mobileEtName);
        // Without enableShipping the customer gets the second address followed by the primary one.
        // With it, only the primary address is sent.
        if (!enableShipping) {
            customer.setAddresses(Arrays.asList(secondaryAddress, primaryAddress));
        } else {
            customer.setAddresses(Arrays.asList(primaryAddress));
        }
        view.setLoading(true);
        accountRepository.resetAndSaveCart(userSession, view.getContext(),  customer,
                new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 response) {
                submitAccount(response, context);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        });
    }

    /**
     * Picks the address to show. The primary form and every edit use primaryAddress; only a new
     * second-address form uses secondaryAddress. Edit mode refills the form from that address with
     * submit disabled. Otherwise marketing is switched off first, so showAddressFields receives
     * false, and a summary of the chosen address is shown.
     */
    public void showAddressForm(boolean editMode, boolean primary, NetworkStatus2 userSession) {
        CustomerAddress addressToEdit;
        if(primary) {
            addressToEdit = primaryAddress;
        } else {
            if (editMode)
                addressToEdit = primaryAddress;
            else
                addressToEdit = secondaryAddress;
        }
        if (editMode) {
            view.hideAddressForm();
            view.setSelectedCountry(countryName, countryCode);
            view.clearAddressFields();
            view.hideRegionSelector();
            view.showAddressForEdit(addressToEdit);
            view.setSubmitEnabled(false);
        } else {
            setMarketingEnabled(false);
            view.hideAddressForm();
            view.showAddressFields(languageName, languageCode, isMarketingEnabled());
            view.hideFormErrors();
            view.showAddressEditor();
            view.showAddressSummary(addressToEdit);
        }
    }

    /**
     * Loads the list for the primary country selector. The country loader is hidden before
     * populateCountries runs. On error only the loading flag is cleared and the code is reported.
     */
    public void loadCountries(NetworkStatus2 userSession) {
        view.setCountryLoading(true);
        view.showCountryLoader();
        countryRepository.fetchCountries(userSession, new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse response) {
                view.hideCountryLoader();
                populateCountries(response);
                view.setCountryLoading(false);
            }

            @Override
            public void onError(int errorCode) {
                view.setCountryLoading(false);
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        });
    }

    /**
     * The primary form reads countryCode and the other form reads languageCode, so the matching
     * selection must already have run.
     */
    public void loadRegions(NetworkStatus2 userSession, boolean primary) {
        String country;
        if (primary)
            country = countryCode;
        else
            country = languageCode;
        // Only the exact lowercase code "ie" fetches counties. Any other country goes straight to
        // the password section and enables the control.
        if (country.equals("ie")) {
            view.setLoading(true);
            preferenceRepository.fetchRegions(userSession, new ResultCallback<List<AddressCounty>>() {
                @Override
                public void onSuccess(List<AddressCounty> response) {
                    List<String> countyList = new ArrayList<>();
                    // The view's default region is placed first, followed by each county name in
                    // response order. After the list is shown the control is disabled through
                    // updateFormState(false).
                    countyList.add(view.getDefaultRegion());
                    for (AddressCounty county : response) {
                        countyList.add(county.getName());
                    }
                    if(primary)
                        view.showPrimaryRegions(countyList);
                    else
                        view.showRegions(countyList);
                    updateFormState(false, primary);
                    view.setLoading(false);
                }

                @Override
                public void onError(int errorCode) {
                    showPasswordSection(primary);
                    updateFormState(true, primary);
                    view.setLoading(false);
                }
            });
        } else {
            showPasswordSection(primary);
            updateFormState(true, primary);
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void showPasswordRequirements(Context ctx, PasswordConfig passwordConfig) {
        if (passwordConfig != null) {
            // Build a readable policy summary for the UI.
            String htmlString = AppSettings.getPasswordRules(ctx, passwordConfig);
            view.showPasswordRules(htmlString);
        }
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * Loads the list for the second selector. Unlike loadCountries it goes through
     * populateDefaultCountries, so the preselection falls back to GB.
     */
    public void loadLanguages(NetworkStatus2 userSession)  {
        view.setCountriesLoading(true);
        countryRepository.fetchDefaultCountries(userSession, new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse response) {
                view.onCountriesLoaded();
                populateDefaultCountries(response);
                view.setCountriesLoading(false);
            }

            @Override
            public void onError(int errorCode) {
                view.setCountriesLoading(false);
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        });

    }


    /**
     * The countryCode parameter feeds only the lookup. The primary branch reads the field through
     * CreateAccountPresenter.this because the parameter hides it. Only the first suggestion is
     * used, and a null or empty result passes null to the view. The second-address branch also
     * swaps search for editable manual fields, while the primary branch disables search and shows
     * the region section.
     */
    public void findAddresses(NetworkStatus2 userSession, String countryCode, String searchText, boolean primary) {
        view.clearAddressSuggestions();
        // Only the second-address search has a loading indicator, and both the success and error
        // branches clear it.
        if (!primary) {
            view.setAddressSearchLoading(true);
        }
        addressLookup.fetchPredictiveAddressById(userSession, countryCode, searchText, new ResultCallback<List<AddressDetails>>() {
            @Override
            public void onSuccess(List<AddressDetails> response) {
                if (primary) {
                    view.setAddressSearchEnabled(false);
                    view.setRegionSectionVisible(true);
                    if (response != null && response.size() > 0) {
                        view.showSuggestedAddress(response.get(0), true, countryName, countryName);
                    } else {
                        view.showSuggestedAddress(null, true, countryName, countryName);
                    }
                    view.setSelectedCountry(countryName, CreateAccountPresenter.this.countryCode);
                } else {
                    view.setAddressSearchLoading(false);
                    view.setAddressSearchVisible(false);
                    view.setManualAddressVisible(true);
                    view.setAddressEditable(true);
                    if (response != null && response.size() > 0) {
                        view.showAddressDetails(response.get(0), false, languageName, languageCode);
                    } else {
                        view.showAddressDetails(null, false, languageName, languageCode);
                    }
                    view.showAddressFields(languageName, languageCode, false);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (!primary) {
                    view.setAddressSearchLoading(false);
                }
                view.showMessage(view.getErrorMessage(errorCode), false);
            }
        });

    }

    public boolean isMarketingEnabled() {
        return marketingEnabled;
    }

    public void setMarketingEnabled(boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }

    /**
     * spinnerPosition indexes the map's entry order. For the TreeMap built by populateCountries
     * this is the alphabetical order the view was given, so the same map must be passed back and
     * the position must lie within its size. Search is enabled only when isPrimary is true and the
     * matching Country2 reports isPcaPredictSupported. A code missing from the list counts as
     * unsupported.
     */
    public void selectCountry(int spinnerPosition, Map<String, String> sortedCountries, List<Country2> countries, boolean isPrimary) {
        List<Map.Entry<String,String>> list = new ArrayList<>(sortedCountries.entrySet());
        Map.Entry<String,String> country = list.get(spinnerPosition);
        countryName = country.getKey();
        countryCode = country.getValue();
        // The chosen code is written to SessionInfo and to NetworkRequestHelper's locale, so later
        // requests and handleAddressSuggestion use it.
        SessionInfo.getInstance().setCountry(country.getValue());
        NetworkRequestHelper.INSTANCE.setLocale(country.getValue());
        boolean hasCountrySupport = false;
        for(Country2 c : countries) {
            String code = c.getCode();
            if (countryCode.equalsIgnoreCase(code)) {
                hasCountrySupport = c.isPcaPredictSupported();
                break;
            }
        }
        if(!isPrimary || !hasCountrySupport) {
            view.setAddressSearchEnabled(false);
            view.setRegionSectionVisible(true);
            view.showSuggestedAddress(null, true, countryName, countryName);
        } else {
            view.setRegionSectionVisible(false);
            view.setAddressSearchEnabled(true);
            view.setSaveButtonEnabled(true);
            view.applyLocale(countryName, countryCode, true);
        }
    }

    /**
     * Performs the same lookup as selectCountry for the second address. The language pair is what
     * loadRegions and findAddresses use for that form.
     */
    public void selectLanguage(int spinnerPosition, Map<String, String> sortedLanguages, List<Country2> countries, boolean isSecondary) {
        boolean hasCountrySupport = false;
        List<Map.Entry<String,String>> list = new ArrayList<>(sortedLanguages.entrySet());
        // A position past the end of the map changes nothing, and the previous language pair is
        // kept.
        if (spinnerPosition < list.size()) {
            Map.Entry<String, String> language = list.get(spinnerPosition);
            languageName = language.getKey();
            languageCode = language.getValue();
            SessionInfo.getInstance().setCountry(language.getValue());
            NetworkRequestHelper.INSTANCE.setLocale(language.getValue());
            for(Country2 c : countries) {
                String code = c.getCode();
                if (languageCode.equalsIgnoreCase(code)) {
                    hasCountrySupport = c.isPcaPredictSupported();
                    break;
                }
            }
            if(!isSecondary || !hasCountrySupport) {
                view.setAddressSearchVisible(false);
                view.setManualAddressVisible(true);
                view.showAddressDetails(null, false, languageName, languageCode);
                view.setAddressEditable(true);
            } else {
                view.setManualAddressVisible(false);
                view.setAddressSearchVisible(true);
                view.setSaveButtonEnabled(false);
                view.applyLocale(languageName, languageCode, false);
                view.setAddressEditable(false);
            }
        }
    }

    /**
     * Acts only on a suggestion with at least one link, and reads only the first link's rel.
     * "refine" hides the refine control and shows the suggestion id as the refinement text.
     * "select" shows the control and runs findAddresses again with the id as search text and the
     * session country from the last selection. Any other rel is ignored.
     */
    public void handleAddressSuggestion(NetworkStatus2 userSession, AddressDetails suggestion, String countryCode, boolean isPrimary) {
        if (suggestion != null && suggestion.getLinks() != null && !suggestion.getLinks().isEmpty()) {
            // A refine link shows the refinement; a select link looks up the full address.
            if (suggestion.getLinks().get(0).getRel().equals("refine")) {
                view.setRefineVisible(false);
                SessionInfo.getInstance().getCountry();
                String refinement = suggestion.getID();
                view.showRefineMessage(refinement);
            } else if (suggestion.getLinks().get(0).getRel().equals("select")) {
                view.setRefineVisible(true);
                findAddresses(userSession, SessionInfo.getInstance().getCountry(), suggestion.getID(), isPrimary);
            }
        }
    }

    /**
     * Reuses the primary address as the second address, so both fields then refer to the same
     * object and a change to one shows in the other. The language pair takes the primary country's
     * values, so later county loading and search follow it.
     */
    public void useSavedAddress() {
        secondaryAddress = primaryAddress;
        languageName = countryName;
        languageCode = countryCode;
        view.clearAddressFields();
        loadGdprMessage();
        view.setAddressFormVisible(true);
        view.showSavedAddress(secondaryAddress);
        view.updateAddressView();
    }

    /**
     * marketingChecked is handed to buildAddress as its primaryBilling flag. For locale "ie" the
     * postcode is passed through PostcodeFormatter first, and any other locale keeps it as typed.
     */
    public void saveAddress(String firstNameEtValue, String lastNameEtValue, String addressOneEtValue,
                            String addressTwoEtValue, String cityEtValue, String stateEtValue,
                            String postCodeEtValue, String countryValue, String localeValue,
                            boolean primaryChecked, String error, boolean marketingChecked) {
        // A non-null error text is shown as a validation message and nothing is stored.
        if (error == null) {
            CustomerAddress address = buildAddress(firstNameEtValue, lastNameEtValue,
                    addressOneEtValue, addressTwoEtValue, cityEtValue,
                    stateEtValue, localeValue.equals("ie") ? PostcodeFormatter.format(postCodeEtValue) : postCodeEtValue,
                    countryValue, localeValue, primaryChecked, marketingChecked);
            // A primary address replaces primaryAddress. With marketingChecked it also becomes the
            // second address, and the language pair takes this address's locale and country.
            // Otherwise submit is enabled.
            if (primaryChecked) {
                primaryAddress = address;
                view.hideFormErrors();
                view.showAddressSaved(address);
                view.updateAddressView();
                if (marketingChecked) {
                    secondaryAddress = primaryAddress;
                    languageCode = localeValue;
                    languageName = countryValue;
                    view.hideCountryLoader();
                    view.showCountryLoader();
                    view.showAddressFields(languageName, languageCode, true);
                    view.hideAddressForm();
                } else {
                    view.setSubmitEnabled(true);
                }
            } else {
                // A non-primary address becomes secondaryAddress. buildAddress has already cleared
                // the billing flag on primaryAddress for this case.
                secondaryAddress = address;
                view.clearAddressFields();
                view.showSavedAddress(address);
                view.updateAddressView();
                loadGdprMessage();
                view.setAddressFormVisible(true);
            }
        } else {
            view.showMessage(error, true);
        }
    }
}
