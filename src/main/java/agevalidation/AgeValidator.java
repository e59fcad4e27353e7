package agevalidation;

import java.util.Calendar;

/** Checks a date of birth (day-month-year, '-' or '/' between) against a minimum age on a given day. */
public class AgeValidator {

    private final AgeValidationListener listener;

    public AgeValidator(AgeValidationListener listener) {
        this.listener = listener;
    }

    /**
     * @param dateOfBirth "dd-MM-yyyy" (or with '/')
     * @param now         the day to count the age on, in milliseconds
     * @param minimumAge  the youngest age allowed, in years
     */
    public void validate(String dateOfBirth, long now, int minimumAge) {
        if (dateOfBirth == null || dateOfBirth.trim().isEmpty()) {
            listener.onEmpty();
            return;
        }
        // Malformed input, meaning not three parts or not numbers, reports onEmpty. The numbers
        // themselves are not range-checked.
        String[] parts = dateOfBirth.trim().split("[-/]");
        if (parts.length != 3) {
            listener.onEmpty();
            return;
        }
        int day;
        int month;
        int year;
        try {
            day = Integer.parseInt(parts[0]);
            month = Integer.parseInt(parts[1]);
            year = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            listener.onEmpty();
            return;
        }
        // The day of now is read in the device's default time zone.
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // Counts whole years. Born 15-06-2000, on 14-06-2020 the age is 20 - 1 = 19.
        int age = today.get(Calendar.YEAR) - year;
        // Calendar.MONTH is zero-based, hence the +1 to compare with the typed month.
        int thisMonth = today.get(Calendar.MONTH) + 1;
        if (thisMonth < month || (thisMonth == month && today.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        if (age < minimumAge) {
            listener.onUnderAge();
        } else {
            listener.isValid();
        }
    }
}
