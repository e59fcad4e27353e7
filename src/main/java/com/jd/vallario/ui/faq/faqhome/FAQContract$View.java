/*
 * Rendering hooks for the FAQ home screen: categories, articles in three forms (fresh loads,
 * cached lists and search results), the loading state and int errors.
 */
package com.jd.vallario.ui.faq.faqhome;

import com.jd.vallario.ui.BaseView;

import faqmodel.Article;
import faqmodel.Category;

import java.util.List;

public interface FAQContract$View extends BaseView<FAQContract$Presenter> {

    void showCategories(List<Category> categories, boolean variant);

    void showArticles(List<Article> articles);

    void setLoading(boolean value);

    void showSearchResults(List<Article> articles);

    void prepareView();

    void showCachedArticles(List<Article> articleList);

    void showError(int message);
}
