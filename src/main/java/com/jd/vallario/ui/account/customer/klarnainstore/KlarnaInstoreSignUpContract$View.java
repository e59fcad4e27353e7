/*
 * View contract for in-store sign-up: it resolves message ids to text and shows status, errors,
 * the form and success.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import com.jd.vallario.ui.BaseView;

public interface KlarnaInstoreSignUpContract$View extends BaseView<KlarnaInstoreSignUpContract$Presenter> {
    String getSignUpMessage(int messageId);

    void setSignUpStatus(String status);

    void showSignUpError(String message);

    void showSignUpForm();

    void showSignUpSuccess();
}
