/*
 * Adds to the base presenter a login call that takes an Android context.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedLoginContract$Presenter extends BasePresenter {

    void login(Context context);
}
