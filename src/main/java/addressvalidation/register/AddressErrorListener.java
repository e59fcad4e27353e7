package addressvalidation.register;

import validation.BaseValidationListener;

/**
 * What the loyalty registration's address check reports: {@link #isValid()} when every rule holds, else the first
 * broken rule (the valid callbacks are for forms that confirm each field as it passes).
 */
public interface AddressErrorListener extends BaseValidationListener {

    /**
     * The register AddressValidator never calls onValid, onPostcodeValid or the predictive
     * callbacks.
     */
    void onValid();

    void onPostcodeValid();

    void onPredictiveError();

    void onAddressError();

    void onPostcodeInvalid();

    void onPostcodeEmpty();

    void onAddressEmpty();

    void onAddressTooLong();

    void onPredictiveValid();
}
