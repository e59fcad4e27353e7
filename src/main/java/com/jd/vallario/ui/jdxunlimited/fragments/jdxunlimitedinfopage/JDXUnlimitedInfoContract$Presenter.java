/*
 * Declares the info presenter: set a content key, then load that page.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import com.jd.vallario.ui.BasePresenter;

import app.logging.NetworkStatus2;

public interface JDXUnlimitedInfoContract$Presenter {
    void loadInfo(NetworkStatus2 checker);
    void setContentKey(String key);
}
