/*
 * Fans app events out to several analytics trackers: EnhancedEcommerceTracker,
 * FirebaseEventTracker, AirshipEvents, AppsFlyerEvents, EcommerceTracker, RendavoEvents and
 * NewRelicEventTracker. It also keeps product-list browsing state on a single lazily created
 * instance. Search query, sort order, filter summary, category path, event label and page count
 * are updated by their setters. flushTracking reports that state and resets the page count.
 * Selected product IDs build up through addSelectedProduct, go out with the payment info in
 * trackCartSummary, and are cleared by trackOrder. Cart-based events use ProductHelper to flatten
 * cart items and promotion products into parallel lists or per-item Bundles.
 */
package app.tracking2;

import android.content.Context;
import android.os.Bundle;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.model.Customer2;
import app.logging.CheckoutHelper;
import app.logging.ServiceFactory;
import dates.DateUtils;
import rendavo.RendavoPurchaseItem;
import app.mesh.FasciaConfig2;
import catalog.query.ProductQuery;
import cart.model.Cart2;
import cart.model.CartProduct;
import com.google.android.gms.analytics.Tracker;
import vp.NamedItem;
import com.vallario.domain.entities.product.Price;
import app.product.model.Product2;
import yj.ProductUtils;
import app.model.search.FacetValue;

public class ProductTracker {

    /**
     * Created on the first getInstance call and reused afterwards. The static helpers do not touch
     * it.
     */
    private static ProductTracker instance;
    /**
     * Holds "SOURCE: label" once trackStatus receives a non-null label; it is null until then.
     */
    private String eventLabel;
    /**
     * Set to "None" by the constructor; setSearchQuery replaces it only with non-null queries.
     */
    private String searchQuery = null;
    /**
     * Replaced by updateSortOrder or applySortFilter; falls back to defaultSortOrder when no
     * usable option exists.
     */
    private String sortOrder = "recommended";
    /**
     * Breadcrumb built by pushCategory as "A>B>C" and reset to null by clearCategoryPath.
     */
    private String categoryPath = null;
    private String defaultSortOrder = "recommended";
    /**
     * Either "None", "" or "key=v1,v2+key2=v3" from updateFilterSummary, and parsed back by
     * ProductHelper.parseFilterMap in flushTracking.
     */
    private String filterSummary = "None";
    /**
     * Number of incrementPending calls since the last flushTracking.
     */
    private int pendingCount = 0;
    /**
     * A set, so adding the same product ID twice reports it once.
     */
    private Set<String> selectedProductIds = new HashSet<>();

    protected ProductTracker() {
        this.searchQuery = "None";
    }

    /**
     * Tracks a product added to the wishlist with Airship, AppsFlyer and Firebase.
     */
    private static void trackProductEvent(Context context, String productId, String customerId,
                                          String price, String category, String categoryDisplayName, String hashedEmail,
                                          String productImageUrl, String wantedLocationID) {
        // The ID goes through three forms. Airship gets the normalised plu. Firebase gets it cut
        // at the first '.'. AppsFlyer also has the '_' suffix removed. For a normalised "123_A.5"
        // these are "123_A.5", "123_A" and "123".
        final String plu = ProductUtils.normalizeId(productId);
        AirshipEvents.trackAddedToWishlist(plu, hashedEmail, customerId, productImageUrl, price, wantedLocationID);
        final String sku = ProductHelper.stripSuffix(plu);
        AppsFlyerEvents.logAddToWishlist(context,
                ProductHelper.stripVariantSuffix(sku), price, category, categoryDisplayName);

        // Tags the customer in Airship after the wishlist event is sent, and then logs the same
        // addition to Firebase.
        AirshipEvents.tagWishlist(customerId, hashedEmail);
        FirebaseEventTracker.instance.logAddToWishlist(sku, price, hashedEmail, category, categoryDisplayName,
                customerId);
    }

    /**
     * Tracks a wishlist addition from a product query.
     */
    public static void trackProduct(Context context, String productId, ProductQuery qow,
                                    String wantedLocationID) {
        // The ProductQuery getters are passed positionally into trackProductEvent's parameters.
        // qow and its image must be non-null.
        trackProductEvent(context, productId,
                qow.getCustomerId(), qow.getSessionId(), qow.getStoreId(), qow.getChannel(),
                qow.getAuthToken(), qow.getImage().getOriginalUrl(), wantedLocationID);
    }

    /**
     * Tracks a wishlist addition for a product.
     */
    public static void trackOrderItem(Context context, String productId, Product2 product,
                                      String wantedLocationID) {
        // Arguments map positionally onto trackProductEvent's parameters. product, its price and
        // its resized main image must be non-null.
        trackProductEvent(context, productId,
                ProductUtils.getProductKey(product), product.getName(), product.getPrice().getAmount(), 
                product.getPrice().getCurrency(), product.getBrandName(), 
                product.getResizedMainImage().getOriginalUrl(), wantedLocationID);
    }

