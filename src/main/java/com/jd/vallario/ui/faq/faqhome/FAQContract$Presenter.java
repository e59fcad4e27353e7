package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;

import app.callback.ResultCallback;

import com.jd.vallario.ui.BasePresenter;

import faqmodel.ArticleFilter;
import faqmodel.ArticleSummary;

import network.NetworkStatus;

import java.util.List;

public interface FAQContract$Presenter extends BasePresenter {

    void loadArticles(NetworkStatus networkStatus, ArticleFilter filter, boolean shouldCache);

    void fetchArticleContent(NetworkStatus networkStatus, String articleId, ResultCallback<List<ArticleSummary>> callback);

    void loadCachedArticles();

    void loadCategories(NetworkStatus networkStatus);

    void searchArticles(Context context, String query);
}
