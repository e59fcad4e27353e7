/*
 * Connects a detail view to FaqManager: each load call goes to the repository and answers through
 * a ResultCallback that pushes articles or an int error to the view. The constructor registers
 * itself with the view, start asks the view to prepare, and detachView clears the view reference
 * that the callbacks read when they fire.
 */
package com.jd.vallario.ui.faq.faqdetails;

import app.callback.ResultCallback;

import app.mesh.FasciaConfig2;

import faq.FaqManager;

import faqmodel.Article;
import com.vallario.domain.entities.faq.Vote;
import faqmodel.ArticlesResponse;

import app.logging.NetworkStatus2;

import java.util.List;

public class FAQDetailPresenter implements FAQDetailContract$Presenter {

    private FAQDetailContract$View view;

    private FaqManager repository;

    public FAQDetailPresenter(FAQDetailContract$View view, FaqManager repository) {

        this.view = view;
        this.repository = repository;
        // Both fields are set before this call, so any call the view makes back from setPresenter
        // finds the repository in place.
        this.view.setPresenter(this);
    }

    public void detachView() {
        view = null;
    }

    public void loadArticles(NetworkStatus2 networkStatus, String category) {
        // Loading is switched on before the request and off in both callbacks, so it ends on
        // success and on error alike.
        view.setLoading(true);
        repository.fetchArticles(networkStatus, category, new ResultCallback<ArticlesResponse>() {
            @Override public void onSuccess(ArticlesResponse result) {

                view.setLoading(false);
                view.showArticles(result.getArticles());
            }

            @Override public void onError(int error) {

                view.setLoading(false);
                view.showError(error);
            }
        });
    }

    @Override public void start() {

        view.prepareView();
    }

    public void loadArticlesByFilter(NetworkStatus2 networkStatus, Vote filter, String storeId) {
        // The store id comes from the FasciaConfig2 singleton, and the storeId argument travels
        // separately near the end with caching off; no loading indicator is toggled here.
        repository.fetchArticlesByFilter(networkStatus, FasciaConfig2.getInstance().getStoreId(), filter, new ResultCallback<List<Article>>() {
            @Override public void onSuccess(List<Article> result) {
                view.showArticles(result);
            }

            @Override public void onError(int error) {
                view.showError(error);
            }
        }, storeId, false);
    }
}