    /**
     * Send cart summary with product totals to ecommerce tracker.
     *
     * @param cart Shopping cart data
     */
    private void sendCartTotals(Cart2 cart) {
        // Flattens the cart and its promotion groups into parallel lists so the basket event
        // carries one entry per product at the same index in every list.
        CheckoutHelper helper = CheckoutHelper.getInstance();
        List<CartProduct> cartItems = helper.getCartProducts(cart);
        Map<String, List<String>> productsMap = ProductHelper.buildProductLists(cartItems,
                helper.getPromotionGroups(cart));

        List<String> skuList = productsMap.get(ProductHelper.PLU_LIST);
        List<String> quantities = productsMap.get(ProductHelper.QTY_LIST);
        List<String> prices = productsMap.get(ProductHelper.PRICE_LIST);
        List<String> names = productsMap.get(ProductHelper.NAME_LIST);
        List<String> images = productsMap.get(ProductHelper.IMAGE_LIST);
        List<String> regularPrices = productsMap.get(ProductHelper.CART_PRODUCTS_TOTAL_LIST);
        List<String> sizes = productsMap.get(ProductHelper.SIZE_LIST);
        List<String> exclusives = productsMap.get(ProductHelper.NIKE_EXCLUSIVE_LIST);

        int totalQuantity = 0;
        // Every quantity entry is a decimal integer because ProductHelper writes "0" for
        // non-positive quantities. For ["2","0","1"] the total is 3.
        for (String qty : quantities) {
            totalQuantity += Integer.parseInt(qty);
        }

        Price paymentInfo = helper.getPaymentInfo(cart);
        String subtotal = "";
        String formattedTotal = "";

        // Without payment info, both subtotal and total are sent as "". Otherwise, the total field
        // carries the payment Price's currency value.
        if (paymentInfo != null) {
            subtotal = helper.getSubtotal(cart);
            formattedTotal = paymentInfo.getCurrency();
        }

        EcommerceTracker.INSTANCE.trackBasket(skuList,
                quantities, prices, names, images, regularPrices, sizes, exclusives,
                totalQuantity, subtotal, formattedTotal);
    }

    public static void initTracking(Context context) {
        AppsFlyerEvents.logLogin(context);
    }

    /**
     * Lazily creates the instance on the first call; every later call returns that same object.
     */
    public static ProductTracker getInstance() {
        if (instance == null) {
            instance = new ProductTracker();
        }
        return instance;
    }

    /**
     * Static pass-through that needs no instance.
     */
    public static void trackEvent(Context context, String eventName,
                                  String uid, int value) {
        AppsFlyerEvents.logMediaPlay(context, eventName, uid, value);
    }

    /**
     * Set the current search query for ecommerce tracking; null keeps the previous value.
     *
     * @param query Search query
     */
    /** The signed-in customer: the analytics user and the e-commerce tracker's email. */
    public void setUser(String userId, String email) {
        // Each value is handled independently: a null userId still lets the email be set, and the
        // reverse also holds.
        if (userId != null) {
            FirebaseEventTracker.instance.logLogin(userId);
        }
        if (email != null) {
            EcommerceTracker.INSTANCE.setEmail(email);
        }
    }

    /**
     * The list name is always pushed, even when query is null and the stored value is unchanged.
     */
    public void setSearchQuery(String query) {
        if (query != null) {
            searchQuery = query;
        }
        EnhancedEcommerceTracker.getInstance().setListName(searchQuery);
    }

    /**
     * Update the current event label.
     *
     * @param firebaseEvent Entry source prefixed to the label
     * @param eventLabel Event label; null keeps the previous label
     */
    public void trackStatus(EnhancedEcommerceTracker.EntrySource firebaseEvent, String eventLabel) {
        // With an entry source whose name is A and the label "shoes", the stored label becomes "A:
        // shoes". A null label re-sends the previous value, which may still be null.
        if (eventLabel != null) {
            this.eventLabel = firebaseEvent.name() + ": " + eventLabel;
        }
        final EnhancedEcommerceTracker ecm = EnhancedEcommerceTracker.getInstance();
        ecm.setClientId(this.eventLabel);
    }

    /**
     * Update the current sort order for analytics tracking.
     *
     * @param options List of sort options
     * @param position Index of the applied sort option
     */
    public void updateSortOrder(List<FacetValue> options, int position) {
        // Any missing option, out-of-range position or null value gives "recommended". For options
        // ["price_asc","new"], position 1 gives "new" and position 2 gives "recommended". position
        // must not be negative, or get(-1) throws.
        if (options != null) {
            if (options.size() > position) {
                sortOrder = options.get(position).getValue();
                if (sortOrder == null) {
                    sortOrder = defaultSortOrder;
                }
            } else {
                sortOrder = defaultSortOrder;
            }
        } else {
            sortOrder = defaultSortOrder;
        }

        // The resolved sort order is reported on every call, and flushTracking reads it later.
        EnhancedEcommerceTracker.getInstance().setUserGroup(sortOrder);
    }

