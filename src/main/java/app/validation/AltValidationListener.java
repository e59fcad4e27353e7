/*
 * Callbacks for the three outcomes AltValidationPresenter reports.
 */
package app.validation;

import validation.BaseValidationListener;

public interface AltValidationListener extends BaseValidationListener {

    void onValid();

    void onEmpty();

    void onTooLong();

}
