/*
 * Lists what the product detail overview presenter can drive on its screen: product, price, colour
 * and size displays, stock and store results, basket updates, reviews and ratings, and recently
 * seen, related, similar and recommended products. It also covers loading states, errors and
 * messages. Most methods are void pushes from presenter to view. isSizeSelected, getSelectedOption
 * and getContext are the only ones that return values, letting the presenter read the selection
 * state and get an Android Context through the view.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import app.inspiration.model.InspirationItem;

import com.jd.vallario.ui.BaseView;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.taggstar.TaggStarView;

import app.tracking.MessagesItem;

import java.util.List;

import listing.ProductItem;

import app.product.model.ColourVariant;
import app.product.model.Product2;

import recentlyseen.RecentlySeenObject;

import stock.InstoreStock;

public interface ProductDetailOverviewContract$View extends BaseView<ProductDetailOverviewContract$Presenter> {

    void showRelatedProducts(List<ProductItem> results);

    void showRecommendedProducts(List<ProductItem> results, int quantity);

    boolean isSizeSelected();

    void setStoreSpecific(boolean storeSpecific);

    String getSelectedOption();

    void showReviewRating(Product2 product, String reviewUrl, String ratingText);

    void showRecentlySeen(List<RecentlySeenObject> items, String store);

    void showMessage(String title, String message);

    void setLaunchedFromRecentlySeen(boolean launchedFromRecentlySeen);

    void showRecentlySeenEmpty();

    void showColours(List<ColourVariant> coloursList);

    void openSizeGuide(String sku);

    void showSimilarProducts(List<Product2> results);

    void updateBasketButton();

    void showPriceDetails(Product2 product);

    void showNotifyOptions(String emailLabel, String smsLabel);

    /**
     * Exposes the view's Context to the presenter, which otherwise only receives a Context as a
     * parameter in buyNow and sendReviewFeedback.
     */
    Context getContext();

    void showPickNowDialog(String pickNoww, String titleLabel, String outOfStockLabel, String mayNotBeAvailable);

    /**
     * showLoading and hideLoading form a pair that switches the loading state on and off.
     */
    void showLoading();

    void hideLoading();

    void showStockError();

    void scrollToPosition(int firstVisiblePosition);

    void showInspirationItems(List<InspirationItem> inspirationItems);

    void showColourSelection(Product2 product, int productColourModelSize, String colourId);

    void showError(String s);

    void showReviewSubmitted();

    void openMyReview(String productSkuReviewListURL, String reviewToMyReview);

    void showProductDetails(Product2 item);

    void openReviewList(String productSkuReviewListURL);

    void showAverageRating(String reviewRating);

    void updateBasketCount(String submitReviewsClick, int quantityAfter);

    void showInstoreStock(List<InstoreStock> response, boolean origPickNow);

    void showStockNotification(String sku);

    void showDeliveryOptions(Product2 item);

    /**
     * Reports the result of a size check together with the tab it was made for, using the same
     * SizesSelected type that checkSizeAndAddToBasket receives.
     */
    void onSizeValidated(boolean missingSize, ProductDetailTabClickListener.SizesSelected tab);

    /**
     * Receives arrays of sizes, in-stock flags and quantities together with the product model they
     * belong to.
     */
    void showSizePicker(String[] sizes, boolean[] inStockColours, String[] quantities, Product2 productModel);

    void showAddedToBasket();

    void showReviewSummary(String productSku);

    void showReviews();

    void showReviewListPage(String productSkuReviewListURL);

    void openReviewsPage(String productSkuReviewListURL);

    void hideReviews();

    void showTaggStarMessages(TaggStarView.TaggStarVisitType visitType, List<MessagesItem> taggStarMessages);

    /**
     * Has the same signature as the method of DisableProductSharingListener, though this interface
     * does not extend it.
     */
    void setProductSharingDisabled(boolean storeSpecific);

    void showProduct(Product2 productModel);

}
