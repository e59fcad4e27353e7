/*
 * Fills the returns tab of the product detail: when the base class asks for content, a presenter
 * is built over the search controller and asked for the product's return text, which comes back
 * through showReturnContent into showContent.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.productdetail.ProductDetailInfoFragment;

import search.SearchController;

/** Product detail tab: the returns information block of the product the detail screen has loaded. */
public class ProductDetailReturnsFragment extends ProductDetailInfoFragment implements ProductDetailReturnsContract$View {

    private ProductDetailReturnsContract$Presenter presenter;

    public static ProductDetailReturnsFragment newInstance(String productId) {
        return withProduct(new ProductDetailReturnsFragment(), productId);
    }

    @Override
    public void setPresenter(ProductDetailReturnsContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void loadContent(SearchController searchController, String productId) {
        // The presenter isn't kept in a local; the next line reads the field, so setPresenter must
        // have run by the time this constructor returns.
        new ProductDetailReturnsPresenter(this, searchController);
        presenter.getProductReturnContent(productId);
    }

    @Override
    public void showReturnContent(String returnContent) {
        showContent(returnContent);
    }
}
