/*
 * Runs three separate checks in one call: the first name, the last name and then the address. A
 * failing name does not stop the checks after it, so each of the three listeners hears exactly one
 * callback on every call. Within each check an else-if chain picks the first rule that fails. The
 * country code is compared in lower case, and the postcode is trimmed and upper-cased before any
 * pattern is applied.
 */
package addressvalidation;

import java.util.Locale;
import java.util.regex.Pattern;

import app.validation.AltValidationListener;
import app.validation.ValidationListener;
import validators.PairValidator;

/**
 * Checks an address form: the first and last name (empty, too long, or holding characters a name can't have:
 * the listeners' onValid), then the address lines, town, county and postcode, reporting the first broken rule of
 * each group to its listener.
 */
public class AddressValidator {

    /**
     * Names are measured after trimming, so spaces at either end don't count toward the 30.
     */
    private static final int MAX_NAME_LENGTH = 30;
    /**
     * Address lines are measured untrimmed, unlike names.
     */
    private static final int MAX_LINE_LENGTH = 50;
    private static final Pattern NAME = Pattern.compile("^[\\p{L} .'-]+$");
    /**
     * Applied only when the country is "gb" or "uk". For example "sw1a 1aa" becomes "SW1A 1AA" and
     * matches as SW, 1, A, space, 1, AA.
     */
    private static final Pattern UK_POSTCODE =
            Pattern.compile("^[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}$");
    /**
     * Applied only for "ie", and the space is optional, so "K12AB34" and "K12 AB34" both match.
     */
    private static final Pattern EIRCODE = Pattern.compile("^[A-Z][0-9][0-9W] ?[A-Z0-9]{4}$");
    /**
     * Rejects any of < > { } [ ] | \ ^ ~ ` anywhere in the text. It uses *, so an empty string
     * matches.
     */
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

    public void validate(String firstName, String lastName, String line1, String line2, String city, String county,
                         String postcode, String countryCode) {
        if (PairValidator.isEmpty(firstName)) {
            firstNameListener.onEmpty();
        } else if (firstName.trim().length() > MAX_NAME_LENGTH) {
            firstNameListener.onTooLong();
        } else if (!NAME.matcher(firstName.trim()).matches()) {
            firstNameListener.onValid();
        } else {
            firstNameListener.isValid();
        }
        if (PairValidator.isEmpty(lastName)) {
            lastNameListener.onEmpty();
        } else if (lastName.trim().length() > MAX_NAME_LENGTH) {
            lastNameListener.onTooLong();
        } else if (!NAME.matcher(lastName.trim()).matches()) {
            lastNameListener.onValid();
        } else {
            lastNameListener.isValid();
        }

        // A null country becomes "", which matches no country below, so that address is held to
        // the general rules: postcode required and no format check.
        String country = countryCode == null ? "" : countryCode.toLowerCase(Locale.ROOT);
        // A null postcode becomes "" and is then treated as empty.
        String code = postcode == null ? "" : postcode.trim().toUpperCase(Locale.ROOT);

        if (PairValidator.isEmpty(line1)) {
            addressListener.onAddressLine1Empty();
        } else if (line1.length() > MAX_LINE_LENGTH) {
            addressListener.onAddressLine1TooLong();
        } else if (line2 != null && line2.length() > MAX_LINE_LENGTH) {
            addressListener.onAddressLine2TooLong();
        } else if (PairValidator.isEmpty(city)) {
            addressListener.onTownEmpty();
        } else if (country.equals("ie") && PairValidator.isEmpty(county)) {
            // Only an Irish address must name a county. Elsewhere an empty county passes, and a
            // null county also skips the allowed-text check.
            addressListener.onCountyEmpty();
        } else if (county != null && !ALLOWED_TEXT.matcher(county).matches()) {
            addressListener.onCountyInvalid();
        } else if (code.isEmpty() && !country.equals("ie")) {
            // An Irish address may leave the postcode empty. It then passes the allowed-text
            // check, because empty matches, and the Eircode clause, which skips empty codes, so it
            // reaches isValid.
            addressListener.onPostcodeEmpty();
        } else if (!ALLOWED_TEXT.matcher(code).matches()) {
            addressListener.onPostcodeInvalid();
        } else if ((country.equals("gb") || country.equals("uk")) && !UK_POSTCODE.matcher(code).matches()
                || country.equals("ie") && !code.isEmpty() && !EIRCODE.matcher(code).matches()) {
            // && binds tighter than ||, so the condition above means (UK country and no UK match)
            // or (Irish, non-empty and no Eircode match). Other countries never get a format
            // check.
            addressListener.onPostcodeFormatInvalid();
        } else {
            addressListener.isValid();
        }
    }
}
