/*
 * Loads a product's returns text by SKU through SearchController.getReturnsMessage and passes
 * either the string or the integer error code straight to the view. The constructor registers this
 * presenter with the view. Each request records its SKU so that start() can repeat the last one.
 */
package com.jd.vallario.ui.productdetail.returns;

import app.callback.ResultCallback;

import search.SearchController;

public class ProductDetailReturnsPresenter implements ProductDetailReturnsContract$Presenter {
    private final SearchController repository;
    private final ProductDetailReturnsContract$View view;

    public ProductDetailReturnsPresenter(ProductDetailReturnsContract$View productDetailReturnsView
            , SearchController productRepository) {
        this.view = productDetailReturnsView;
        this.repository = productRepository;
        view.setPresenter(this);
    }

    /**
     * Null until the first request, and in that case start() fetches nothing.
     */
    private String lastProductId;

    @Override
    public void start() {
        if (lastProductId != null) {
            getProductReturnContent(lastProductId);
        }
    }

    @Override
    public void getProductReturnContent(String productSku) {
        lastProductId = productSku;
        repository.getReturnsMessage(productSku, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                view.showReturnContent(data);
            }

            @Override
            public void onError(int error) {
                view.showError(error);
            }
        });
    }
}
