package password;

import com.jd.vallario.config.password.PasswordConfig;
import com.jd.vallario.config.password.RequiredEnum;

/**
 * Checks a password against the store's password policy: each required rule's regex must match the password (length
 * also by its minimum and maximum). The error type is the rule broken: see the ERROR_ constants.
 */
public class PasswordValidator {
    public static final int ERROR_EMPTY = 0;
    public static final int ERROR_LENGTH = 1;
    public static final int ERROR_NUMERICAL = 2;
    public static final int ERROR_ALPHABETICAL = 3;
    public static final int ERROR_UPPER_CASE = 4;
    public static final int ERROR_LOWER_CASE = 5;
    public static final int ERROR_SPECIAL_CHARACTERS = 6;
    public static final int ERROR_WHITE_SPACES = 7;
    public static final int ERROR_REPEATED_CHARACTERS = 8;

    private final PasswordValidationListener listener;
    private final PasswordConfig config;

    public PasswordValidator(PasswordValidationListener listener, PasswordConfig config) {
        this.listener = listener;
        this.config = config;
    }

    private static boolean breaks(RequiredEnum required, String regex, String password) {
        return required == RequiredEnum.YES && regex != null && !regex.isEmpty()
                && !java.util.regex.Pattern.compile(regex).matcher(password).find();
    }

    public void validate(String password) {
        if (password == null || password.isEmpty()) {
            listener.onError(ERROR_EMPTY);
            return;
        }
        if (config != null) {
            if (config.getLength() != null && (password.length() < config.getLength().getMinCount()
                    || (config.getLength().getMaxCount() > 0 && password.length() > config.getLength().getMaxCount())
                    || breaks(config.getLength().getRequired(), config.getLength().getRegex(), password))) {
                listener.onError(ERROR_LENGTH);
                return;
            }
            if (config.getNumerical() != null && breaks(config.getNumerical().getRequired(), config.getNumerical().getRegex(), password)) {
                listener.onError(ERROR_NUMERICAL);
                return;
            }
            if (config.getAlphabetical() != null && breaks(config.getAlphabetical().getRequired(), config.getAlphabetical().getRegex(), password)) {
                listener.onError(ERROR_ALPHABETICAL);
                return;
            }
            if (config.getUpperCaseAlphabetical() != null && breaks(config.getUpperCaseAlphabetical().getRequired(), config.getUpperCaseAlphabetical().getRegex(), password)) {
                listener.onError(ERROR_UPPER_CASE);
                return;
            }
            if (config.getLowerCaseAlphabetical() != null && breaks(config.getLowerCaseAlphabetical().getRequired(), config.getLowerCaseAlphabetical().getRegex(), password)) {
                listener.onError(ERROR_LOWER_CASE);
                return;
            }
            if (config.getSpecialCharacters() != null && breaks(config.getSpecialCharacters().getRequired(), config.getSpecialCharacters().getRegex(), password)) {
                listener.onError(ERROR_SPECIAL_CHARACTERS);
                return;
            }
            if (config.getNoWhiteSpaces() != null && breaks(config.getNoWhiteSpaces().getRequired(), config.getNoWhiteSpaces().getRegex(), password)) {
                listener.onError(ERROR_WHITE_SPACES);
                return;
            }
            if (config.getNoSameCharacterRepeatedConsecutively() != null && breaks(config.getNoSameCharacterRepeatedConsecutively().getRequired(), config.getNoSameCharacterRepeatedConsecutively().getRegex(), password)) {
                listener.onError(ERROR_REPEATED_CHARACTERS);
                return;
            }
        }
        listener.isValid();
    }
}
