/*
 * Requests image assets for a SKU through SearchController.loadSuggestions and shows them as
 * thumbnails, toggling the view's loading flag around the call. start() only puts the view in its
 * initial state, so loadImages must be called separately to fetch anything.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import app.callback.ResultCallback;

import app.image.model.ImageAsset;

import app.logging.NetworkStatus2;

import java.util.List;

import search.SearchController;

public class Product360ImageViewPresenter implements Product360ImageViewContract$Presenter {

    private SearchController repository;
    private Product360ImageViewContract$View view;

    public Product360ImageViewPresenter(Product360ImageViewContract$View view, SearchController repository) {
        this.view = view;
        view.setPresenter(this);
        this.repository = repository;

    }
    public void loadImages(NetworkStatus2 networkStatus, String sku) {
        // Loading is switched on before the request and off in both callbacks; on error it is
        // cleared before the error is shown.
        view.setLoading(true);
        repository.loadSuggestions(networkStatus, sku, new ResultCallback<List<ImageAsset>>() {
            @Override
            public void onSuccess(List<ImageAsset> data) {
                view.showThumbnails(data);
                view.setLoading(false);
            }

            @Override
            public void onError(int code) {
                view.setLoading(false);
                view.showError(code);
            }
        });
    }

    @Override
    public void start() {
        view.showInitialState();
    }
}
