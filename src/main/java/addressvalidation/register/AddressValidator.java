/*
 * Unlike the checkout validator, this one returns at the first failing name rule, so exactly one
 * callback across the three listeners comes out of each call. The name listeners never hear a
 * success. The address rules are coarser: both lines' lengths share one callback. A missing town
 * and a disallowed character share another. There is no county requirement and no Eircode check,
 * so an Irish postcode is only checked for allowed characters.
 */
package addressvalidation.register;

import java.util.Locale;
import java.util.regex.Pattern;

import app.validation.AltValidationListener;
import namevalidation.ValidationListener;
import validators.PairValidator;

/**
 * Checks the loyalty registration's address: the first and last name on it (empty, too long, or holding characters a
 * name can't have: the listeners' onValid), then the address lines, town and postcode; the first broken rule is
 * reported, and only when every rule holds does the address listener hear isValid().
 */
public class AddressValidator {

    /**
     * Compared with the trimmed name.
     */
    private static final int MAX_NAME_LENGTH = 30;
    private static final int MAX_LINE_LENGTH = 50;
    /**
     * Applied only for "gb" or "uk", to the trimmed, upper-cased code.
     */
    private static final Pattern UK_POSTCODE =
            Pattern.compile("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$");
    private static final Pattern NAME = Pattern.compile("^[\\p{L} .'-]+$");
    private static final Pattern ALLOWED_TEXT = Pattern.compile("^[^<>{}\\[\\]|\\\\^~`]*$");

    private final AddressErrorListener addressListener;
    private final ValidationListener firstNameListener;
    private final AltValidationListener lastNameListener;

    public AddressValidator(AddressErrorListener addressListener, ValidationListener firstNameListener,
                            AltValidationListener lastNameListener) {
        this.addressListener = addressListener;
        this.firstNameListener = firstNameListener;
        this.lastNameListener = lastNameListener;
    }

    public void validateAddress(String firstName, String lastName, String line1, String line2, String city,
                                String county, String postcode, String countryCode) {
        if (PairValidator.isEmpty(firstName)) {
            firstNameListener.onEmpty();
            // Returning here leaves the last name and the address unchecked. The user sees one
            // problem at a time, in field order.
            return;
        } else if (firstName.trim().length() > MAX_NAME_LENGTH) {
            firstNameListener.onTooLong();
            return;
        } else if (!NAME.matcher(firstName.trim()).matches()) {
            firstNameListener.onValid();
            return;
        }
        if (PairValidator.isEmpty(lastName)) {
            lastNameListener.onEmpty();
            return;
        } else if (lastName.trim().length() > MAX_NAME_LENGTH) {
            lastNameListener.onTooLong();
            return;
        } else if (!NAME.matcher(lastName.trim()).matches()) {
            lastNameListener.onValid();
            return;
        }
        // A null country becomes "" so the equals checks stay null-safe and fall to the general
        // rules.
        String country = countryCode == null ? "" : countryCode.toLowerCase(Locale.ROOT);
        String code = postcode == null ? "" : postcode.trim().toUpperCase(Locale.ROOT);
        if (PairValidator.isEmpty(line1)) {
            addressListener.onAddressEmpty();
        } else if (line1.length() > MAX_LINE_LENGTH || line2 != null && line2.length() > MAX_LINE_LENGTH) {
            addressListener.onAddressTooLong();
        } else if (PairValidator.isEmpty(city) || !ALLOWED_TEXT.matcher(line1 + (line2 == null ? "" : line2) + city
                + (county == null ? "" : county)).matches()) {
            // The four fields are joined before matching. One disallowed character in any of them,
            // for example "Flat [2]" in the first line, lands here, the same callback as an empty
            // town. A null second line or county joins as empty.
            addressListener.onAddressError();
        } else if (code.isEmpty() && !country.equals("ie")) {
            // An Irish address with no postcode is let through. Every other country needs one.
            addressListener.onPostcodeEmpty();
        } else if (!ALLOWED_TEXT.matcher(code).matches()
                || (country.equals("gb") || country.equals("uk")) && !UK_POSTCODE.matcher(code).matches()) {
            // && binds tighter than ||, so disallowed characters fail for any country, while the
            // UK pattern applies only to "gb" or "uk".
            addressListener.onPostcodeInvalid();
        } else {
            addressListener.isValid();
        }
    }
}
