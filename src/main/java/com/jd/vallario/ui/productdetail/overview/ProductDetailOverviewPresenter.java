/*
 * Drives a product overview screen: it fetches a product, pushes each part of it to the view, and
 * handles the user's later actions on that screen. A successful load stores the product in a field
 * and binds it. Follow-up calls then read that stored product: in-store stock, reservations,
 * offers and video playback. Each repository answers through a callback, and those callbacks turn
 * success or failure into view calls, usually with the loading indicator switched on before the
 * request and off in both outcomes. Size picks end in personalisation, gift-card options or a
 * basket add, depending on the product.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.taggstar.TaggStarView;

import analytics.Analytics;
import analytics.AnalyticsHelper;

import api.ApiRequestContext;
import api.ApiSession;

import basket.BasketRepository;

import basketmodel.Basket;

import cache.ReservedItemsCache;

import app.callback.ResultCallback;

import config.AppSettings;
import config.FeatureToggles;

import customer.CustomerRepository;

import extras.ProductExtrasRepository;

import extrasmeta.ExtrasMetadata;

import extrasmodel.ProductExtra;

import gallery.GalleryRepository;

import gallerymodel.GalleryItem;
import gallerymodel.GalleryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import listener.ProductExtrasListener;

import offers.OffersRepository;

import offersmodel.Offer;
import offersmodel.OfferGroup;
import offersmodel.OfferItem;
import offersmodel.OffersData;
import offersmodel.OffersResponse;

import price.ProductPrice;

import priceformat.PriceFormatter;

import product.Product;
import product.ProductCategory;
import product.ProductSize;
import product.ProductSwatch;
import product.ProductVideo;
import product.RelatedProduct;

import productdata.ProductRepository;

import productid.ProductIdHelper;

import app.history.RecentlyViewedRepository;

import reservation.ReservationRepository;

import reservationmodel.Reservation;

import saveditems.SavedItemsCallback;
import saveditems.SavedItemsRepository;

import saveditemsmodel.SavedItem;

import storestock.StoreStock;
import storestock.StoreStockResponse;

import taggstar.TaggStarRepository;

import taggstarmodel.TaggStarMessage;
import taggstarmodel.TaggStarRequest;
import taggstarmodel.TaggStarResponse;

/**
 * Acts both as the screen's presenter and as the listener the extras repository reports back to,
 * since loadProductExtras passes this object to it.
 */
public class ProductDetailOverviewPresenter implements ProductDetailOverviewContract.Presenter, ProductExtrasListener {
    /**
     * The last product loaded successfully by loadProduct; stays null until then, and playVideo,
     * reserveInStore and the in-store stock callback read it.
     */
    private Product product;
    /**
     * Filled by showRelatedProducts and handed out by getRelatedProducts; stays null until a bound
     * product has at least one related item.
     */
    private List<RelatedProduct> relatedProducts;
    private final ProductDetailOverviewContract.View view;
    private final ProductExtrasRepository productExtrasRepository;
    private final ProductRepository productRepository;
    private final SavedItemsRepository savedItemsRepository;
    private final RecentlyViewedRepository recentlyViewedRepository;
    private final TaggStarRepository taggStarRepository;
    private final GalleryRepository galleryRepository;
    private final BasketRepository basketRepository;
    private final ReservationRepository reservationRepository;
    private final OffersRepository offersRepository;
    private final AppSettings appSettings;
    private final FeatureToggles featureToggles;

