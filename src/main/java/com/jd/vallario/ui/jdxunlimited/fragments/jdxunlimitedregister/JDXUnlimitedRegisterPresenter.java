/*
 * Drives a registration form. start loads the country list and, when a session exists, fills the
 * form from a copy of the stored customer. On submit, validateForm checks fields in a fixed order
 * and stops at the first failure; validateAndBuildAddress then checks and builds one address. The
 * result either updates the stored customer through saveAddress or creates an account through
 * registerNewUser. Validators report through listener callbacks that set boolean fields, which are
 * read right after each validate call returns.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import app.address.AddressRepository2;
import app.callback.ResultCallback;
import app.cart.CartManager;
import app.customer.SessionManager;
import app.data.model.Country2;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.mesh.FasciaConfig2;
import app.tracking2.FirebaseEventTracker;
import app.tracking2.ProductTracker;
import app.validation.AltValidationListener;
import app.validation.AltValidationPresenter;
import namevalidation.ValidationListener;
import namevalidation.ValidationPresenter;

import com.jd.vallario.config.password.PasswordConfig;
import com.scotts.menswear.R;

import settings.AppSettings;

import addressvalidation.register.AddressErrorListener;
import addressvalidation.register.AddressValidator;

import agevalidation.AgeValidationListener;
import agevalidation.AgeValidator;

import emailvalidation.EmailValidationListener;
import emailvalidation.EmailValidator;

import passwordvalidation.PasswordErrorMessages;
import password.PasswordValidationListener;
import password.PasswordValidator;

import phonevalidation.PhoneValidationListener;
import phonevalidation.PhoneValidator;

import app.settings.SettingsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class JDXUnlimitedRegisterPresenter implements JDXUnlimitedRegisterContract$Presenter {
    private AddressRepository2 addressRepository;
    /**
     * Set before address validation and cleared by any listener callback that fires, so it stays
     * true only when the validator reports nothing but the empty isValid methods.
     */
    private boolean addressValidationRunning;
    private int selectedCountryIndex;
    private CartManager sessionManager;
    /**
     * Copy of the stored customer taken in start when a session is valid; while it is null,
     * loadUserDetails does nothing.
     */
    private Customer2 userProfile;
    private SessionManager userRepository;
    private JDXUnlimitedRegisterContract$View view;
    /**
     * Kept in whatever format the view passes; registerNewUser and saveAddress turn '/' into '-'
     * before sending.
     */
    private String dateOfBirth = null;
    /**
     * Holds "M", "F" or "" once setGenderFields has run.
     */
    private String gender = null;
    private boolean surnameValid = false;
    private boolean mobileValid = false;
    private boolean dateOfBirthValid = false;
    private boolean emailValid = false;
    private boolean ageValid = false;
    private boolean passwordValid = false;
    /**
     * Maps display name to country code, sorted by name; it stays null until the country fetch
     * succeeds, and every lookup of it needs it loaded.
     */
    private Map<String, String> countries = null;
    /**
     * Set from the picker in onCountrySelected and from the profile's primary address; countryCode
     * also feeds the predictive-address checks.
     */
    private String countryName = "";
    private String countryCode = "";
    /**
     * Becomes true once start finds a valid session; it turns off the password checks in
     * validateForm and the GB field setup in onCountrySelected.
     */
    private boolean predictiveAddressEnabled = false;
    /**
     * Written by showAddresses and read by onAddressSelected to choose between showing a selection
     * and saving it.
     */
    private boolean addressesShown = false;
    private FasciaConfig2 appConfig;
    private SettingsRepository countryRepository;

    public JDXUnlimitedRegisterPresenter(JDXUnlimitedRegisterContract$View view, SessionManager userRepository, FasciaConfig2 config, AddressRepository2 addressRepository, SettingsRepository countryRepository, CartManager sessionManager) {
        // -1 means no restored selection, so setupCountryPicker falls back to the store country's
        // position.
        this.selectedCountryIndex = -1;
        this.view = view;
        this.userRepository = userRepository;
        this.addressRepository = addressRepository;
        this.appConfig = config;
        this.countryRepository = countryRepository;
        this.sessionManager = sessionManager;
        // Registers with the view only after every dependency is assigned.
        view.setPresenter(this);
    }

    /**
     * With output true it turns '-' into '/', otherwise '/' into '-'; for example "05/11/1990"
     * with false becomes "05-11-1990". A null date throws.
     */
    private String formatDate(String date, boolean output) {
        if (output) {
            return date.replace("-", "/");
        }
        return date.replace("/", "-");
    }

    // dob is expected as day-month-year separated by '-'
    private boolean isUnder16(String dob) {
        // Fewer than three parts, or a part that is not a number, throws, so callers must pass a
        // complete date.
        String[] dobSplit = dob.split("-");
        int yearOfBirth = Integer.valueOf(dobSplit[2]).intValue();
        int monthOfBirth = Integer.valueOf(dobSplit[1]).intValue();
        int dayOfBirth = Integer.valueOf(dobSplit[0]).intValue();
        Calendar birthDate = Calendar.getInstance();
        birthDate.set(yearOfBirth, monthOfBirth - 1, dayOfBirth);
        Calendar today = Calendar.getInstance();
        // Calendar fields 1 and 6 are YEAR and DAY_OF_YEAR; the age drops by one when today's day
        // of year comes before the birthday's. Example: a year difference of 16, with today on day
        // 61 and the birthday on day 172, gives an age of 15, so this returns true.
        int age = today.get(1) - yearOfBirth;
        if (today.get(6) < birthDate.get(6)) {
            age--;
        }
        return age < 16;
    }

    private String getDateOfBirth() {
        return this.dateOfBirth;
    }

    private String getGender() {
        return this.gender;
    }

    private void goToNextStep() {
        this.view.navigateNext();
    }

    private void registerNewUser(CustomerAddress address) {
        // Builds an active, non-guest customer from the form, with the given address as its only
        // address.
        Customer2 newCustomer = new Customer2();
        newCustomer.setFirstName(this.view.getFirstName());
        newCustomer.setLastName(this.view.getLastName());
        newCustomer.setEmail(this.view.getEmailAddress());
        newCustomer.setGuest(false);
        newCustomer.setPhone(this.view.getEmail());
        newCustomer.setDateOfBirth(formatDate(this.dateOfBirth, false));
        newCustomer.setGender(this.gender);
        newCustomer.setPassword(this.view.getPassword());
        List<CustomerAddress> addressList = new ArrayList<>();
        addressList.add(address);
        newCustomer.setAddresses(addressList);
        newCustomer.setActive(true);
        // Progress stays visible until one of the callbacks below hides it.
        this.view.setProgressVisible(true);
        ResultCallback<Customer2> resultCallback = new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 customer) {
                // Page tracking needs a server-assigned ID and customer accounts enabled in the
                // config.
                if (customer.getID() != null && JDXUnlimitedRegisterPresenter.this.appConfig.getCustomerAccountsAvailable()) {
                    ProductTracker.getInstance().trackPageView(customer.getID(), customer.getEmail());
                }
                JDXUnlimitedRegisterPresenter.this.view.setProgressVisible(false);
                // Navigation happens before onRegisterSuccess hands the new customer to the view.
                JDXUnlimitedRegisterPresenter.this.goToNextStep();
                JDXUnlimitedRegisterPresenter.this.view.onRegisterSuccess(customer);
                ProductTracker.getInstance().trackFlag(true, null, FirebaseEventTracker.RegistrationSource.JDX_REGISTER.getLabel(), false);
            }

            @Override
            public void onError(int errorCode) {
                JDXUnlimitedRegisterPresenter.this.view.setProgressVisible(false);
                // The text comes from view.getErrorMessage for the returned code; it is shown and
                // then tracked as a failed registration.
                String errorMessage;
                if (errorCode == 62) {
                    errorMessage = JDXUnlimitedRegisterPresenter.this.view.getErrorMessage(62);
                } else {
                    errorMessage = JDXUnlimitedRegisterPresenter.this.view.getErrorMessage(errorCode);
                }
                JDXUnlimitedRegisterPresenter.this.view.showErrorMessage(errorMessage, false);
                ProductTracker.getInstance().trackFlag(false, errorMessage, FirebaseEventTracker.RegistrationSource.JDX_REGISTER.getLabel(), false);
            }
        };
        // Registration goes through resetAndSaveCart with the activity context and a network
        // status, and the outcome arrives in the callback above.
        this.userRepository.resetAndSaveCart(new AppNetworkStatus(this.view.getActivityContext()), this.view.getActivityContext(), newCustomer, resultCallback);
    }

    private void saveAddress(int primaryAddressIndex) {
        // Needs a stored customer and an index inside its address list; otherwise this throws
        // before any request is sent.
        Customer2 savedCustomer = this.userRepository.getCartOrNull();
        List<CustomerAddress> addresses = savedCustomer.getAddresses();
        // Every primary billing flag is cleared first, so only the chosen address ends up primary;
        // with three addresses and index 2, only the third is marked.
        for (CustomerAddress address : addresses) {
            address.setPrimaryBillingAddress(false);
        }
        addresses.get(primaryAddressIndex).setPrimaryBillingAddress(true);
        savedCustomer.setFirstName(this.view.getFirstName());
        savedCustomer.setLastName(this.view.getLastName());
        // Uses the stored date of birth with '/' turned into '-'; a null date of birth throws
        // here.
        savedCustomer.setDateOfBirth(formatDate(getDateOfBirth(), false));
        savedCustomer.setGender(this.gender);
        this.view.setProgressVisible(true);
        ResultCallback<Customer2> resultCallback = new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 object) {
                JDXUnlimitedRegisterPresenter.this.view.setProgressVisible(false);
                JDXUnlimitedRegisterPresenter.this.goToNextStep();
            }

            @Override
            public void onError(int code) {
                JDXUnlimitedRegisterPresenter.this.view.setProgressVisible(false);
                JDXUnlimitedRegisterPresenter.this.view.showErrorMessage(JDXUnlimitedRegisterPresenter.this.view.getErrorMessage(code), false);
            }
        };
        // The updated customer is sent through syncCart; success moves to the next step, and
        // failure shows the message for the code.
        this.userRepository.syncCart(this.view.getContext(), savedCustomer, resultCallback, new AppNetworkStatus(this.view.getActivityContext()));
    }

    private void loadUserDetails() {
        Customer2 customer = this.userProfile;
        // First and last name must be non-null, since their lengths are read.
        if (customer != null) {
            String first = customer.getFirstName();
            String last = this.userProfile.getLastName();
            // A first name of one character or fewer shows an error instead of filling the field;
            // otherwise the value goes to setAddressLine1.
            if (first.length() <= 1) {
                this.view.showPostcodeError();
            } else {
                this.view.setAddressLine1(first);
            }
            // The literal "Surname" is handled like a too-short value and is not copied into the
            // form.
            if (last.length() <= 1 || last.equals("Surname")) {
                this.view.showInvalidError();
            } else {
                this.view.setSurname(last);
            }
            // The view's setFirstName receives the profile email.
            this.view.setFirstName(this.userProfile.getEmail());
            this.view.setMobileNumber(this.userProfile.getPhone());
            this.view.hideOptionalFields();
            String dateOfBirth = this.userProfile.getDateOfBirth();
            // A missing date, or one under 16, shows an error; otherwise the date with '/' turned
            // into '-' goes to the view and is stored for submit.
            if (Objects.equals(dateOfBirth, null) || Objects.equals(dateOfBirth, null) || isUnder16(dateOfBirth)) {
                this.view.showFieldError();
            } else {
                String shortDob = formatDate(dateOfBirth, false);
                this.view.setDateOfBirth(shortDob);
                setDateOfBirth(shortDob);
            }
            // setGenderFields reads userProfile, so it can only run after the profile is copied.
            setGenderFields();
            this.view.clearErrors();
            // A primary billing address, if there is one, fills the address fields and supplies
            // countryCode from its locale and countryName from its county.
            CustomerAddress primaryAddress = this.userProfile.getPrimaryBillingAddress();
            if (primaryAddress != null) {
                this.view.setAddress(primaryAddress);
                this.countryCode = primaryAddress.getLocale();
                this.countryName = primaryAddress.getCounty();
            }
            this.view.onDataLoaded();
        }
    }

    private CustomerAddress validateAndBuildAddress(String firstName, String lastName, String addressLine1, String addressLine2, String city, String state, String zip, String country, String countryCode, boolean isForBilling) {
        // Every error callback below clears this flag; it stays set only when all checks pass.
        this.addressValidationRunning = true;
        // Three listeners receive the address, name and alternate-name results; every callback
        // except isValid shows a message and clears the flag, including each onValid.
        new AddressValidator(new AddressErrorListener() {
            @Override
            public void isValid() {
            }

            @Override
            public void onValid() {
                JDXUnlimitedRegisterPresenter.this.view.showAddressValid();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onPostcodeValid() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeValid();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onPredictiveError() {
                JDXUnlimitedRegisterPresenter.this.view.showPredictiveError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onAddressError() {
                JDXUnlimitedRegisterPresenter.this.view.showAddressError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onPostcodeInvalid() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeValid();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onPostcodeEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeValid();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onAddressEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showAddressError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onAddressTooLong() {
                JDXUnlimitedRegisterPresenter.this.view.showAddressError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onPredictiveValid() {
                JDXUnlimitedRegisterPresenter.this.view.showAddressValid();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }
        }, new ValidationListener() {
            @Override
            public void isValid() {
            }

            @Override
            public void onEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onValid() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onTooLong() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }
        }, new AltValidationListener() {
            @Override
            public void isValid() {
            }

            @Override
            public void onValid() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }

            @Override
            public void onTooLong() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
                JDXUnlimitedRegisterPresenter.this.addressValidationRunning = false;
            }
        }).validateAddress(firstName, lastName, addressLine1, addressLine2, city, state, zip, countryCode);
        // The flag is read as soon as validateAddress returns, so only callbacks made during that
        // call count; any of them, onValid included, makes this return null.
        if (!this.addressValidationRunning) {
            return null;
        }
        CustomerAddress address = new CustomerAddress();
        address.setAddress1(addressLine1);
        address.setAddress2(addressLine2);
        address.setTown(city);
        address.setCounty(state);
        // An empty zip is stored as a null postcode; zip itself must be non-null.
        if (zip.equals("")) {
            address.setPostcode(null);
        } else {
            address.setPostcode(zip);
        }
        String countryKey = null;
        // Scans for the first entry whose code equals countryCode exactly and takes its display
        // name; with no match the country stays null.
        Iterator<Map.Entry<String, String>> it = this.countries.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Map.Entry<String, String> entry = it.next();
            if (entry.getValue().equals(countryCode)) {
                countryKey = entry.getKey();
                break;
            }
        }
        address.setCountry(countryKey);
        // The locale is the lowercased code, while the lookup above compares countryCode as given.
        address.setLocale(countryCode.toLowerCase(Locale.UK));
        // A null ID marks the address as new.
        address.setID(null);
        address.setFirstName(firstName);
        address.setLastName(lastName);
        address.setPrimaryAddress(true);
        address.setPrimaryBillingAddress(true);
        return address;
    }

    private void populateCountries(List<Country2> countries) {
        // Display names come from a Locale with an empty language, in the device's default locale;
        // codes with the same display name overwrite each other, and the last one wins.
        Map<String, String> countryMap = new HashMap<>();
        for (Country2 country : countries) {
            String code = country.getCode();
            Locale loc = new Locale("", code);
            String name = loc.getDisplayCountry();
            countryMap.put(name, code);
        }
        // TreeMap sorts by display name, which fixes the index order shared by setCountries and
        // onCountrySelected.
        this.countries = new TreeMap<>(countryMap);
        // countries must be assigned before setupCountryPicker reads it.
        setupCountryPicker();
    }

    private void showAddresses(List<CustomerAddress> addresses, boolean addressesFound) {
        this.view.setLoadingVisible(true);
        this.view.setAddressListVisible(false);
        // onAddressSelected reads this later to decide whether to show the selection or save it.
        this.addressesShown = addressesFound;
        this.view.showAddressList(addresses);
    }

    private void setupCountryPicker() {
        int i = 0;
        // The store code is lowercased with the default locale and then compared exactly with each
        // code.
        String storeCountryCode = this.appConfig.getStoreCountryCode().toLowerCase(Locale.getDefault());
        String str = "";
        // Counts the store country's position in name order. With no match the count ends equal to
        // the map size and countryName is left as it was. Only countryName is set here;
        // countryCode waits for onCountrySelected or the profile.
        for (String key : this.countries.keySet()) {
            if (this.countries.get(key).equals(storeCountryCode)) {
                str = key;
                this.countryName = str;
                break;
            }
            i++;
        }
        // The session is checked when this runs after the countries arrive, not when start begins.
        if (!this.userRepository.hasValidSession(this.view.getActivityContext())) {
            this.view.showCountryError();
        }
        // A restored selection index takes priority over the store country's position.
        int i2 = this.selectedCountryIndex;
        if (i2 != -1) {
            this.view.setCountries(i2, this.countries);
        } else {
            this.view.setCountries(i, this.countries);
        }
    }

    private boolean validateForm() {
        // Each check resets its flag, runs its validator and returns false at the first failure,
        // so later fields go unchecked; dateOfBirthValid here records the first-name result.
        this.dateOfBirthValid = false;
        new ValidationPresenter(new ValidationListener() {
            @Override
            public void onEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
            }

            @Override
            public void onValid() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
            }

            // Only isValid marks success; onValid, like onEmpty and onTooLong, shows an error.
            @Override
            public void isValid() {
                JDXUnlimitedRegisterPresenter.this.view.showPredictiveAddressValid();
                JDXUnlimitedRegisterPresenter.this.dateOfBirthValid = true;
            }

            @Override
            public void onTooLong() {
                JDXUnlimitedRegisterPresenter.this.view.showPostcodeError();
            }
        }).validate(this.view.getFirstName());
        if (!this.dateOfBirthValid) {
            return false;
        }
        // emailValid records the last-name result.
        this.emailValid = false;
        new AltValidationPresenter(new AltValidationListener() {
            @Override
            public void onValid() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
            }

            @Override
            public void isValid() {
                JDXUnlimitedRegisterPresenter.this.emailValid = true;
                JDXUnlimitedRegisterPresenter.this.view.showEmailValid();
            }

            @Override
            public void onEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
            }

            @Override
            public void onTooLong() {
                JDXUnlimitedRegisterPresenter.this.view.showInvalidError();
            }
        }).validate(this.view.getLastName());
        if (!this.emailValid) {
            return false;
        }
        // mobileValid records the email address result.
        this.mobileValid = false;
        new EmailValidator(new EmailValidationListener() {
            @Override
            public void onInvalid() {
                JDXUnlimitedRegisterPresenter.this.view.showDateError();
            }

            @Override
            public void isEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showDateError();
            }

            @Override
            public void isValid() {
                JDXUnlimitedRegisterPresenter.this.mobileValid = true;
                JDXUnlimitedRegisterPresenter.this.view.showDateValid();
            }
        }).validate(this.view.getEmailAddress());
        if (!this.mobileValid) {
            return false;
        }
        // surnameValid records the result for view.getEmail, the same value registerNewUser stores
        // as the phone.
        this.surnameValid = false;
        new PhoneValidator(new PhoneValidationListener() {
            @Override
            public void onInvalid() {
                JDXUnlimitedRegisterPresenter.this.view.showTitleError();
            }

            @Override
            public void isEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showTitleError();
            }

            @Override
            public void isValid() {
                JDXUnlimitedRegisterPresenter.this.surnameValid = true;
                JDXUnlimitedRegisterPresenter.this.view.showNameValid();
            }
        }).validate(this.view.getEmail());
        if (!this.surnameValid) {
            return false;
        }
        // The minimum age comes from the loyalty_min_age integer resource and is checked against
        // the current time, using dateOfBirth as the view set it.
        this.ageValid = false;
        new AgeValidator(new AgeValidationListener() {
            @Override
            public void isValid() {
                JDXUnlimitedRegisterPresenter.this.ageValid = true;
                JDXUnlimitedRegisterPresenter.this.view.showPasswordValid();
            }

            @Override
            public void onEmpty() {
                JDXUnlimitedRegisterPresenter.this.view.showFieldError();
            }

            @Override
            public void onUnderAge() {
                JDXUnlimitedRegisterPresenter.this.view.showAgeError();
            }
        }).validate(this.dateOfBirth, System.currentTimeMillis(), this.view.getActivityContext().getResources().getInteger(R.integer.loyalty_min_age));
        if (!this.ageValid) {
            return false;
        }
        // Password rules and the confirmation match apply only when start found no valid session.
        if (!this.predictiveAddressEnabled) {
            this.passwordValid = false;
            final PasswordConfig config = FasciaConfig2.getInstance().getPasswordConfig();
            new PasswordValidator(new PasswordValidationListener() {
                @Override
                public void isValid() {
                    JDXUnlimitedRegisterPresenter.this.passwordValid = true;
                }

                @Override
                public void onError(int errorCode) {
                    // The true flag marks password rule messages; registration and save errors
                    // pass false.
                    JDXUnlimitedRegisterPresenter.this.view.showErrorMessage(PasswordErrorMessages.getErrorMessage(JDXUnlimitedRegisterPresenter.this.view.getActivityContext(), config, errorCode), true);
                }
            }, config).validate(this.view.getPassword());
            if (!this.passwordValid) {
                return false;
            }
            // The confirmation must equal the password exactly, including case.
            if (!this.view.getConfirmPassword().equals(this.view.getPassword())) {
                this.view.showPasswordMismatch();
                return false;
            }
        }
        return true;
    }

    public void setGenderFields() {
        String gender = this.userProfile.getGender();
        // A null gender becomes "" because a string switch throws on null; "" then falls to the
        // default branch.
        if (gender == null) {
            setGender("");
            gender = getGender();
        }
        // Profile values "MALE" and "FEMALE" become "M" and "F"; anything else, such as "" or
        // "male", shows the male-selected state and stores "".
        switch (gender) {
            case "MALE":
                this.view.showMaleSelectedIcon();
                setGender("M");
                break;
            case "FEMALE":
                this.view.showFemaleSelected();
                setGender("F");
                break;
            default:
                this.view.showMaleSelected();
                setGender("");
                break;
        }
    }

    @Override
    public void onAddressSelected(CustomerAddress address, int addressIndex) {
        // Without a coupon code on the cart, the selection is only shown.
        String couponCode = CheckoutHelper.getInstance().getCouponCode(this.sessionManager.getCart());
        if (couponCode != null) {
            if (this.addressesShown) {
                this.view.showAddressSelection(address);
            } else {
                // The index is shifted down by one before saving, so position 1 makes the stored
                // customer's first address the primary billing one.
                saveAddress(addressIndex - 1);
            }
        } else {
            this.view.showAddressSelection(address);
        }
    }

    @Override
    public void onSubmit() {
        // The form is validated first, and the address is built only if it passes; a null address
        // means its errors were already shown by the validator callbacks.
        boolean isValid = validateForm();
        if (isValid) {
            CustomerAddress address = validateAndBuildAddress(this.view.getFirstName(), this.view.getLastName(), this.view.getCity(), this.view.getHouseNumber(), this.view.getAddressLine2(), this.view.getPostcode(), this.view.getPhoneNumber(), this.countryName, this.countryCode, false);
            if (address != null) {
                Customer2 customer = this.userRepository.getCartOrNull();
                // A signed-in non-guest with no addresses gets the built address as its only one,
                // saved as primary billing.
                if (customer != null && !customer.getGuest() && customer.getAddresses().size() == 0) {
                    List<CustomerAddress> addressList = new ArrayList<>();
                    addressList.add(address);
                    customer.setAddresses(addressList);
                    saveAddress(0);
                } else if (customer != null && customer.getPrimaryBillingAddress() != null) {
                    // When a primary billing address already exists, the last address in the
                    // stored list becomes primary billing through saveAddress.
                    saveAddress(customer.getAddresses().size() - 1);
                } else {
                    // Every other case, including no stored customer, creates a new account with
                    // the built address.
                    registerNewUser(address);
                }
            }
        }
    }

    @Override
    public void checkPredictiveAddress() {
        // Needs both the feature flag and a match between the uppercased countryCode and the store
        // code; otherwise the country error is shown.
        if (this.appConfig.isPredictiveAddressAvailable()) {
            if (this.countryCode.toUpperCase(Locale.UK).equals(this.appConfig.getStoreCountryCode())) {
                // A pending predictive result is shown once and then cleared, so the next call
                // shows the entry fields instead.
                if (this.view.getPredictiveAddress() != null) {
                    this.view.showPredictiveAddressResult();
                    this.view.setPredictiveAddress(null);
                } else {
                    this.view.showPredictiveAddressFields();
                }
                return;
            }
            this.view.showCountryError();
            return;
        }
        this.view.showCountryError();
    }

    @Override
    public void setDateOfBirth(String dob) {
        this.dateOfBirth = dob;
    }

    @Override
    public void loadAddresses() {
        ResultCallback<List<CustomerAddress>> resultCallback = new ResultCallback<List<CustomerAddress>>() {
            @Override
            public void onError(int errorCode) {
                JDXUnlimitedRegisterPresenter.this.view.showAddressSelection(null);
                JDXUnlimitedRegisterPresenter.this.view.setAddressLoadingVisible(false);
            }

            @Override
            public void onSuccess(List<CustomerAddress> addresses) {
                boolean addressesFound = true;
                // A null or empty result is handled like an error and shows an empty selection.
                if (addresses == null || addresses.isEmpty()) {
                    addressesFound = false;
                    JDXUnlimitedRegisterPresenter.this.view.showAddressSelection(null);
                }
                if (addressesFound) {
                    JDXUnlimitedRegisterPresenter.this.showAddresses(addresses, true);
                }
                // The address loader is hidden on every outcome, success or error.
                JDXUnlimitedRegisterPresenter.this.view.setAddressLoadingVisible(false);
            }
        };
        // The lookup passes the view's getCountryCode value. The loading state below is set right
        // after the request is issued, so it expects the callback to arrive afterwards.
        this.addressRepository.fetchAddressesByPostcode(new AppNetworkStatus(this.view.getActivityContext()), this.view.getCountryCode(), resultCallback);
        this.view.setLoadingVisible(false);
        this.view.setAddressListVisible(false);
        this.view.clearAddresses();
        this.view.setAddressLoadingVisible(true);
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public void setSelectedCountryIndex(int selectedCountryIndex) {
        this.selectedCountryIndex = selectedCountryIndex;
    }

    @Override
    public boolean hasPredictiveAddress() {
        // Uses the same comparison as checkPredictiveAddress but skips the feature flag.
        return this.countryCode.toUpperCase(Locale.UK).equals(this.appConfig.getStoreCountryCode());
    }

    @Override
    public void onCountrySelected(int position) {
        // position indexes the name-sorted entries, the same order given to setCountries;
        // countries must be loaded and position must be in range.
        List<Map.Entry<String, String>> keys = new ArrayList<>(this.countries.entrySet());
        Map.Entry<String, String> country = keys.get(position);
        this.countryName = country.getKey();
        this.countryCode = country.getValue();
        // The lowercase "gb" check shows the UK and GB fields only when there is no session; with
        // a session it returns without touching the view.
        if (this.countryCode.equals("gb")) {
            if (!this.predictiveAddressEnabled) {
                this.view.showUkFields();
                this.view.showGbFields();
                return;
            }
            return;
        }
        // For any other code, a match with the store code shows the predictive fields; otherwise
        // an empty address selection is shown.
        if (this.countryCode.toUpperCase(Locale.UK).equals(this.appConfig.getStoreCountryCode())) {
            this.view.showPredictiveAddressFields();
        } else {
            this.view.showAddressSelection(null);
        }
    }

    @Override
    public void start() {
        ResultCallback<CountryResponse> callback = new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse response) {
                // On success the progress indicator is hidden and the country list goes to the
                // picker; a null response shows a fixed error resource instead.
                JDXUnlimitedRegisterPresenter.this.view.setProgressVisible(false);
                if (response != null) {
                    List<Country2> countries = response.getCountries();
                    JDXUnlimitedRegisterPresenter.this.populateCountries(countries);
                } else {
                    JDXUnlimitedRegisterPresenter.this.view.showError(R.string.delivery_options_method_error_description_text, false);
                }
            }

            @Override
            public void onError(int code) {
                JDXUnlimitedRegisterPresenter.this.view.showError(AppSettings.getErrorStringRes(code), false);
            }
        };
        this.countryRepository.fetchCountries(new AppNetworkStatus(this.view.getContext()), callback);
        // The session check runs right after the fetch is issued and does not depend on its
        // result.
        boolean validSession = this.userRepository.hasValidSession(this.view.getActivityContext());
        if (validSession) {
            // Setting this flag turns off the password checks and the GB field setup; the profile
            // copy then fills the form.
            this.predictiveAddressEnabled = true;
            this.userProfile = this.userRepository.copyCart();
            loadUserDetails();
        }
    }
}
