/*
 * Checks that a Long lies within the inclusive LongRange bounds that initialize takes from the
 * annotation. initialize must run first, because the comparisons unbox min and max. isValid
 * rejects null and records the failed bound in message. For example, with bounds 0 and 100, -1 is
 * too small and 100 passes.
 */
package app.validation3;

import app.constraints.LongRange;
import app.error.ValidationException;

public class LongRangeValidator implements Validator<LongRange,Long> {

    public String message;

    public Long min;
    public Long max;

    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String preMessage, LongRange annotation) throws ValidationException {

        min = annotation.min();
        max = annotation.max();

    }

    @Override
    public boolean isValid(Long value) {

        if(value == null) {

            message = "value is null";
            return false;

        } else if(value < min) {
            message = "value is too small";
            return false;

        }else if(value > max) {
            message = "value is too large";
            return false;
        }

        return true;

    }

}
