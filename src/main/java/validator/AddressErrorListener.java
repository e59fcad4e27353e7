package validator;

import validation.BaseValidationListener;

/** What an address check tells its form, field by field. */
public interface AddressErrorListener extends BaseValidationListener {

    void onCountyError();

    void onPostcodeError();

    void onTownError();

    void onAddress2Error();

    /**
     * Missing or longer than allowed. Bad characters go to onAddress1Invalid instead.
     */
    void onAddress1Error();

    void onAddress1Invalid();

    /**
     * Reported instead of onPostcodeInvalid, never together with it.
     */
    void onPostcodeTooLong();

    void onPostcodeInvalid();

    void onLastNameError();
}
