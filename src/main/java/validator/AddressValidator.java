package validator;

import app.validation.AltValidationListener;
import app.validation.ValidationListener;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks an address form: first line present and made of address characters, lines at most 35 characters, town
 * present, county present for Ireland, postcode present (not for Ireland, whose Eircode is optional), at most 10
 * characters and in the country's pattern for GB and IE. The name listeners belong to the forms that also ask for a
 * name; the address book saves the address under the account's own name, so they are held for those forms.
 */
public class AddressValidator {

    private static final int MAX_LINE = 35;
    private static final int MAX_POSTCODE = 10;
    /**
     * Letters of any script, digits, space and , . ' / # & -. "12 O'Neill St." passes; "Flat 2;
     * Main" does not.
     */
    private static final Pattern ADDRESS = Pattern.compile("[\\p{L}0-9 ,.'/#&\\-]+");
    /**
     * Upper case only, which is why the code is upper-cased first. The inner space is optional:
     * "SW1A 1AA" and "SW1A1AA" both pass.
     */
    private static final Pattern GB_POSTCODE = Pattern.compile("[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}");
    /**
     * For example "D02 X285" or "D02X285".
     */
    private static final Pattern IE_POSTCODE = Pattern.compile("[A-Z][0-9][0-9W] ?[A-Z0-9]{4}");

    private final AddressErrorListener listener;

    public AddressValidator(AddressErrorListener listener, ValidationListener firstNameListener,
                            AltValidationListener lastNameListener) {
        this.listener = listener;
    }

    /** Tells the listener of every failing field; true when none fails. */
    public boolean validate(String address1, String address2, String town, String county, String postcode,
                            String countryCode) {
        boolean valid = true;
        // Case-insensitive country. A null code becomes "", which gets only the country-free
        // checks.
        String country = countryCode == null ? "" : countryCode.toLowerCase(Locale.ENGLISH);

        // Length is measured after trimming. The character check runs only on a present, short
        // enough line, so line one reports at most one error.
        if (isBlank(address1) || address1.trim().length() > MAX_LINE) {
            listener.onAddress1Error();
            valid = false;
        } else if (!ADDRESS.matcher(address1.trim()).matches()) {
            listener.onAddress1Invalid();
            valid = false;
        }
        // The second line is optional; only its length is checked.
        if (!isBlank(address2) && address2.trim().length() > MAX_LINE) {
            listener.onAddress2Error();
            valid = false;
        }
        if (isBlank(town)) {
            listener.onTownError();
            valid = false;
        }
        if (country.equals("ie") && isBlank(county)) {
            listener.onCountyError();
            valid = false;
        }
        if (isBlank(postcode)) {
            // A blank postcode passes only for Ireland.
            if (!country.equals("ie")) {
                listener.onPostcodeError();
                valid = false;
            }
        } else {
            String code = postcode.trim().toUpperCase(Locale.ENGLISH);
            // The length is checked before the pattern. Countries other than GB and IE get only
            // the length check.
            if (code.length() > MAX_POSTCODE) {
                listener.onPostcodeTooLong();
                valid = false;
            } else if ((country.equals("gb") && !GB_POSTCODE.matcher(code).matches())
                    || (country.equals("ie") && !IE_POSTCODE.matcher(code).matches())) {
                listener.onPostcodeInvalid();
                valid = false;
            }
        }
        // Every failing field has already been reported, not just the first.
        if (valid) {
            listener.isValid();
        }
        return valid;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
