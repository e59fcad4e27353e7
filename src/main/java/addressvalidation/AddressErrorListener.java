package addressvalidation;

import validation.BaseValidationListener;

/** What an address check reports, one call a broken rule (isValid when every rule holds). */
public interface AddressErrorListener extends BaseValidationListener {

    void onAddressLine1Empty();

    void onAddressLine1TooLong();

    void onAddressLine2TooLong();

    void onTownEmpty();

    void onCountyEmpty();

    /**
     * The county holds a character outside ALLOWED_TEXT.
     */
    void onCountyInvalid();

    void onPostcodeEmpty();

    void onPostcodeInvalid();

    void onPostcodeFormatInvalid();
}
