/*
 * Checks a string's length, in UTF-16 chars, against the inclusive bounds initialize copies from a
 * Size annotation. Null fails, and message names the failed check. For example, with min 2 and max
 * 5, "a" is too short, "abcdef" is too long and "abcde" passes.
 */
package app.validation3;

import app.constraints.Size;
import app.error.ValidationException;

public class SizeValidator implements Validator<Size,String> {

    public String message;
    public int min;
    public int max;

    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String preMessage, Size annotation) throws ValidationException {

        min = annotation.min();
        max = annotation.max();

    }

    @Override
    public boolean isValid(String value) {

        if(value == null) {

            message = "string is null";
            return false;

        } else if(value.length() < min) {
            message = "string length is too short";
            return false;

        }else if(value.length() > max) {
            message = "string length is too long";
            return false;
        }

        return true;

    }

}
