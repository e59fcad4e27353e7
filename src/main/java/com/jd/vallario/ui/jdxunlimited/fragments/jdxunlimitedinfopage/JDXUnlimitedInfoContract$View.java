/*
 * Declares what an info page screen must answer to: showing progress, an error, or fetched content
 * text.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedInfoContract$View extends BaseView<JDXUnlimitedInfoContract$Presenter> {

    void showProgress(boolean show);
    void showError(boolean containErrorImage);
    void showContent(String content);

}