    public void trackScreen(String screenName) {
        FirebaseEventTracker.instance.logTabSelected(screenName);
    }

    /**
     * Add a purchased product to the ecommerce tracker.
     */
    public void trackPurchase(String transactionId, String affiliation, String revenue,
                              String tax, String shipping, String coupon, String paymentMethod, String storeName,
                              String subtotal, String offerId, String coo) {

        EnhancedEcommerceTracker.getInstance().addPurchasedProduct(transactionId, affiliation, revenue,
                tax, shipping, coupon, paymentMethod, storeName, subtotal, offerId, coo);
    }

    /**
     * Track a non-empty search query.
     *
     * @param query Search query string
     * @throws UnsupportedEncodingException if query encoding fails
     */
    public void trackSearch(String query) throws UnsupportedEncodingException {
        // Null and empty queries produce no event.
        if (query != null && !query.equals("")) {
            EcommerceTracker.INSTANCE.trackCategoryView(query);
        }
    }

    public void trackAction(String action) {
        EnhancedEcommerceTracker.getInstance().trackCheckStore(action);
    }

    /**
     * Track checkout step.
     *
     * @param step Checkout step sequence number
     * @param checkoutOption Checkout option identifier
     */
    public void trackCount(int step, String checkoutOption) {

        // Forwards the step and option unchanged.
        EnhancedEcommerceTracker.getInstance().trackCheckout(step, checkoutOption);
    }

    /**
     * Track the checkout type.
     *
     * @param type Checkout type
     */
    public void trackListener(EnhancedEcommerceTracker.CheckoutType type) {
        EnhancedEcommerceTracker.getInstance().trackCheckoutType(type);
    }

    /**
     * Track a sign-up attempt.
     */
    public void trackFlag(Boolean success, String sourceView, String request,
                          boolean optIn) {
        // optIn is sent as the text "true" or "false".
        FirebaseEventTracker.instance.logSignUpAttempt(success, sourceView, request,
                ProductHelper.booleanToString(optIn));
    }

    /**
     * Log an entry on a validation screen.
     */
    public void trackEntry(FirebaseEventTracker.ValidationScreen screen, String format, String length) {
        FirebaseEventTracker.instance.logValidation(screen, format, length);
    }


    /**
     * Only logs a default-address-changed event; it does not reset any field of this tracker.
     */
    public void clearSession() {
        final FirebaseEventTracker fe = FirebaseEventTracker.instance;
        fe.logDefaultAddressChanged();
    }

    /**
     * Track the shipping method with the products of the cart.
     */
    public void trackShippingMethod(String method, List<CartProduct> products, List<CartProduct> promotions,
                                    String section, String status, String checkoutCount,
                                    List<NamedItem> namedItems) {
        // The delivery method goes to the ecommerce tracker, and the bundles to Firebase in
        // cart-then-promotion order. The joined names are null when there are no names to report.
        EnhancedEcommerceTracker.getInstance().trackDeliveryMethod(method);
        FirebaseEventTracker.instance.logAddShippingInfo(ProductHelper.toBundleList(products, promotions),
                section, checkoutCount, status, method, ProductHelper.joinNames(namedItems));
    }


    public void trackToggle(boolean enabled, boolean hasZip,
                            String default_address_id) {

        FirebaseEventTracker.instance.logPromoCodeAttempt(enabled, hasZip,
                default_address_id);
    }

    public void trackMessage(String position) {
        FirebaseEventTracker.instance.logInstoreHome(position);
    }

    public void resetTracking() {
        FirebaseEventTracker.instance.logInstoreLaunched();
    }

    public void trackView(String token) {
        FirebaseEventTracker.instance.logInstoreWishlistOpened(token);
    }

    /**
     * Track a purchase with Airship for each cart item that has the configured SKU.
     *
     * @param cart Shopping cart
     * @param customer Customer profile
     */
    public void trackCheckoutItems(Cart2 cart, Customer2 customer) {
        // Nothing is tracked unless both cart and customer are present.
        if (cart != null && customer != null) {
            final CheckoutHelper ch = CheckoutHelper.getInstance();
            final List<CartProduct> items = ch.getCartProducts(cart);
            for (int i = 0; i < items.size(); i++) {

                // Fires one Airship purchase per matching cart item, so two items with the
                // configured SKU send two events. Each item's SKU must be non-null, and a missing
                // or empty date of birth suppresses the event.
                if (items.get(i).getSKU().equals(FasciaConfig2.getInstance().getTrackedSku())
                        && customer.getDateOfBirth() != null && !"".equals(customer.getDateOfBirth())) {
                    AirshipEvents.trackPurchased(customer.getDateOfBirth());
                }
            }
        }
    }

