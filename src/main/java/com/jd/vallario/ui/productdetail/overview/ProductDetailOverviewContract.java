/*
 * Defines the two sides of the product detail overview: View holds what is rendered and what is
 * reported back, and Presenter holds what the view asks for. Products, sizes, store stock, offers,
 * photos, extras and messages flow from presenter to View; taps, size choices and reservations
 * flow from view to Presenter. Several requests have a counterpart of the same kind on each side
 * (playVideo, showDeliveryOptions, showSizeGuide, showReviews, openLink), so a request can be
 * passed through the presenter before the view acts on it.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.BaseView;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.taggstar.TaggStarView;

import java.util.List;

import api.ApiRequestContext;
import api.ApiSession;
import app.image.model.ImageAsset;
import extrasmodel.ProductExtra;
import gallerymodel.GalleryItem;
import offersmodel.OfferItem;
import product.Product;
import product.RelatedProduct;
import storestock.StoreStock;
import taggstarmodel.TaggStarRequest;

/** The product detail's overview: what {@link ProductDetailOverviewPresenter} calls on its view and overrides. */
public interface ProductDetailOverviewContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        boolean isActive();

        void initViews();

        /** The text before a member price. */
        String getPriceDisplayMode();

        void showLoading(boolean loading);

        /**
         * The overview fragment shows code 409 with the message of code 27; every other code gets
         * its own message.
         */
        void showError(int errorCode);

        void showProductDetails(Product product);

        void showProductGallery(Product product);

        void showImages(List<ImageAsset> images);

        void showVideoButton();

        void playVideo(String url, String name);

        void showTagline(String tagline);

        void showPrice(String price);

        /**
         * price is the current text and wasPrice the earlier one, which the overview fragment
         * shows struck through.
         */
        void showSalePrice(String price, String wasPrice);

        void showProductDescription(Product product);

        void showSwatch(String imageUrl);

        void showRelatedProducts(List<RelatedProduct> relatedProducts);

        void showRecentlyViewed(List<Product> products);

        void hideRecentlyViewed();

        void showExclusiveBadge();

        void setFeaturesVisible(boolean visible);

        void showNotice(String notice);

        void trackProductView(Product product, int position, String category);

        /**
         * The three arrays run index for index with each other and with product's sizes: position
         * i of each describes the same size.
         */
        void showSizes(String[] sizeNames, boolean[] inStock, String[] sizePrices, Product product);

        void showSizesUnavailable();

        /**
         * selected names the sizes tab being loaded for; the overview fragment uses only loading.
         */
        void setSizesLoading(boolean loading, ProductDetailTabClickListener.SizesSelected selected);

        /**
         * The overview fragment shows one reserve button per entry and ignores stockInfo.
         */
        void showStoreStock(List<StoreStock> stores, boolean stockInfo);

        void showNoStoreStock();

        void onAddedToBasket(Product product);

        /**
         * sizeSku and sizeName identify the chosen size; the overview fragment adds it to the
         * basket once the personalisation screen returns its result.
         */
        void showPersonalisation(Product product, String sizeSku, String sizeName);

        void showGiftCardOptions(String sizeSku, String sizeName);

        void onReservationComplete();

        void showReservationConfirmation(String name, String brand, String productId, String sizeSku);

        void showOffers(List<OfferItem> items, String currencyCode);

        /**
         * offersFound is how many offers sku has; zero or fewer hides the offers line in the
         * overview fragment.
         */
        void onOffersLoaded(String sku, int offersFound);

        void showCustomerPhotos(List<GalleryItem> photos);

        /**
         * The overview fragment ignores selectedCount and renders the extras as
         * updateProductExtras does.
         */
        void showProductExtras(List<ProductExtra> extras, int selectedCount);

        void updateProductExtras(List<ProductExtra> extras);

        /**
         * The overview fragment shows only message and ignores visitType.
         */
        void showTaggStarMessage(TaggStarView.TaggStarVisitType visitType, String message);

        void hideTaggStar();

        void showDeliveryOptions();

        void openLink(String link);

        void showSizeGuide(String url);

        void showReviews(String url);

        void share(String url);
    }

    interface Presenter extends BasePresenter {

        /**
         * The overview fragment loads its parent SKU with position 0, isFromSearch false and a
         * null storeId.
         */
        void loadProduct(ApiSession session, String sku, int position, boolean isFromSearch, boolean isMember,
                String storeId);

        /**
         * The overview fragment uses this with INSTORE and a typed store ID to look up stock for
         * reserve in store.
         */
        void onSizesTabSelected(ProductDetailTabClickListener.SizesSelected selected, ApiSession session, String sku,
                int position, boolean isFromSearch, boolean isMember, String storeId);

        /**
         * index is the chosen position in product's sizes; the overview fragment passes the
         * store's country code as reference.
         */
        void onSizeSelected(int index, Product product, Context context, ApiRequestContext requestContext,
                String reference);

        void reserveInStore(StoreStock storeStock, String storeId, String email, ApiRequestContext requestContext);

        List<RelatedProduct> getRelatedProducts();

        /**
         * sku is the parent SKU of the product being shown, and position is the tapped row's index
         * in the related list.
         */
        void onRelatedProductClicked(RelatedProduct relatedProduct, String sku, int position);

        void loadCustomerPhotos(ApiSession session, String sku);

        void loadTaggStarMessages(String productName, String sku, TaggStarRequest request, Context context);

        void playVideo();

        void showDeliveryOptions();

        void showSizeGuide(String url);

        void showReviews(String url);

        void shareProduct(String url);

        void openLink(String link);
    }
}
