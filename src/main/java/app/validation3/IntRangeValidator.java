/*
 * Checks that an Integer lies within the inclusive bounds of an IntRange annotation. initialize
 * copies min and max and ignores preMessage. isValid fails for null and sets message to name the
 * failed check. For example, with min 1 and max 10, 0 is too small, 11 is too large and 10 passes.
 */
package app.validation3;

import app.constraints.IntRange;
import app.error.ValidationException;

public class IntRangeValidator implements Validator<IntRange,Integer> {

    public String message;
    public int min;
    public int max;

    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String preMessage, IntRange annotation) throws ValidationException {

        min = annotation.min();
        max = annotation.max();

    }

    @Override
    public boolean isValid(Integer value) {

        if(value == null) {

            message = "value is null";
            return false;

        } else if(min > value) {
            message = "value is too small";
            return false;

        }else if(max < value) {
            message = "value is too large";
            return false;
        }

        return true;

    }

}