    public void trackBoolean(boolean key) {
        FirebaseEventTracker.instance.logKlarnaApplyDone(key);
    }

    public void trackLogin() {
        FirebaseEventTracker.instance.logKlarnaApplyStart();
    }

    public void trackLogout() {
        FirebaseEventTracker.instance.logKlarnaPayStart();
    }


    /**
     * Track an impression with the ecommerce and Firebase trackers.
     */
    public void trackSearchResult(final String query, final String customerId, final String productUrl,
                                  final int productPosition) {

        final EnhancedEcommerceTracker ecm = EnhancedEcommerceTracker.getInstance();
        // The same query and customer ID go to both the impression and Firebase's promotion view.
        ecm.addImpression(query, customerId, productUrl, productPosition);
        FirebaseEventTracker.instance.logViewPromotion(query, customerId);
    }

    public void startSession( Context context) {
        FirebaseEventTracker.instance.logNikeConnectedLink();
        AppsFlyerEvents.logNikeConnected(context);
    }

    /**
     * Track a product impression.
     *
     * @param product Ecommerce product details
     * @param productPosition Position of the product
     * @param categoryIdentifier Category identifier
     */
    public void trackAddToCart(Product2 product, int productPosition, String categoryIdentifier) {
        // AppsFlyer gets the SKU without its '_' suffix, while the ecommerce tracker and Firebase
        // get the full SKU. product and its price must be non-null.
        EnhancedEcommerceTracker.getInstance().addProductImpression(product, productPosition,
                categoryIdentifier);
        AppsFlyerEvents.addListViewItem(ProductHelper.stripVariantSuffix(product.getSku()),
                product.getPrice().getCurrency());
        final FirebaseEventTracker fe =FirebaseEventTracker.instance;

        fe.addProductImpression(product.getSku(),
                product.getName(), product.getBrandName(), product.getPrice().getAmount(),
                product.getPrice().getCurrency(), productPosition);
    }

    /**
     * Track an impression of a product in a list.
     */
    public void trackRemoveFromCart(String productId, String sourceView, int position) {

        // The same ID, source view and position go to both trackers.
        EnhancedEcommerceTracker.getInstance().addImpressionProduct(productId,
                sourceView, position);
        FirebaseEventTracker.instance.addSimpleListItem(productId, sourceView,
                position);
    }

    /**
     * Track a login attempt and store the email when it succeeded.
     */
    public void trackSignup(Boolean afSoup, String coo, String from,
                            String hashedEmail) {
        // afSoup is unboxed here and must not be null. The email is stored only for a true result
        // with a non-null hashed email, but the attempt is logged either way.
        if (afSoup &&  hashedEmail != null) {
            EcommerceTracker.INSTANCE.setEmail(hashedEmail);
        }
        FirebaseEventTracker.instance.logLoginAttempt(afSoup, coo, from);
    }

    /**
     * Add product to the selected product IDs reported with payment info.
     *
     * @param productId Product ID
     */
    public void addSelectedProduct(String productId) {
        // Null IDs are ignored.
        if (productId != null) {
            selectedProductIds.add(productId);
        }
    }

    /**
     * Track a recommendation click on the PDP or the basket.
     */
    public void trackBackNavigation(String referralCodeValidation, String dataCaptureComplete,
                                    String screen) {
        FirebaseEventTracker.instance.logRecsSelected(referralCodeValidation, dataCaptureComplete,
                screen);
        final EnhancedEcommerceTracker et = EnhancedEcommerceTracker.getInstance();
        // screen must be non-null. Any value other than exactly "PDP" is counted as a basket
        // recommendation click.
        if (screen.equals("PDP")) {
            et.trackPdpRecommendationClick();
        } else {
            et.trackBasketRecommendationClick();
        }
    }

    /**
     * Track an impression click and set the promotion.
     */
    public void trackWishlistAdd(String productName, String event, String customId, int position) {
        EnhancedEcommerceTracker.getInstance().trackImpressionClick(productName,
                event, customId, position);
        // The promotion set here is cleared again by trackNavigation.
        FirebaseEventTracker.instance.setPromotion(productName, event);
    }


    /**
     * Track recommendations viewed on the PDP or the basket.
     */
    public void trackWishlistRemove(String productId, int topX, String screen) {

        FirebaseEventTracker.instance.logRecsViewed(productId, topX, screen);
        final EnhancedEcommerceTracker et = EnhancedEcommerceTracker.getInstance();
        // screen must be non-null; only exactly "PDP" counts as the product page, and anything
        // else counts as the basket.
        if (screen.equals("PDP")) {
            et.trackPdpRecommendationView(topX);
        } else {
            et.trackBasketRecommendationView(topX);
        }
    }

