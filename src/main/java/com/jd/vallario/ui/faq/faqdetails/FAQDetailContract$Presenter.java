/*
 * Detail-screen presenter contract; adds no methods beyond BasePresenter.
 */
package com.jd.vallario.ui.faq.faqdetails;

import com.jd.vallario.ui.BasePresenter;

public interface FAQDetailContract$Presenter extends BasePresenter {
}
