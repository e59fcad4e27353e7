package namevalidation;

import java.util.regex.Pattern;

/** Checks a first or last name: present, at most 30 characters, letters with spaces, hyphens, apostrophes and dots. */
public class ValidationPresenter {

    private static final int MAX_LENGTH = 30;
    /**
     * The first character must be a letter: "O'Neil" and "Anne-Marie" pass, "-Ann" and "J0hn"
     * fail.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L}][\\p{L} '.\\-]*");

    private final ValidationListener listener;

    public ValidationPresenter(ValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String value) {
        // Null counts as empty. The checks run in order on the trimmed text, so 31 digits report
        // too long, not invalid.
        String name = value == null ? "" : value.trim();
        if (name.isEmpty()) {
            listener.onEmpty();
        } else if (name.length() > MAX_LENGTH) {
            listener.onTooLong();
        } else if (!NAME.matcher(name).matches()) {
            listener.onValid();
        } else {
            listener.isValid();
        }
    }
}