    /**
     * Track a placed order and clear the selected product IDs.
     */
    public void trackOrder(String transactionId, String lastSessionRc, String revenue,
                           String tax, String shipping, String itemId, String storeName, String city,
                           Context context,
                           String storeCode,
                           List<CartProduct> products,
                           List<CartProduct> promotions,
                           String chainId, String skuFormat, String erpKey,
                           String dataCaptureStoreId) {
        // Each tracker receives the order in its own form: the ecommerce tracker gets raw values,
        // Airship a JSON array of products, AppsFlyer parallel lists and Firebase per-item
        // Bundles. products and promotions must be non-null.
        EnhancedEcommerceTracker.getInstance().trackPurchase(transactionId, lastSessionRc, revenue,
                tax, shipping, itemId, storeName, city, context, skuFormat);
        AirshipEvents.trackOrderCompleted(transactionId, lastSessionRc, chainId,
                        storeCode, ProductHelper.toJsonArray(products, promotions),
                        skuFormat);

        final Map<String, List<String>> maps =
                ProductHelper.buildProductLists(products, promotions);
        final List<String> plu = maps.get(ProductHelper.PLU_LIST);
        final List<String> qty = maps.get(ProductHelper.QTY_LIST);
        final List<String> price = maps.get(ProductHelper.PRICE_LIST);
        final List<String> name = maps.get(ProductHelper.NAME_LIST);
        final List<String> category = maps.get(ProductHelper.CATEGORY_LIST);

        AppsFlyerEvents.logPurchase(transactionId, erpKey, city, context,
                storeCode, plu, qty, price, name, category);
        // The boolean flag checks only the cart products list, not products nested in promotion
        // groups.
        FirebaseEventTracker.instance.logPurchase(ProductHelper.toBundleList(products, promotions),
                lastSessionRc, city, skuFormat,
                transactionId, revenue, products.stream().anyMatch(CartProduct::isNikeConnectedProduct));
        // Sums the quantities from the flattened lists; for ["1","3"] EcommerceTracker receives 4.
        int totalQty = 0;
        for (String q : qty) {
            totalQty += Integer.parseInt(q);
        }
        EcommerceTracker.INSTANCE.trackOrderPlaced( totalQty,
                erpKey, transactionId, skuFormat, city, dataCaptureStoreId);
        // Clearing after the order means the next checkout reports only product IDs selected after
        // this point.
        selectedProductIds.clear();
    }

    /**
     * Prefix the category with the current category path, if any.
     *
     * @return Category path string
     */
    public String qualifyCategory(String category) {
        // With the path "Men>Shoes" and category "Running", the result is "Men>Shoes>Running";
        // with no path, the category is returned unchanged.
        if (categoryPath != null) {
            return categoryPath + ">" + category;
        }
        return category;
    }

    /**
     * Track the payment method with the products of the cart.
     */
    public void trackCartSummary(String screen, List<CartProduct> products, List<CartProduct> promotions,
                                 String section, String status, String checkoutCount) {

        EnhancedEcommerceTracker.getInstance().trackPaymentMethod(screen);
        // The selected IDs are joined in set order and are null when none were added. They are
        // sent here but not cleared, so they build up until trackOrder.
        FirebaseEventTracker.instance.logAddPaymentInfo(ProductHelper.toBundleList(products,promotions),
                section, checkoutCount, status, screen, ProductHelper.joinSet(selectedProductIds));
    }

    /**
     * Initialize the ecommerce tracker.
     */
    public void initialize(Tracker tracker, String dayGroup, String clusterId) {

        // Passes the Google Analytics Tracker and the two grouping values to the ecommerce
        // tracker's init.
        EnhancedEcommerceTracker.getInstance().init(tracker,  dayGroup,
                clusterId);
    }

    /**
     * Log a promotion.
     */
    public void trackTransaction(String promotionId, String promotionName, String productId,
                                 String productName, String imageUrl) {
        FirebaseEventTracker.instance.logPromo(promotionId, promotionName, productId,
                productName, imageUrl);
    }

    /**
     * Track the start of checkout with the products of the cart.
     */
    public void trackCheckoutStep(final Context context,List<CartProduct> products,
                                  List<CartProduct> promotions, String orderNumber,
                                  String firstName, String checkoutStep) {

        // Builds parallel lists for AppsFlyer and per-item Bundles for Firebase from the same cart
        // and promotion products, in the same order.
        final Map<String, List<String>> maps =
                ProductHelper.buildProductLists(products, promotions);
        final List<String> plu = maps.get(ProductHelper.PLU_LIST);
        final List<String> qty = maps.get(ProductHelper.QTY_LIST);
        final List<String> price = maps.get(ProductHelper.PRICE_LIST);
        final List<String> category = maps.get(ProductHelper.CATEGORY_LIST);


        AppsFlyerEvents.logInitiatedCheckout(context, plu, qty, price,
                checkoutStep, maps.get(ProductHelper.NAME_LIST), category);
        final List<Bundle> bundles = ProductHelper.toBundleList(products, promotions);
        FirebaseEventTracker.instance.logBeginCheckout(bundles, orderNumber, checkoutStep, firstName);

    }