    public ProductDetailOverviewPresenter(ProductDetailOverviewContract.View view,
            ProductExtrasRepository productExtrasRepository, ProductRepository productRepository,
            SavedItemsRepository savedItemsRepository, RecentlyViewedRepository recentlyViewedRepository,
            TaggStarRepository taggStarRepository, GalleryRepository galleryRepository,
            BasketRepository basketRepository, CustomerRepository customerRepository,
            ReservationRepository reservationRepository, OffersRepository offersRepository, AppSettings appSettings,
            FeatureToggles featureToggles) {
        this.view = view;
        this.productExtrasRepository = productExtrasRepository;
        this.productRepository = productRepository;
        this.savedItemsRepository = savedItemsRepository;
        this.recentlyViewedRepository = recentlyViewedRepository;
        this.taggStarRepository = taggStarRepository;
        this.galleryRepository = galleryRepository;
        this.basketRepository = basketRepository;
        this.reservationRepository = reservationRepository;
        this.offersRepository = offersRepository;
        this.appSettings = appSettings;
        this.featureToggles = featureToggles;
        // Registers this presenter with the view as soon as all dependencies are set, so the view
        // can call back into it.
        view.setPresenter(this);
    }

    /**
     * Always adds a quantity of "1" for the given sku. On success the loading indicator is cleared
     * and the view gets whatever product the product repository has cached under that same sku.
     */
    private void addToBasket(String sku, Context context, ApiRequestContext requestContext, String reference) {
        view.showLoading(true);
        basketRepository.addToBasket(context, requestContext, sku, "1", null, null, reference,
                new ResultCallback<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        view.showLoading(false);
                        Product addedProduct = productRepository.getCachedProduct(sku);
                        view.onAddedToBasket(addedProduct);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showLoading(false);
                        view.showError(errorCode);
                    }
                });
    }

    /**
     * Runs only when the product has a non-empty related-items list; otherwise the field and the
     * view are left as they were.
     */
    private void showRelatedProducts(Product currentProduct, String sku) {
        // The list is copied into a new field value, so later removals do not touch the product's
        // own related-items list.
        if (currentProduct.getRelatedProducts() != null && currentProduct.getRelatedProducts().getItems() != null
                && !currentProduct.getRelatedProducts().getItems().isEmpty()) {
            (relatedProducts = new ArrayList<>()).addAll(currentProduct.getRelatedProducts().getItems());
            // Leave out the product that is currently shown
            for (int i = 0; i < relatedProducts.size(); i++) {
                // The comparison ignores case, so a related item whose sku differs from the shown
                // sku only in letter case is also treated as the current product.
                if (relatedProducts.get(i).getSku().equalsIgnoreCase(sku)) {
                    relatedProducts.remove(i);
                }
            }
            view.showRelatedProducts(relatedProducts);
        }
    }

    private void updateFeatures(Product currentProduct) {
        // Features are visible only with a non-null product whose feature list has at least one
        // entry.
        view.setFeaturesVisible(currentProduct != null && currentProduct.getFeatures() != null
                && !currentProduct.getFeatures().isEmpty());
    }

    /**
     * Turns the response's store map into a list of stores that have a stock status. Each store is
     * tagged with its map key as its id, and the list is sorted in the stores' natural order.
     */
    private List<StoreStock> filterStoreStock(StoreStockResponse response) {
        // The values and keys are copied as two parallel lists. The loop below pairs them by
        // index, so it relies on the two views of the same map iterating in matching order.
        List stores = new ArrayList<>(response.getData().getStores().values());
        List storeIds = new ArrayList<>(response.getData().getStores().keySet());
        // Each store keeps the key it was mapped under
        for (int i = 0; i < storeIds.size(); i++) {
            String storeId = (String) storeIds.get(i);
            ((StoreStock) stores.get(i)).setId(storeId);
        }
        List inStock = new ArrayList<>();
        for (StoreStock storeStock : (List<StoreStock>) stores) {
            // A store whose stock status is the empty string is dropped. Every other status, in
            // stock or not, is kept.
            if (!storeStock.getStockStatus().equals("")) {
                inStock.add(storeStock);
            }
        }
        // A list of zero or one store is already in order, so sorting is skipped.
        if (inStock.size() > 1) {
            Collections.sort(inStock);
        }
        return inStock;
    }

    private void showPrice(Product currentProduct, boolean isMember) {
        // Formatting is delegated to PriceFormatter, which reports back through onPriceFormatted
        // with the formatted price and an optional previous price.
        PriceFormatter.formatPrice(view.getContext(), currentProduct, isMember, view.getPriceDisplayMode(),
                (price, wasPrice) -> onPriceFormatted(price, wasPrice), Locale.getDefault());
    }

    private void onPriceFormatted(String price, String wasPrice) {
        // A non-null previous price means the product is on sale, so both prices are shown;
        // otherwise only the current price is shown.
        if (wasPrice != null) {
            view.showSalePrice(price, wasPrice);
        } else {
            view.showPrice(price);
        }
    }

    private void showCustomerPhotos(GalleryResponse response) {
        List<GalleryItem> photos = new ArrayList<>();
        List<GalleryItem> items = response.getData().getItems();
        for (int i = 0; i < items.size(); i++) {
            GalleryItem item = items.get(i);
            // Keeps only gallery items whose media type is exactly "photo"; the view receives an
            // empty list when none match.
            if (item.getMedia().getType().equals("photo")) {
                photos.add(item);
            }
        }
        view.showCustomerPhotos(photos);
    }

    /**
     * Pushes every part of a freshly loaded product to the view in a fixed order. As a side effect
     * it records the view in recently viewed, starts the extras load and sends the tracking call.
     */
    private void bindProduct(Product currentProduct, int position, String sku, boolean isFromSearch,
            boolean isMember, String storeId) {
        Context context = view.getContext();
        view.showProductDetails(currentProduct);
        view.showProductGallery(currentProduct);
        // setupVideo must run before the view needs the video URL, because it writes the chosen
        // URL onto the product object that playVideo later reads through the product field.
        showImages(currentProduct);
        setupVideo(currentProduct);
        showTagline(currentProduct);
        showPrice(currentProduct, isMember);
        view.showProductDescription(currentProduct);
        showSwatch(currentProduct);
        showRelatedProducts(currentProduct, sku);
        updateRecentlyViewed(context, currentProduct, sku, isFromSearch, isMember);
        showExclusiveBadge(currentProduct);
        loadProductExtras(sku);
        trackProductView(currentProduct, position);
        updateFeatures(currentProduct);
        showNotice(currentProduct);
        // With a store the sizes come from the in-store stock instead
        if (storeId == null) {
            // Only online sizes are shown here. With a storeId, loadProduct requests in-store
            // stock right after binding instead.
            showSizes(currentProduct);
        }
    }

    private void loadProductExtras(String sku) {
        // The result comes back asynchronously through onProductExtrasLoaded on this presenter.
        productExtrasRepository.load(this, sku);
    }

    private void showImages(Product currentProduct) {
        view.showImages(currentProduct.getImages());
    }

    private void showTagline(Product currentProduct) {
        // An empty or null tagline shows nothing; the view is not told to hide an existing one.
        if (currentProduct.getTagline() != null && !currentProduct.getTagline().equals("")) {
            view.showTagline(currentProduct.getTagline());
        }
    }

    private void setupVideo(Product currentProduct) {
        if (currentProduct.getVideos() != null && currentProduct.isVideoEnabled()
                && !currentProduct.getVideos().isEmpty()) {
            for (int i = 0; i < currentProduct.getVideos().size(); i++) {
                // Takes the first video whose format is exactly "mp4_480p" and stores its URL on
                // the product. Other formats are never used.
                if (((ProductVideo) currentProduct.getVideos().get(i)).getFormat().equals("mp4_480p")) {
                    currentProduct.setVideoUrl(((ProductVideo) currentProduct.getVideos().get(i)).getUrl());
                    break;
                }
            }
        }
        // The button appears whenever the product has a video URL and video is enabled, even if
        // the URL was set before this method ran.
        if (currentProduct.getVideoUrl() != null && currentProduct.isVideoEnabled()) {
            view.showVideoButton();
        }
    }

    private void showSwatch(Product currentProduct) {
        if (currentProduct.getSwatches() != null && !currentProduct.getSwatches().isEmpty()) {
            // Only the first swatch's image is shown, whatever the number of swatches.
            view.showSwatch(((ProductSwatch) currentProduct.getSwatches().get(0)).getImageUrl());
        }
    }

    private void showNotice(Product currentProduct) {
        String notice = currentProduct.getNotice();
        if (notice != null && !notice.isEmpty()) {
            view.showNotice(notice);
        }
    }

    private void showExclusiveBadge(Product currentProduct) {
        // Reads the badge toggle from the FeatureToggles singleton, not from the injected
        // featureToggles field.
        if (currentProduct != null && currentProduct.isExclusive()
                && FeatureToggles.getInstance().isExclusiveBadgeEnabled()) {
            view.showExclusiveBadge();
        }
    }

    /**
     * Covers three cases. Null sizes show the unavailable state, an empty list raises view error
     * 27, and any other list is split into parallel name, price and stock arrays indexed by
     * position.
     */
    private void showSizes(Product currentProduct) {
        if (currentProduct != null && currentProduct.getSizes() != null) {
            int size = currentProduct.getSizes().size();
            if (size == 0) {
                view.showError(27);
            } else {
                String[] sizeNames = new String[size];
                String[] sizePrices = new String[size];
                boolean[] inStock = new boolean[size];
                for (int i = 0; i < size; i++) {
                    sizeNames[i] = ((ProductSize) currentProduct.getSizes().get(i)).getName();
                    sizePrices[i] = ((ProductSize) currentProduct.getSizes().get(i)).getOption().getPrice();
                    // A size counts as in stock only when its option's status equals "IN STOCK",
                    // ignoring case; any other status marks it unavailable.
                    inStock[i] = ((ProductSize) currentProduct.getSizes().get(i)).getOption().getStockStatus()
                            .equalsIgnoreCase("IN STOCK");
                }
                view.showSizes(sizeNames, inStock, sizePrices, currentProduct);
            }
        } else {
            view.showSizesUnavailable();
        }
    }

    private void trackProductView(Product currentProduct, int position) {
        // Uses the last category in the list. For example, categories Men, Shoes, Trainers report
        // "Trainers"; a null or empty list reports "Unknown category".
        String category = currentProduct.getCategories() != null && !currentProduct.getCategories().isEmpty()
                ? ((ProductCategory) currentProduct.getCategories().get(currentProduct.getCategories().size() - 1))
                        .getName()
                : "Unknown category";
        view.trackProductView(currentProduct, position, category);
    }

    private void updateRecentlyViewed(Context context, Product currentProduct, String sku, boolean isFromSearch,
            boolean isMember) {
        // The current product is added before the list is read, so the stored history includes it
        // even though it is filtered out of the display below.
        recentlyViewedRepository.add(context, currentProduct, isMember);
        List<Product> recentProducts = new ArrayList<>();
        recentProducts.addAll(recentlyViewedRepository.getProducts(context, isMember));
        // Iterates over a copy so removing from recentProducts is safe. Only the first entry whose
        // sku exactly equals the current sku is removed.
        for (Product recentProduct : new ArrayList<>(recentProducts)) {
            if (recentProduct.getSku().equals(sku)) {
                recentProducts.remove(recentProduct);
                break;
            }
        }
        // If the current product was the only entry, nothing is left and the section is hidden.
        if (!recentProducts.isEmpty()) {
            view.showRecentlyViewed(recentProducts);
        } else {
            view.hideRecentlyViewed();
        }
    }

    @Override
    public void reserveInStore(StoreStock storeStock, String firstValue, String secondValue,
            ApiRequestContext requestContext) {
        view.showLoading(true);
        // Sends the store id and name plus the two caller-supplied values to the reservation
        // repository.
        reservationRepository.reserve(storeStock.getId(), storeStock.getName(), firstValue, secondValue,
                requestContext, new ResultCallback<Reservation>() {
                    @Override
                    public void onSuccess(Reservation reservation) {
                        view.onReservationComplete();
                        view.showLoading(false);
                        // Records the reserved store's stock status in the shared reserved-items
                        // cache, keyed by store id. A second reservation at the same store
                        // overwrites the earlier entry.
                        ReservedItemsCache.INSTANCE.getReservedItems().put(storeStock.getId(),
                                storeStock.getStockStatus());
                        // Reads name and brand from the product field, so a product must have been
                        // loaded before this callback fires.
                        view.showReservationConfirmation(product.getName(), product.getBrand(),
                                AnalyticsHelper.formatProductId(storeStock.getId()), storeStock.getId());
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showError(errorCode);
                        view.showLoading(false);
                    }
                });
    }

    @Override
    public void showDeliveryOptions() {
        view.showDeliveryOptions();
    }

    @Override
    public void openLink(String link) {
        view.openLink(link);
        // The link is opened first and then recorded in analytics with the same string.
        Analytics.getInstance().trackLinkClicked(link);
    }

    public void loadOffers(ApiSession session, String sku, Product currentProduct) {
        // When offers are disabled nothing is requested and onOffersLoaded is never called.
        if (featureToggles.isOffersEnabled()) {
            offersRepository.getOffers(session, ProductIdHelper.normalize(sku), new ResultCallback<OffersResponse>() {
                @Override
                public void onSuccess(OffersResponse response) {
                    int offersFound = 0;
                    // Only the first offer of the first group is considered. offersFound becomes 1
                    // only when that offer has at least one item; any missing level leaves it at
                    // 0.
                    if (response != null && response.getData() != null) {
                        OffersData data = response.getData();
                        if (data != null && data.getGroups() != null && data.getGroups().size() > 0) {
                            List<Offer> offers = ((OfferGroup) data.getGroups().get(0)).getOffers();
                            if (offers != null && offers.size() > 0) {
                                List<OfferItem> items = offers.get(0).getItems();
                                if (items != null && items.size() > 0) {
                                    ProductPrice price = currentProduct.getPrice();
                                    String currency = null;
                                    if (price != null) {
                                        currency = price.getCurrency();
                                    }
                                    // Fall back to GBP when the product has no currency
                                    String currencyCode = currency == null ? "GBP" : currency;
                                    offersFound = 1;
                                    view.showOffers(items, currencyCode);
                                }
                            }
                        }
                    }
                    // Called once per successful response whether or not offers were shown, so the
                    // view always learns the outcome for this sku.
                    view.onOffersLoaded(sku, offersFound);
                }

                @Override
                public void onError(int errorCode) {
                    // A failed request is reported as zero offers rather than as an error.
                    view.onOffersLoaded(sku, 0);
                }
            }, appSettings.getSiteId());
        }
    }

    public void saveItem(Context context, String productSku, String productName, String sizeSku, String imageUrl,
            boolean notify, String listId) {
        // Builds a fresh request context from the given Android context for this save.
        savedItemsRepository.saveItem(new ApiRequestContext(context), context, productSku, productName, sizeSku,
                imageUrl, notify, new SavedItemsCallback() {
                    @Override
                    public void onItemsSaved(List<SavedItem> items) {
                        // The list identified by listId is refreshed after both success and
                        // failure, so the view reloads its saved state either way.
                        savedItemsRepository.refresh(listId);
                    }

                    @Override
                    public void onError(int errorCode) {
                        savedItemsRepository.refresh(listId);
                    }
                });
    }

    @Override
    public void onSizesTabSelected(ProductDetailTabClickListener.SizesSelected selected, ApiSession session,
            String sku, int position, boolean isFromSearch, boolean isMember, String storeId) {
        // Picks the data source for the sizes tab. The in-store tab loads store stock for storeId,
        // the online tab re-fetches the product, and any other selection does nothing.
        ProductDetailTabClickListener.SizesSelected inStore = ProductDetailTabClickListener.SizesSelected.INSTORE;
        if (selected == inStore) {
            view.setSizesLoading(true, inStore);
            productRepository.getStoreStock(session, sku, storeId, new ResultCallback<StoreStockResponse>() {
                @Override
                public void onSuccess(StoreStockResponse response) {
                    // Stores with no stock status are already removed here, so an empty result
                    // means no store has a status to show.
                    List<StoreStock> stores = filterStoreStock(response);
                    if (stores.isEmpty()) {
                        view.showNoStoreStock();
                        view.setSizesLoading(false, ProductDetailTabClickListener.SizesSelected.INSTORE);
                    } else {
                        // Reads stock info from the product field, so this relies on loadProduct
                        // having stored a product first.
                        view.showStoreStock(stores, product.getStockInfo());
                        view.setSizesLoading(false, ProductDetailTabClickListener.SizesSelected.INSTORE);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    view.showNoStoreStock();
                    view.setSizesLoading(false, ProductDetailTabClickListener.SizesSelected.INSTORE);
                }
            });
        } else if (selected == ProductDetailTabClickListener.SizesSelected.ONLINE) {
            view.setSizesLoading(true, selected);
            productRepository.getProduct(session, ProductIdHelper.normalize(sku), isMember,
                    new ResultCallback<Product>() {
                        @Override
                        public void onSuccess(Product loadedProduct) {
                            // The re-fetched product is used only to rebuild the sizes; the
                            // product field is not replaced.
                            showSizes(loadedProduct);
                            view.setSizesLoading(false, ProductDetailTabClickListener.SizesSelected.ONLINE);
                        }

                        @Override
                        public void onError(int errorCode) {
                            view.showError(errorCode);
                            view.setSizesLoading(false, ProductDetailTabClickListener.SizesSelected.ONLINE);
                        }
                    });
        }
    }

    /**
     * Tracks nothing when no product is cached for this sku.
     */
    public void trackProduct(String sku) {
        Product cachedProduct = productRepository.getCachedProduct(sku);
        if (cachedProduct != null) {
            Analytics.getInstance().trackProductViewed(cachedProduct.getSku());
        }
    }

    @Override
    public void showSizeGuide(String url) {
        view.showSizeGuide(url);
    }

    @Override
    public void showReviews(String url) {
        view.showReviews(url);
    }

    @Override
    public void shareProduct(String url) {
        view.share(url);
    }

    @Override
    public void onProductExtrasLoaded(List<ProductExtra> extras) {
        // Counts the extras already marked selected so the view can show the count next to the
        // list; an empty list gives 0.
        int selectedCount = 0;
        for (ProductExtra extra : extras) {
            if (extra.isSelected()) {
                selectedCount++;
            }
        }
        view.showProductExtras(extras, selectedCount);
    }

    @Override
    public void onRelatedProductClicked(RelatedProduct relatedProduct, String sku, int position) {
        // Sends the related item's sku, name, price and list position, along with the sku of the
        // product being viewed.
        Analytics.getInstance().trackRelatedProductClicked(relatedProduct.getSku(), relatedProduct.getName(),
                relatedProduct.getPrice(), position, sku);
    }

    @Override
    public List<RelatedProduct> getRelatedProducts() {
        return relatedProducts;
    }

    @Override
    public void onSizeSelected(int index, Product currentProduct, Context context, ApiRequestContext requestContext,
            String reference) {
        // An index at or beyond the size count, or a null size list, is ignored with no feedback.
        if (currentProduct.getSizes() != null && currentProduct.getSizes().size() > index) {
            ProductSize size = (ProductSize) currentProduct.getSizes().get(index);
            String sizeName = size.getName();
            String sizeSku = size.getOption().getSku();
            // Personalisation takes priority over the gift-card check. Only a product with neither
            // goes straight to the basket, using the chosen size's option sku.
            if (currentProduct.getPersonalisationOptions() != null
                    && currentProduct.getPersonalisationOptions().size() > 0) {
                view.showPersonalisation(currentProduct, sizeSku, sizeName);
            } else if (currentProduct.getProductType() != null
                    && currentProduct.getProductType().equals("VIRTUAL_GIFTCARD")) {
                view.showGiftCardOptions(sizeSku, sizeName);
            } else {
                addToBasket(sizeSku, context, requestContext, reference);
            }
        }
    }

    @Override
    public void loadProduct(ApiSession session, String sku, int position, boolean isFromSearch, boolean isMember,
            String storeId) {
        view.showLoading(true);
        // The sku is normalised before the request; the raw sku is still used for binding, stock
        // and offers below.
        productRepository.getProduct(session, ProductIdHelper.normalize(sku), isMember,
                new ResultCallback<Product>() {
                    @Override
                    public void onSuccess(Product loadedProduct) {
                        // Results that arrive after the view is no longer active are dropped
                        // entirely, including the call that clears the loading indicator.
                        if (view.isActive()) {
                            if (loadedProduct != null) {
                                // The product is stored before binding so that methods called
                                // during and after binding can read it.
                                product = loadedProduct;
                                bindProduct(loadedProduct, position, sku, isFromSearch, isMember, storeId);
                                if (storeId != null) {
                                    // With a store id the in-store stock is requested straight
                                    // away, taking the place of the online sizes that bindProduct
                                    // skipped.
                                    onSizesTabSelected(ProductDetailTabClickListener.SizesSelected.INSTORE, session,
                                            sku, position, isFromSearch, isMember, storeId);
                                }
                                loadOffers(session, sku, product);
                            } else {
                                // A successful call with no product is shown as view error 26.
                                view.showError(26);
                            }
                            view.showLoading(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (view.isActive()) {
                            view.showError(errorCode);
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void loadCustomerPhotos(ApiSession session, String sku) {
        // A null sku sends no request and leaves the view unchanged.
        if (sku != null) {
            galleryRepository.getMedia(session, sku, new ResultCallback<GalleryResponse>() {
                @Override
                public void onSuccess(GalleryResponse response) {
                    showCustomerPhotos(response);
                }

                @Override
                public void onError(int errorCode) {
                    view.showError(errorCode);
                }
            });
        }
    }

    @Override
    public void loadTaggStarMessages(String productName, String sku, TaggStarRequest request, Context context) {
        if (sku != null) {
            // Only the first message of a non-empty response is shown, as a product-visit message.
            // Request errors are ignored and leave the view as it is.
            taggStarRepository.getMessages(new ApiRequestContext(context), sku, request,
                    new ResultCallback<TaggStarResponse>() {
                        @Override
                        public void onSuccess(TaggStarResponse response) {
                            if (response != null && response.getMessages() != null
                                    && response.getMessages().size() > 0) {
                                view.showTaggStarMessage(TaggStarView.TaggStarVisitType.PRODUCT_VISIT,
                                        ((TaggStarMessage) response.getMessages().get(0)).getText());
                            }
                        }

                        @Override
                        public void onError(int errorCode) {}
                    });
        } else {
            // A null sku hides the component instead of requesting messages.
            view.hideTaggStar();
        }
    }

    @Override
    public void playVideo() {
        // Uses the URL that setupVideo stored on the loaded product.
        view.playVideo(product.getVideoUrl(), product.getName());
    }

    @Override
    public void start() {
        view.initViews();
    }

    @Override
    public void onProductExtrasUpdated(boolean updated, List<ProductExtra> extras, ExtrasMetadata metadata) {
        // Only a non-empty list reaches the view; the updated flag and metadata are not used.
        if (extras != null && !extras.isEmpty()) {
            view.updateProductExtras(extras);
        }
    }
}
