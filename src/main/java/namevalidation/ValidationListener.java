package namevalidation;

import validation.BaseValidationListener;

/**
 * What a name check tells its form: {@link #isValid()} when the name passes, else empty, too long, or
 * {@link #onValid()}, which the callers answer with their "invalid characters" message.
 */
public interface ValidationListener extends BaseValidationListener {

    /**
     * Called when the name has characters outside the pattern.
     */
    void onValid();

    void onTooLong();

    void onEmpty();
}