    /**
     * Track Rendavo purchase cart.
     *
     * @param eventType Event identifier
     * @param monFiles Rendavo purchase cart
     */
    public void trackList(String eventType, List<RendavoPurchaseItem> monFiles) {
        RendavoEvents.trackPurchase(eventType, monFiles);
    }

    /**
     * Move the ecommerce tracker to the next page and count it.
     */
    public void incrementPending() {
        // Advances the ecommerce tracker's list page and counts it locally, so flushTracking can
        // report how many pages were added.
        EnhancedEcommerceTracker.getInstance().incrementListPage();
        pendingCount++;
    }

    /**
     * Track new user registration completed.
     *
     * @param context Application context
     * @param customer Logged in customer data
     */
    public void trackPurchaseComplete(Context context, Customer2 customer) {
        // customer must be non-null, since its first name is read for Airship. The store country
        // code comes from the shared fascia configuration.
        AppsFlyerEvents.logCompleteRegistration(context);
        FirebaseEventTracker.instance.logSignUp();
        final FasciaConfig2 fc = FasciaConfig2.getInstance();
        final String storeCountryCode = fc.getStoreCountryCode();
        EcommerceTracker.INSTANCE.trackRegistration(customer, storeCountryCode );
        AirshipEvents.trackRegistrationCompleted(customer.getFirstName());
    }

    /**
     * Track a menu item click.
     *
     * @param menuTag Menu tag, qualified with the category path
     * @param navigationLabel Navigation label
     */
    public void trackNavigation(String menuTag, String navigationLabel) {
        // The button label joins tag and label with " - ", while Firebase gets only the tag
        // prefixed by the current category path. The promotion is cleared last.
        EnhancedEcommerceTracker.getInstance().trackButtonClick(menuTag + " - " + navigationLabel);
        final String category = qualifyCategory(menuTag);
        final FirebaseEventTracker ff = FirebaseEventTracker.instance;
        ff.logMenuItemClicked(category);
        ff.clearPromotion();
    }

    public void trackCheckoutStart() {
        FirebaseEventTracker.instance.logPasswordReset();
    }

    public void resetCategoryState() {
        AirshipEvents.trackNikeConnected();
    }

    public void trackReturn( List<Product2> productInfoList, String storeName) {
        // productInfoList must be non-null. The currency is taken from the first product's price,
        // and nothing is sent for an empty list or a null store name.
        if (storeName != null && !productInfoList.isEmpty()) {
            EcommerceTracker.INSTANCE.trackSearch(storeName, productInfoList,
                    productInfoList.get(0).getPrice().getCurrency());
        }
    }

    /**
     * Track a login and tag the user when the last session date qualifies.
     */
    public void trackPageView(String generatedUid, String clearTopSurveys) {
        // Signs in with the ecommerce tracker and Firebase, then sets the Airship named user from
        // the second argument.
        EnhancedEcommerceTracker.getInstance().trackSignIn(generatedUid);
        final FirebaseEventTracker ff = FirebaseEventTracker.instance;
        ff.logLogin(generatedUid);
        AirshipEvents.setHashedNamedUser(clearTopSurveys);

        boolean withinPeriod = DateUtils.isWithin(ServiceFactory.createSessionProvider().getLastSessionDate(),
                Calendar.getInstance().getTime());
        // Tagging happens only inside the period, so setLoyaltyUserProperty is only ever called
        // with true here.
        if (withinPeriod) {
            AirshipEvents.tagDeliveryProvider();
            ff.setLoyaltyUserProperty(withinPeriod);
        }
    }


    /**
     * Track a shared story.
     */
    public void trackEventPair(String lastSessionRc, String sessionId) {
        FirebaseEventTracker.instance.logShareStory(lastSessionRc, sessionId);
        EnhancedEcommerceTracker.getInstance().trackShareStory(lastSessionRc, sessionId);
    }

    /**
     * Track a product click.
     *
     * @param item Ecommerce product details
     * @param productPosition Position in list
     */
    public void trackItemRemoved(Product2 item, int productPosition, String value) {
        EnhancedEcommerceTracker.getInstance().trackProductClick(item, productPosition, value);
        // Uses the stored searchQuery and eventLabel, so setSearchQuery and trackStatus must run
        // first for those values to reflect the current list.
        FirebaseEventTracker.instance.logSelectItem(item.getSku(), item.getName(),
                item.getBrandName(), item.getPrice().getAmount(),
                item.getPrice().getCurrency(), searchQuery,
                productPosition, eventLabel);
    }


    public void trackAppOpen() {
        FirebaseEventTracker.instance.logNikeConnectedUnlink();
    }


