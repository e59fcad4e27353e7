/*
 * Drives the FAQ home view from FaqManager. Each async method starts a repository request, and its
 * ResultCallback routes the result or an int error to the matching view method. Categories and
 * search also switch loading on and off around the request. Cached articles are read
 * synchronously, and fetchArticleContent hands the caller's own callback to the repository without
 * touching the view.
 */
package com.jd.vallario.ui.faq.faqhome;

import android.content.Context;

import app.callback.ResultCallback;

import app.mesh.FasciaConfig2;

import faq.FaqManager;

import faqmodel.Article;
import com.vallario.domain.entities.faq.Vote;
import com.vallario.domain.entities.faq.ArticleVote;
import faqmodel.Category;

import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;

import java.util.List;

public class FAQHomePresenter implements FAQContract$Presenter {

    private FAQContract$View view;
    private FaqManager repository;

    public FAQHomePresenter(FAQContract$View view, FaqManager repository) {
        this.view = view;
        this.repository = repository;
        // Registers with the view only after both fields are set, so the view can call back at
        // once.
        view.setPresenter(this);
    }

    @Override public void loadArticles(NetworkStatus2 networkStatus, Vote filter, boolean shouldCache) {
        // The store id comes from the FasciaConfig2 singleton, the extra argument is null and
        // shouldCache is passed through. No loading indicator is shown for this load.
        repository.fetchArticlesByFilter(networkStatus, FasciaConfig2.getInstance().getStoreId(), filter, new ResultCallback<List<Article>>() {
            @Override public void onSuccess(List<Article> result) {
                view.showArticles(result);
            }

            @Override public void onError(int error) {
                view.showError(error);
            }
        }, null, shouldCache);

    }

    @Override public void fetchArticleContent(NetworkStatus2 networkStatus, String articleId, ResultCallback<List<ArticleVote>> callback) {
        repository.fetchArticleContent(networkStatus, articleId, callback);
    }

    @Override public void loadCachedArticles() {
        List<Article> cachedData = repository.getCachedArticles();
        // A null cache is skipped, so the view keeps what it had; an empty list is still passed
        // on.
        if (cachedData != null) {
            view.showCachedArticles(cachedData);
        }
    }

    @Override public void start() {
        view.prepareView();
    }

    @Override public void loadCategories(NetworkStatus2 networkStatus) {
        view.setLoading(true);
        repository.fetchCategories(networkStatus, new ResultCallback<List<Category>>() {
            @Override public void onSuccess(List<Category> result) {
                view.setLoading(false);
                view.showCategories(result, false);
            }

            @Override public void onError(int error) {
                view.setLoading(false);
                view.showError(error);
            }
        });
    }

    @Override public void searchArticles(Context context, String query) {
        view.setLoading(true);
        // Builds a new AppNetworkStatus from the given context for each search rather than taking
        // one from the caller.
        repository.searchArticles(new AppNetworkStatus(context), query, new ResultCallback<List<Article>>() {
            @Override public void onSuccess(List<Article> result) {
                view.setLoading(false);
                view.showSearchResults(result);
            }

            @Override public void onError(int error) {
                view.setLoading(false);
                view.showError(error);
            }
        });
    }

}
