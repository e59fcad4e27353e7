/*
 * Callbacks for the three outcomes ValidationPresenter reports.
 */
package app.validation;

import validation.BaseValidationListener;

public interface ValidationListener extends BaseValidationListener {

    void onEmpty();

    void onValid();

    void onTooLong();

}
