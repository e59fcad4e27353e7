/*
 * Presenter contract for in-store sign-up, taking the context plus the email and phone number to
 * submit.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstoreSignUpContract$Presenter extends BasePresenter {
    void signUp(Context context, String email, String phoneNumber);
}