    /**
     * Track product detail view including ecommerce, Rendavo, AppsFlyer, Firebase and Airship.
     *
     * @param product Ecommerce product details
     * @param productPosition Position of the product
     * @param context Application context
     */
    public void trackItemViewed(Product2 product, int productPosition,
                                Context context, String generatedUid, String productId) {

        // product, its price and its resized main image must be non-null. The leaf category falls
        // back to "Unknown category" when the product has no categories.
        EnhancedEcommerceTracker.getInstance().trackProductDetail(product.getSku(), product.getName(),
                product.getPrice().getAmount(), product.getBrandName(), productPosition,
                product.getPrice().getCurrency(), ProductHelper.getLeafCategory(product.getCategories()));
        // AppsFlyer gets the SKU without its '_' suffix, and all other trackers get the full SKU.
        AppsFlyerEvents.logContentView(context, ProductHelper.stripVariantSuffix(product.getSku()),
                product.getPrice().getCurrency(), product.getName(), product.getPrice().getAmount());

        RendavoEvents.trackProductView(product.getSku());
        FirebaseEventTracker.instance.logViewItem(product.getSku(), product.getName(),
                product.getBrandName(), product.getPrice().getAmount(), product.getPrice().getCurrency(),
                product.isNikeConnectedProduct(), ProductHelper.getLeafCategory(product.getCategories()),
                ProductHelper.getOutOfStockNotes(product), productId);

        // Only EcommerceTracker gets "" for a missing brand; the other trackers receive the brand
        // name as returned, which may be null.
        final String brandName = product.getBrandName() != null ? product.getBrandName() : "";
        EcommerceTracker.INSTANCE.trackProductView(ProductHelper.getLeafCategory(product.getCategories()),
                product.getName(), product.getResizedMainImage().getOriginalUrl(),
                product.getPrice().getAmount(), product.getSku(), product.getPrice().getCurrency(),
                brandName, product.isNikeConnectedProduct());
        AirshipEvents.trackProductViewed(product.getSku(), product.getBrandName(),
                ProductHelper.getLeafCategory(product.getCategories()), product.getResizedMainImage().getOriginalUrl(),
                product.getName(), generatedUid);
    }

    /**
     * Clear the category tracking breadcrumb.
     */
    public void clearCategoryPath() {
        // The next pushCategory starts a new path.
        categoryPath = null;
    }

    public void trackSearchSuggestion( String searchPage) {
        FirebaseEventTracker.instance.logNikeConnectedPageview(searchPage);

    }


    /**
     * Track a screen view.
     */
    public void trackFilter(String refineEvent, String refineAction) {
        // The refine event is the screen name for both trackers, and Firebase also receives the
        // action.
        EnhancedEcommerceTracker.getInstance().trackScreen(refineEvent);
        FirebaseEventTracker.instance.logScreenView(refineEvent, refineAction);
    }

    /**
     * Track an item added to the basket and send the cart totals.
     *
     * @param addToCartSource When true, Airship and AppsFlyer are skipped
     */
    public void trackCheckoutComplete(String productId, String productGroup, String name,
                                      String formattedPrice, String price, String brand,
                                      String category, boolean skuIsPending, boolean isOutOfStock, Context context,
                                      boolean addToCartSource, boolean categoryIsLeaf, Cart2 cart,
                                      String clubCardId, boolean isExistingItem, String price1) {
        EnhancedEcommerceTracker.getInstance().trackBasketChange(productId, productGroup, name,
                formattedPrice, price, brand, category, skuIsPending, isOutOfStock, context);
        // The ecommerce tracker, Rendavo and Firebase always receive the basket change.
        RendavoEvents.trackCart( productId, formattedPrice, price, category);
        if (!addToCartSource) {
            // cart.getID() is read only on this branch.
            AirshipEvents.trackAddedToBasket(productId, cart.getID(),
                    name, brand, clubCardId, productGroup, price1);
            AppsFlyerEvents.logAddToCart( context,
                    ProductHelper.stripVariantSuffix(productId),  formattedPrice, price,
                    category, productGroup);
        }

        // Firebase always logs a quantity of 1, and categoryIsLeaf is sent as "true" or "false".
        FirebaseEventTracker.instance.logAddToCart(productId, productGroup, name, price,
                category, brand, 1, skuIsPending, ProductHelper.booleanToString(categoryIsLeaf),
                isExistingItem);
        // Sends the whole basket after the single-item events, so the totals include the item just
        // added.
        sendCartTotals(cart);
    }

    /**
     * Track a landing page view.
     */
    public void trackLandingPage() {
        EnhancedEcommerceTracker.getInstance().trackLandingPage();
    }


    /**
     * Track a variant click.
     */
    public void trackLinkClick(String category, String value, String location, int position,
                               String screenURL) {
        EnhancedEcommerceTracker.getInstance().trackVariantClick(category, value, location, position,
                screenURL);
    }


