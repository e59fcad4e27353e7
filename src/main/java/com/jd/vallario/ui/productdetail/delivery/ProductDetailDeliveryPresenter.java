/*
 * Fetches delivery text for a product from SearchController and passes either the text or the
 * error code to the view. The presenter registers itself with the view on construction and
 * remembers the last requested id, so start() repeats that request and does nothing before the
 * first one.
 */
package com.jd.vallario.ui.productdetail.delivery;

import app.callback.ResultCallback;

import search.SearchController;

public class ProductDetailDeliveryPresenter implements ProductDetailDeliveryContract$Presenter {
    private final ProductDetailDeliveryContract$View view;
    private final SearchController repository;

    public ProductDetailDeliveryPresenter(ProductDetailDeliveryContract$View view, SearchController repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    private String lastProductId;

    @Override
    public void start() {
        if (lastProductId != null) {
            getDeliveryContent(lastProductId);
        }
    }

    @Override
    public void getDeliveryContent(String productId) {
        // Stored before the request, so even a failed fetch is retried by start.
        lastProductId = productId;
        repository.getDeliveryMessage(productId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String deliveryContent) {
                view.showDeliveryContent(deliveryContent);
            }

            @Override
            public void onError(int errorCode) {
                view.showError(errorCode);
            }
        });
    }
}
