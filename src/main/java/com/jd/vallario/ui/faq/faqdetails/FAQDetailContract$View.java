/*
 * Callbacks the detail presenter drives: the article list, the loading state, view setup, and an
 * error passed as an int code.
 */
package com.jd.vallario.ui.faq.faqdetails;

import com.jd.vallario.ui.BaseView;

import faqmodel.Article;

import java.util.List;

public interface FAQDetailContract$View extends BaseView<FAQDetailContract$Presenter> {

    void showArticles(List<Article> articles);

    void setLoading(boolean value);

    void prepareView();

    void showError(int message);
}
