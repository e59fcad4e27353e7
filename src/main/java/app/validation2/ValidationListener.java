/*
 * Receives the outcomes of a single value check. isEmpty and onInvalid are declared here, and
 * isValid comes from BaseValidationListener.
 */
package app.validation2;

import validation.BaseValidationListener;

// Listener
public interface ValidationListener extends BaseValidationListener {
    void onInvalid();
    void isEmpty();
}
