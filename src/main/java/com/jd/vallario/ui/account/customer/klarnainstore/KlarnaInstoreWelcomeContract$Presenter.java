/*
 * Presenter contract for the in-store welcome step, which is started with a context.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface KlarnaInstoreWelcomeContract$Presenter extends BasePresenter {
    void startWelcome(Context context);
}
