/*
 * Operations of the FAQ home presenter: filtered article loads with a cache flag, article content
 * sent straight to the caller's callback, cached articles, categories, and a search built from a
 * context.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;

import app.callback.ResultCallback;

import com.jd.vallario.ui.BasePresenter;

import com.vallario.domain.entities.faq.Vote;
import com.vallario.domain.entities.faq.ArticleVote;

import app.logging.NetworkStatus2;

import java.util.List;

public interface FAQContract$Presenter extends BasePresenter {

    void loadArticles(NetworkStatus2 networkStatus, Vote filter, boolean shouldCache);

    void fetchArticleContent(NetworkStatus2 networkStatus, String articleId, ResultCallback<List<ArticleVote>> callback);

    void loadCachedArticles();

    void loadCategories(NetworkStatus2 networkStatus);

    void searchArticles(Context context, String query);
}