    /**
     * Track a pick-from-store selection.
     */
    public void trackShare(String type, String status) {
        EnhancedEcommerceTracker.getInstance().trackPickFromStore(type, status);
    }

    /**
     * Track a cart view.
     *
     * @param products List of products from cart
     * @param promotions List of promotion groups
     */
    public void trackBundle(List<CartProduct> products, List<CartProduct> promotions,
                            String customerId, String productPosition) {

        // Bundles are built in cart-then-promotion order.
        final List<Bundle> bundles = ProductHelper.toBundleList(products, promotions);
        FirebaseEventTracker.instance.logViewCart(bundles, customerId, productPosition);
    }

    /**
     * Flush pending impressions, log the list view and reset the page count.
     *
     * @param context Application context for tracking
     */
    public void flushTracking(Context context) {
        // Sends pending impressions before the list-view events. pendingCount is reset only after
        // Firebase reads it, so each report counts the pages since the previous flush.
        EnhancedEcommerceTracker.getInstance().sendProductImpressions();
        AppsFlyerEvents.logListView(context);
        // filterSummary is parsed back into a map, where "None" and "" both become an empty map.
        FirebaseEventTracker.instance.logViewItemList( searchQuery,
                ProductHelper.parseFilterMap(filterSummary), sortOrder,
                eventLabel, pendingCount);
        pendingCount = 0;
    }

    /**
     * Track custom new relic event.
     *
     * @param action Action performed
     * @param variablesMap Map key & Value
     */
    public void trackCustomEvent(String action, Map<String, String> variablesMap) {
        NewRelicEventTracker.instance.recordEvent(action, variablesMap);
    }

    /**
     * Track an SMS sale when event and source are set.
     */
    public void trackUserAttribute( String event, String source, String customerId) {
        // Nothing is sent unless both event and source are present; customerId may be null.
        if (event != null && source != null) {
            EcommerceTracker.INSTANCE.trackSmsSale( event, source, customerId);
        }
    }

    /**
     * Send variant impressions.
     */
    public void trackMarketing(String marketing) {

        EnhancedEcommerceTracker.getInstance().sendVariantImpressions(marketing);
    }

    /**
     * Push category to the category path breadcrumb.
     *
     * @param category Selected category
     */
    public void pushCategory(String category) {
        // Starting from null, pushing "Men" and then "Shoes" gives "Men>Shoes".
        if (categoryPath == null) {
            categoryPath = category;
        } else {
            categoryPath += ">" + category;
        }
    }


    public void setOptOut(boolean enabled) {
        // Forwards the flag to the Airship tag unchanged.
        AirshipEvents.setNikeConnectedTag(enabled);
       }

    /**
     * Build the filter summary ("key=v1,v2+key2=v3") from the applied filters and report it.
     *
     * @param filters List of applied filters
     */
    public void updateFilterSummary(List<ProductFilter> filters) {
        // Reset first, so a list containing only null-named filters leaves the summary as ""
        // rather than "None".
        filterSummary = "";

        if (filters != null && !filters.isEmpty()) {
            Map<String, String> filterMap = new HashMap<>();

            for (int i = 0; i < filters.size(); i++) {
                ProductFilter filter = filters.get(i);
                // A null name is never stored as a key, so filters without a name always reach
                // applySortFilter instead of the summary.
                String key = filter.getName();

                if (filterMap.containsKey(key)) {

                    if (filter.getName() != null) {
                        // Values for a repeated name are comma-joined in list order: (color, red)
                        // then (color, blue) gives "red,blue".
                        String value = filterMap.get(key) + "," + filter.getCategory();
                        filterMap.put(filter.getName(), value);
                    } else {
                        applySortFilter(filter);
                    }

                } else {
                    if (filter.getName() != null) {
                        filterMap.put(filter.getName(), filter.getCategory());
                    } else {
                        applySortFilter(filter);
                    }
                }
            }

            // The counter puts '+' between entries but not after the last. The order follows
            // HashMap iteration, so for colour and size the summary may be "color=red,blue+size=9"
            // or "size=9+color=red,blue".
            int i = 1;

            for (Map.Entry<String, String> entry : filterMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                filterSummary += key + "=" + value;

                if (i < filterMap.size()) {
                    filterSummary += "+";
                }
                i++;
            }

        } else {
            filterSummary = "None";
        }

        // The summary is reported on every call, including "None" for a null or empty list.
        EnhancedEcommerceTracker.getInstance().setUserType(filterSummary);
    }

    /**
     * Update current tracking sort.
     *
     * @param filter Applied filter
     */
    private void applySortFilter(ProductFilter filter) {
        // filter.getValue() must be non-null. Unlike updateSortOrder, this sets the sort order
        // without reporting it to the ecommerce tracker; flushTracking picks it up later.
        if (filter.getValue().equals("sort")) {
            sortOrder = filter.getCategory();
        }
    }
}
