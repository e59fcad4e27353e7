/*
 * Lists the actions the product detail overview screen can ask of its presenter: related products,
 * store and colour selection, adding to basket or buying now, stock checks and stock queries,
 * reviews and review feedback, and reloading the product.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;

import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;

import app.product.model.ColourVariant;
import app.product.model.Product2;

import app.tracking.ProductVisit;

import java.util.List;

import listing.ProductItem;

import stock.InstoreStock;

public interface ProductDetailOverviewContract$Presenter extends BasePresenter {

    void setRelatedProducts(List<ProductItem> results);

    /**
     * selectStore and buyNow take an AppNetworkStatus, while the basket and stock calls take a
     * NetworkStatus2.
     */
    void selectStore(InstoreStock stock, String destination_id, String destinationPostcode, AppNetworkStatus appNetworkStatus);

    List<ColourVariant> getColourVariants();

    void selectColour(ColourVariant colour, String sku, int quantityAdded);

    /**
     * Takes selectedSize as an int and quantity_local as a string. checkSizeAndAddToBasket instead
     * takes a SizesSelected value and an int requestQuantity, besides the same quantity_local.
     */
    void addToBasket(NetworkStatus2 networkStatus2, String sku, int selectedSize, boolean stockAvailable, boolean isPremiumProduct, String quantity_local);

    void buyNow(int requestQuantity, Product2 item, Context context, AppNetworkStatus appNetworkStatus, String sku);

    void checkSizeAndAddToBasket(ProductDetailTabClickListener.SizesSelected selected, NetworkStatus2 networkStatus2, String sku, int requestQuantity, boolean stockAvailable, boolean isPremiumProduct, String quantity_local);

    void sendStockQuery(String skuSendQuery);

    void checkStock(NetworkStatus2 networkStatus2, String sku);

    void loadReviews();

    void openReviewList(String sku);

    void openReviews(String sku);

    void refreshProduct();

    void loadReviewSummary(String sku);

    void sendReviewFeedback(String string, String reviewFeedbackListUrl, ProductVisit pav, Context context);
}
