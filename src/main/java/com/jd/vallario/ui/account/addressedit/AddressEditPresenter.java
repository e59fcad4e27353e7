/*
 * Drives the address edit screen: it validates and saves a customer address, fills the form from a
 * predictive lookup, and loads countries and, for code "ie", county names. Results reach the
 * screen only through the view interface, which the constructor binds to this presenter. Network
 * work goes through injected services whose callbacks arrive later, so the loading state is
 * cleared inside those callbacks. saveAddress validates first and sends nothing if validation
 * fails or no customer is given.
 */
package com.jd.vallario.ui.account.addressedit;

import android.content.Context;

import app.address.AddressRepository2;
import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.data.model.AddressDetails;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.model.named.AddressCounty;
import app.validation.AltValidationListener;
import app.validation.ValidationListener;

import formatter.PostcodeFormatter;
import validator.AddressErrorListener;
import validator.AddressValidator;
import country.CountryService;
import app.data.DataProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddressEditPresenter implements AddressEditContract$Presenter {

    private final CountryService detailsService;
    private final AddressRepository2 lookupService;
    private final DataProvider listService;
    private final AddressEditContract$View view;
    private final SessionManager addressSaver;

    public AddressEditPresenter(
            AddressEditContract$View view,
            SessionManager saveService,
            AddressRepository2 lookupService,
            CountryService detailsService,
            DataProvider listService) {

        this.view = view;
        this.addressSaver = saveService;
        this.lookupService = lookupService;
        this.detailsService = detailsService;
        this.listService = listService;
        // Registers this presenter with the view, so the view must be ready to accept it during
        // construction.
        this.view.setPresenter(this);
    }

    /**
     * country must not be null. The check lowercases with Locale.ENGLISH, so "IE" matches whatever
     * the device locale is.
     */
    private void loadCountyOptions(NetworkStatus2 networkStatus, String country) {
        if (country.toLowerCase(Locale.ENGLISH).equals("ie")) {
            view.setLoading(true);
            this.listService.fetchRegions(networkStatus, new ResultCallback<List<AddressCounty>>() {
                @Override
                public void onSuccess(List<AddressCounty> result) {
                    // The list starts with the current postcode input and then adds each county
                    // name, so for two counties the view gets three entries.
                    List<String> counties = new ArrayList<String>();
                    counties.add(view.getPostcodeInput());
                    for (AddressCounty county : result) {
                        counties.add(county.getName());
                    }

                    view.showLookupResults(counties);
                    view.setLookupEnabled(false);
                    view.setLoading(false);
                }

                @Override
                public void onError(int error) {
                    view.showLookupError();
                    view.setLookupEnabled(true);
                    view.setLoading(false);
                }
            });
        } else {
            // This path never calls setLoading, so any loading indicator the caller turned on
            // stays as it was.
            view.showLookupError();
            view.setLookupEnabled(true);
        }
    }
    /**
     * Whitespace-only text counts as not blank here.
     */
    private static boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    private void showFirstLookupResult(List<AddressDetails> result) {
        // Only the first match fills the form. A null or empty list leaves the screen unchanged.
        if (result != null && result.size() > 0) {
            AddressDetails addressDetails = result.get(0);
            view.fillAddressForm(addressDetails);
            view.showFormFields();
            view.setFormVisible(false);
            view.clearLookupFocus();
        }
    }
    /**
     * Returns whatever the validator reports. Each failing check is sent to the view as a message
     * id plus a field key, and the isValid callbacks do nothing.
     */
    private boolean validateForm(
            String address1, String address2, String town, String county, String postcode, String countryCode) {

        return new AddressValidator(new AddressErrorListener() {
            @Override
            public void isValid() {
            }

            @Override
            public void onCountyError() {
                view.showFieldError(51, "county");
            }

            @Override
            public void onPostcodeError() {
                view.showFieldError(59, "postcode");
            }

            @Override
            public void onTownError() {
                view.showFieldError(50, "town");
            }

            @Override
            public void onAddress2Error() {
                view.showFieldError(52, "address_2");
            }

            @Override
            public void onAddress1Error() {
                view.showFieldError(52, "address_1");
            }

            @Override
            public void onAddress1Invalid() {
                view.showFieldError(48, "address_1");
            }

            @Override
            public void onPostcodeTooLong() {
                view.showFieldError(59, "postcode");
            }
            @Override
            public void onPostcodeInvalid() {
                view.showFieldError(46, "postcode");
            }

            @Override
            public void onLastNameError() {
                view.showFieldError(103, "last_name");
            }
        },
        new ValidationListener() {
            @Override
            public void isValid() {
            }
            @Override
            public void onValid() {
                view.showFieldError(65, "first_name");
            }

            @Override
            public void onEmpty() {
                view.showFieldError(101, "first_name");
            }

            @Override
            public void onTooLong() {
                view.showFieldError(107, "first_name");
            }
        },
        new AltValidationListener() {
            @Override
            public void isValid() {

            }
            @Override
            public void onValid() {
                view.showFieldError(66, "last_name");
            }

            @Override
            public void onEmpty() {
                view.showFieldError(102, "last_name");
            }

            @Override
            public void onTooLong() {
                view.showFieldError(108, "last_name");
            }
        }

        ).validate(address1, address2, town, county, postcode, countryCode);
    }
    @Override
    public void confirmAddress(
       boolean showingPostcodeHint,
    boolean primaryBilling,
    AddressDetails lookupResult,
    String country,
    String message,
    AppNetworkStatus networkStatus) {
        // Branches are checked in order. For example, with both flags true, country "ie", message
        // "IE" and a null lookupResult, the flow reaches showNoChangeMessage.
        if (!showingPostcodeHint || !primaryBilling) {
            view.showIncompleteAddress();
            loadCountyOptions(networkStatus, country);
        } else if (message == null || message.isEmpty() || !country.toUpperCase(Locale.ENGLISH).equalsIgnoreCase(message.toUpperCase(Locale.ENGLISH))) {
            view.setFormVisible(false);
        } else if (lookupResult != null) {
            view.applySelectedAddress(lookupResult);
            // After the selected address is applied, the form is filled with null.
            view.fillAddressForm(null);
        } else {
            view.showNoChangeMessage();
        }
    }

    @Override
    public void saveAddress(
            NetworkStatus2 networkStatus,
            String address1,
            String address2,
            String town,
            String county,
            String postcode,
            String countryCode,
            boolean primaryBilling,
            boolean primaryAddress,
            boolean setFirstLastName,
            Customer2 customer,
            Context context,
            String countryName
    ) {
        String formattedPostcode;
        // This match is exact, so only lowercase "ie" gets its postcode formatted before
        // validation.
        if (countryCode.equals("ie")) {
            formattedPostcode = PostcodeFormatter.format(postcode);
        } else {
            formattedPostcode = postcode;
        }

        boolean isReadyForSubmission = validateForm(address1, address2, town, county, formattedPostcode, countryCode);
        if (isReadyForSubmission) {
            final CustomerAddress customerAddress = new CustomerAddress();

            customerAddress.setAddress1(address1);
            customerAddress.setAddress2(address2);
            customerAddress.setTown(town);
            customerAddress.setCounty(county);
            customerAddress.setPostcode(formattedPostcode);
            customerAddress.setCountry(countryName);
            customerAddress.setPrimaryBillingAddress(primaryBilling);
            customerAddress.setPrimaryAddress(primaryAddress);
            customerAddress.setLocale(countryCode);
            // Nothing is sent when customer is null, and there is no error feedback after
            // validation in that case.
            if (customer != null) {
                customerAddress.setFirstName(customer.getFirstName());

                // When setFirstLastName is true, the last name is left unset and only the first
                // name is copied from the customer.
                if (!setFirstLastName) {
                    customerAddress.setLastName(customer.getLastName());
                }
                view.setLoading(true);
                // This check is case-insensitive, so a code such as "IE", which skipped formatting
                // above, has its stored postcode formatted here.
                if ("ie".equals(customerAddress.getLocale().toLowerCase())) {
                    customerAddress.setPostcode(PostcodeFormatter.format(customerAddress.getPostcode()));
                }
                this.addressSaver.addItemToCart(context, customerAddress, new ResultCallback<Customer2>() {
                            @Override
                            public void onSuccess(Customer2 result) {
                                view.setLoading(false);
                                view.showMessage(view.getMessageText(54));
                                view.onAddressSaved();
                            }

                            @Override
                            public void onError(int errorCode) {
                                view.setLoading(false);
                                // Error codes 1 and 2 are passed through unchanged. Any other
                                // code, say 7, is shown as id 55.
                                if (errorCode != 1 && errorCode != 2) {
                                    view.showErrorMessage(55);
                                } else {
                                    view.showErrorMessage(errorCode);
                                }
                            }
                        },
                        networkStatus
                );
            }
        }
    }

    @Override
    public void lookupAddresses(NetworkStatus2 networkStatus, String udprn, String value) {
        // Errors are ignored, so a failed lookup leaves the form as it was with no message.
        this.lookupService.fetchPredictiveAddressById(networkStatus, udprn, value, new ResultCallback<List<AddressDetails>>() {
            @Override
            public void onSuccess(List<AddressDetails> result) {
                showFirstLookupResult(result);
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    @Override
    public void start() {
        // Shows the lookup prompt and hides it straight away, so the prompt ends hidden.
        this.view.showLookupPrompt();
        this.view.hideLookupPrompt();
    }

    @Override
    public void loadAddressDetails(NetworkStatus2 networkStatus) {
        // This method never turns loading on; it only clears it in both callbacks.
        this.detailsService.fetchCountries(networkStatus, new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse result) {
                // The view receives a copy made by result.copy() rather than the response object
                // itself.
                view.showAddressDetails(result.copy());
                view.setLoading(false);

            }
            @Override
            public void onError(int error) {
                view.setLoading(false);
            }
        });
    }

    @Override
    public void validateFields(String fieldValue, String fieldName) {
        // The hint appears only when both strings are non-empty; otherwise nothing happens.
        if (!isBlank(fieldValue) && !isBlank(fieldName)) {
            view.showPostcodeHint();
        }
    }
}
