/*
 * Shows a product's delivery text inside the shared product detail info tab. loadContent builds a
 * ProductDetailDeliveryPresenter and asks it for the delivery content of the given product, and
 * showDeliveryContent passes the answer to showContent.
 */
package com.jd.vallario.ui.productdetail.delivery;

import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;

import search.SearchController;

/** Product detail tab: the delivery information block of the product the detail screen has loaded. */
public class ProductDetailDeliveryFragment extends ProductDetailInfoFragment implements ProductDetailDeliveryContract$View {

    private ProductDetailDeliveryContract$Presenter presenter;

    public static ProductDetailDeliveryFragment newInstance(String productId) {
        return withProduct(new ProductDetailDeliveryFragment(), productId);
    }

    @Override
    public void setPresenter(ProductDetailDeliveryContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void loadContent(SearchController searchController, String productId) {
        // The new presenter is not kept here, and the next line needs the presenter field already
        // set; only setPresenter assigns it, so the presenter's constructor has to register itself
        // with this view first.
        new ProductDetailDeliveryPresenter(this, searchController);
        presenter.getDeliveryContent(productId);
    }

    @Override
    public void showDeliveryContent(String deliveryContent) {
        showContent(deliveryContent);
    }
}
