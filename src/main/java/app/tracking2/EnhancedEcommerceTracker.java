/*
 * Sends Google Analytics hits for a shop app: enhanced e-commerce product, promotion and checkout
 * actions, plus plain UI events, all through one shared Tracker. Callers get the single
 * process-wide object from getInstance. init must run first, because it stores the Tracker and
 * affiliation, creates the three buffers and sets enabled; methods guarded by enabled do nothing
 * until then. Values set through the setters (list name, client id, user group and type) are read
 * by later hits instead of being passed in. Add methods buffer impressions and purchased products,
 * and the send, landing-page and purchase methods attach those buffers to one hit and then clear
 * them.
 */
package app.tracking2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.analytics.HitBuilders.AppViewBuilder;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.HitBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;
import app.mesh.FasciaConfig2;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Promotion;

public class EnhancedEcommerceTracker {

    private static EnhancedEcommerceTracker instance;
    /**
     * Stays false until init, so guarded methods never touch the null tracker or the null buffers.
     */
    private boolean enabled = false;

    /**
     * trackCheckoutType maps each constant to the label and checkout option it sends.
     */
    public enum CheckoutType {GUEST, NEW, RETURNING, ANDROID_PAY}
    public enum EntrySource {MENU, BANNER, SEARCH, PUSH, DEEP_LINK, APP_INDEX}

    protected EnhancedEcommerceTracker() {
    }

    /**
     * Lazily creates the instance on the first call. Later calls return the same object, so list
     * name, client id and the buffers carry over between screens.
     */
    public static EnhancedEcommerceTracker getInstance() {
        if (instance == null) {
            instance = new EnhancedEcommerceTracker();
        }
        return instance;
    }

    private Tracker tracker;
    /**
     * Filled by addProductImpression and addImpressionProduct, then sent and cleared by
     * sendProductImpressions or sendVariantImpressions.
     */
    private List<Product> productImpressions;
    /**
     * Promotions queued by addImpression; trackLandingPage sends them in one hit and clears the
     * list.
     */
    private List<Promotion> impressions;
    /**
     * Filled by addPurchasedProduct; trackPurchase attaches every entry to the purchase hit and
     * then empties the list.
     */
    private List<Product> productsInBasket;
    /**
     * Stays "None" until setListName or trackVariantClick changes it. It is used as the product
     * action list on most product hits and as the list name of product impressions.
     */
    private String listName = "None";
    /**
     * Sent only as custom dimension 2 (userGroup) and 3 (userType) on product impression hits.
     */
    private String userGroup = "None";
    private String userType = "None";
    private String affiliation;
    /**
     * Sent as custom dimension 13 on most product and checkout hits; it is null until setClientId
     * is called.
     */
    private String clientId;
    /**
     * Gate used by addProductImpression to drop repeated position-0 impressions.
     */
    private boolean addingProducts = true;
    /**
     * Page counter sent as custom dimension 14; a non-empty product impression flush resets it to
     * 0.
     */
    private int listPage = 0;

    public void trackBasketRecommendationClick() {
        if (!enabled) return;
        tracker.send(new EventBuilder()
                .setCategory("Rendavo")
                .setAction("App: Basket Product Recommendations")
                .setLabel("Recommendations Clicked")
                .build());
    }

    /**
     * The position is sent as the event value, so each view records which slot was shown.
     */
    public void trackBasketRecommendationView(int position) {
        if (!enabled) return;
        tracker.send(new EventBuilder()
                .setCategory("Rendavo")
                .setAction("App: Basket Product Recommendations")
                .setLabel("Recommendations Viewed")
                .setValue(position)
                .build());
    }

    public void trackPdpRecommendationClick() {
        if (!enabled) return;
        tracker.send(new EventBuilder()
                .setCategory("Rendavo")
                .setAction("App: PDP Product Recommendations")
                .setLabel("Recommendations Clicked")
                .build());
    }

    public void trackPdpRecommendationView(int position) {
        if (!enabled) return;
        tracker.send(new EventBuilder()
                .setCategory("Rendavo")
                .setAction("App: PDP Product Recommendations")
                .setLabel("Recommendations Viewed")
                .setValue(position)
                .build());
    }

    /**
     * amount and tax go through Double.parseDouble before anything is sent, so a null value throws
     * NullPointerException and a non-numeric one throws NumberFormatException. The transaction
     * coupon is taken from couponName.
     */
    public void trackPurchase(String id, String amount, String tax, String delivery, String shipping, String couponCode, String channel, String currency, Context context, String couponName) {
        if (!enabled) return;

        ProductAction productAction = new ProductAction("purchase")
                .setTransactionId(id)
                .setTransactionRevenue(Double.parseDouble(amount))
                .setTransactionCouponCode(couponName)
                .setTransactionTax(Double.parseDouble(tax))
                .setTransactionAffiliation(affiliation);
        // Credits the purchase to whichever list is current, by default "None".
        productAction.setProductActionList(listName);

        EventBuilder hit = new EventBuilder()
                .setCategory("Enhanced e-commerce")
                .setAction("Checkout")
                .setLabel("Order purchase")
                .setProductAction(productAction)
                .setCustomDimension(13, clientId);

        // If addPurchasedProduct was never called, the hit carries only the transaction totals.
        for (Product product : productsInBasket) {
            hit.addProduct(product);
        }

        // The currency is set on the tracker rather than the hit, so later hits keep it until
        // another method overwrites it.
        tracker.set("&cu", currency);
        tracker.send(hit.build());

        // Emptying the basket buffer here keeps products from this order out of the next purchase
        // hit.
        productsInBasket.clear();
        // Asks the library to send queued hits now instead of waiting for its normal dispatch.
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        if (analytics != null) {
            analytics.dispatchLocalHits();
        }
    }

    /**
     * Records the payment choice as option of checkout step 2; a null method sends nothing.
     */
    public void trackPaymentMethod(String method) {
        if (!enabled || method == null) return;
        ProductAction productAction = new ProductAction("checkout_option")
                .setCheckoutStep(2).setCheckoutOptions(method);

        HitBuilder hit = (new EventBuilder()).setProductAction(productAction).setCategory("Enhanced e-commerce").setAction("Payment method").setLabel(method);
        tracker.send(hit.build());
    }

    public void trackShareStory(String network, String productName) {
        if (!enabled) return;
        tracker.send(new EventBuilder().setCategory("share_story").setAction(network).setLabel(productName).build());
    }

    public void trackBasketChange(String id, String name, String brand, String quantity, String price, String category, String currency, boolean addition, boolean increase, Context context) {
        if (!enabled) return;

        // Keeps only the part before the first dot, e.g. "12345.67" becomes "12345"; a null id
        // becomes "".
        id = id != null ? id.split("\\.")[0] : "";

        // quantity and price are parsed here, so a null or non-numeric value throws before the hit
        // is built.
        Product product = new Product()
                .setId(id).setName(name).setPrice(Double.parseDouble(price))
                .setQuantity(Integer.parseInt(quantity))
                .setBrand(brand);

        if (category != null) {
            product.setCategory(category);
        }

        ProductAction productAction;
        if ( addition ) {
            productAction = new ProductAction( "add" );
        } else {
            productAction = new ProductAction( "remove" );
        }

        productAction.setProductActionList(listName);

        EventBuilder hit = new EventBuilder()
                .setCategory("Enhanced e-commerce")
                .setAction("Product")
                .setCustomDimension(13, clientId)
                .addProduct(product)
                .setProductAction(productAction);

        // The two flags pick the label: addition with increase gives "Basket increment", addition
        // alone gives "Add to basket", and any removal gives "Remove from basket" whatever
        // increase is.
        if ( addition ) {
            if ( increase ) {
                hit.setLabel("Basket increment");
            } else {
                hit.setLabel("Add to basket");
            }
        } else {
            hit.setLabel("Remove from basket");
        }

        tracker.set("&cu", currency);
        tracker.send(hit.build());
        // Sends the basket change at once instead of leaving it in the local queue.
        GoogleAnalytics.getInstance(context).dispatchLocalHits();
    }

    public void trackVariantClick(String id, String category, String brand, int colour, String stock) {
        if (!enabled) return;
        // The stock argument becomes the stored list name, so it also applies to every later hit
        // that reads listName.
        this.setListName(stock);
        // The arguments are mapped as written: category becomes the product name, colour the
        // position and brand the variant.
        Product product = new Product()
                .setId(id)
                .setName(category)
                .setPosition(colour)
                .setVariant(brand);

        ProductAction productAction = (new ProductAction("click")).setProductActionList(this.listName);
        HitBuilder hit = (new EventBuilder()).setCategory("Enhanced e-commerce").setAction("Clicks").setLabel("Variants list").addProduct(product).setProductAction(productAction).setCustomDimension(13, clientId);
        tracker.send(hit.build());
    }

    /**
     * Queues a promotion without sending it; trackLandingPage sends it later. category fills the
     * promotion id, id the creative, and size the position as text.
     */
    public void addImpression(String id, String name, String category, int size) {
        if (!enabled) return;

        Promotion impression = new Promotion()
                .setId(category)
                .setCreative(id)
                .setName(name)
                .setPosition(Integer.toString(size));

        impressions.add(impression);
    }

    public void addProductImpression(app.product.model.Product2 product, int positionInListe, String listName) {
        if (!enabled) return;
        // Position 0 closes the gate after being added once. Trace: pos 0 with the gate open is
        // added and closes it; a second pos 0 is dropped; pos 3 reopens the gate and is added.
        if( positionInListe != 0) {
            addingProducts = true;
        }
        if ( addingProducts ) {
            Product productToAdd = new Product()
                    .setId(product.getSku())
                    .setName(product.getName())
                    .setBrand(product.getBrandName())
                    .setPosition(positionInListe);

            // getPrice() must be non-null. A null amount only leaves the price unset, while a
            // non-numeric amount throws.
            String price = product.getPrice().getAmount();

            if (price != null) {
                productToAdd.setPrice(Double.parseDouble(price));
            }

            productImpressions.add(productToAdd);
        }
        if (positionInListe == 0) {
            addingProducts = false;
        }
    }

    /**
     * Unlike addProductImpression, this ignores the position-0 gate and sets no brand or price.
     */
    public void addImpressionProduct(String id, String name, int position) {
        if (!enabled) return;
        Product product = new Product()
                .setId(id)
                .setName(name)
                .setPosition(position);
        productImpressions.add(product);
    }

    /**
     * Sends a promotion click at once. The listName parameter becomes the promotion id and leaves
     * the stored listName field unchanged.
     */
    public void trackImpressionClick(String id, String name, String listName, int position) {
        if (!enabled) return;

        Promotion impression = new Promotion()
                .setId(listName)
                .setCreative(id)
                .setName(name)
                .setPosition(Integer.toString(position));

        HitBuilder hit = new EventBuilder()
                .setCategory("Enhanced e-commerce")
                .setAction("Clicks")
                .setLabel(id)
                .addPromotion(impression)
                .setPromotionAction("click");

        tracker.send(hit.build());
    }

    /**
     * Calling init again swaps in the new tracker and starts with fresh, empty buffers, so any
     * impressions or basket products not yet sent are dropped.
     */
    public void init(Tracker tracker, String affiliation, String ignored) {
        this.tracker = tracker;
        this.affiliation = affiliation;
        productsInBasket = new ArrayList<>();
        productImpressions = new ArrayList<>();
        impressions = new ArrayList<>();
        enabled = true;
    }

    /**
     * Each call adds one page to the count that sendProductImpressions reports.
     */
    public void incrementListPage() {
        listPage++;
    }

    // Sent even before init; skipped only while no tracker is set
    public void trackButtonClick(String label) {
        HitBuilder hit = new EventBuilder().setCategory("UI Action").setAction("Button click").setLabel(label);
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.send(hit.build());
        }
    }

    public void trackSignIn(String id) {
        // All four conditions must hold: enabled, a non-null and non-empty id, and the
        // FasciaConfig2 user-id flag.
        if ( enabled && id != null &&  FasciaConfig2.getInstance().isUserIdTrackingEnabled() && !id.equals("")){
            // Setting &uid on the tracker makes every later hit carry this user id, not just the
            // sign-in event.
            tracker.set("&uid", id);
            tracker.send(new EventBuilder().setCategory("Universal Analytics").setLabel("Sign in").setAction("User Sign In").build());
        }
    }

    public void trackProductClick(app.product.model.Product2 product, int position, String list) {
        if (!enabled) return;

        Product productToTrack = new Product()
                .setId(product.getSku())
                .setName(product.getName())
                .setBrand(product.getBrandName())
                .setPosition(position);

        // As in addProductImpression, a null amount just omits the price.
        String price = product.getPrice().getAmount();

        if (price != null) {
            productToTrack.setPrice(Double.parseDouble(price));
        }

        ProductAction productAction = new ProductAction("click").setProductActionList(listName);

        HitBuilder hit = new EventBuilder()
                .setCategory("Enhanced e-commerce")
                .setAction("Clicks")
                .setLabel("Product list")
                .addProduct(productToTrack)
                .setCustomDimension(13, clientId)
                .setProductAction(productAction);

        // The currency comes from the product's own price, not from a parameter.
        tracker.set("&cu", product.getPrice().getCurrency());
        tracker.send(hit.build());
    }

    /**
     * Sent as a screen view rather than an event. amount must parse as a double, and a size of -1
     * means no position is set.
     */
    public void trackProductDetail(String id, String category, String amount, String colour, int size, String currency, String channel) {
        if (!enabled) return;

        Product product = new Product()
                .setId(id)
                .setName(category)
                .setPrice(Double.parseDouble(amount))
                .setCategory(channel)
                .setBrand(colour);
        if ( size != -1 ) {
            product.setPosition(size);
        }
        ProductAction productAction = new ProductAction("detail").setProductActionList(listName);
        HitBuilder hit = (new ScreenViewBuilder()).addProduct(product).setProductAction(productAction).setCustomDimension(13, clientId);
        // The screen name is stored on the tracker, so later hits keep "Product details" until
        // trackScreen sets another name.
        tracker.setScreenName("Product details");
        tracker.set("&cu", currency);
        tracker.send(hit.build());
    }

    public void trackScreen(String screenName) {
        if (!enabled) return;
        tracker.setScreenName(screenName);
        // Builds the screen view after setScreenName, so the hit carries the new name.
        tracker.send(new AppViewBuilder().build());
    }

    /**
     * There is no enabled check here. Before init impressions is null and nothing is sent; after
     * init a hit is sent even when the list is empty.
     */
    public void trackLandingPage() {
        EventBuilder hit = new EventBuilder()
                .setCategory("Enhanced e-commerce")
                .setAction("Impressions")
                .setLabel("Landing page");

        if (impressions != null) {
            for (Promotion impression : impressions) {
                hit.addPromotion(impression);
            }
            tracker.send(hit.build());
            impressions.clear();
        }
    }

    public void trackPickFromStore(String action, String label) {
        if ( !enabled ) return;
        tracker.send(new EventBuilder().setCategory("Pick From Store").setAction(action).setLabel(label).build());
    }

    public void sendProductImpressions() {

        // Custom dimensions 2, 3, 13 and 14 carry userGroup, userType, clientId and the page count
        // on every product impression hit.
        EventBuilder hit = (new EventBuilder()).setCategory("Enhanced e-commerce").setAction("Impressions").setLabel("Product list");
        hit.setCustomDimension(2, userGroup);
        hit.setCustomDimension(3, userType);
        hit.setCustomDimension(13, clientId);
        hit.setCustomDimension(14, Integer.toString(listPage));

        // Nothing is sent while the buffer is empty, and listPage then keeps counting. After a
        // send, both the buffer and the counter are reset.
        if (productImpressions != null && productImpressions.size() > 0) {
            Iterator it = productImpressions.iterator();

            while ( it.hasNext() ) {
                // Each buffered product goes under the current listName, e.g. "None" if no list
                // was set.
                hit.addImpression((Product) it.next(), listName);
            }

            tracker.send(hit.build());
            productImpressions.clear();
            listPage = 0;
        }
    }

    /**
     * Uses the stock argument as the impression list name and leaves listPage alone. After init it
     * sends even when the buffer is empty.
     */
    public void sendVariantImpressions(String stock) {
        EventBuilder hit = (new EventBuilder()).setCategory("Enhanced e-commerce").setAction("Impressions").setLabel("Variants list");
        if (productImpressions != null) {
            Iterator it = productImpressions.iterator();

            while ( it.hasNext() ) {
                hit.addImpression((Product) it.next(), stock);
            }

            tracker.send(hit.build());
            productImpressions.clear();
        }
    }

    public void setUserType(String type) {
        userType = type;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUserGroup(String group) {
        userGroup = group;
    }

    public void addPurchasedProduct(String id, String name, String amount, String price, String category, String brand, String currency, String channel, String status, String beacon, String vertical) {
        if (!enabled) return;

        // Keeps only the text before the first dot. Unlike trackBasketChange, a null id throws
        // NullPointerException here.
        id = id.split("\\.")[0];

        // amount is the quantity and price the unit price; both are parsed here and throw on null
        // or non-numeric text.
        Product product = new Product()
                                .setId(id)
                                .setName(name)
                                .setPrice(Double.parseDouble(price))
                                .setQuantity(Integer.parseInt(amount))
                                .setBrand(brand);

        if ( category != null ) {
            product.setCategory(category);
        }

        productsInBasket.add(product);
    }

    public void trackPromotion(String name) {
        if ( !enabled || name == null ) return;

        // The library reads campaign parameters from the name argument, which it treats as a URL.
        tracker.send((new EventBuilder().setCampaignParamsFromUrl(name))
                                    .build());
    }

    public void trackCheckStore(String name) {
        if ( !enabled ) return;
        tracker.send(new EventBuilder().setCategory("Pick From Store").setAction("Check store click").setLabel(name).build());
    }

    /**
     * id is the checkout step number, and 0 sends nothing. step, if given, becomes the checkout
     * option.
     */
    public void trackCheckout(int id, String step) {
        if ( !enabled || id == 0 ) return;

        ProductAction productAction = (new ProductAction("checkout")).setCheckoutStep(id).setProductActionList(this.listName );
        if ( step != null ) {
            productAction.setCheckoutOptions(step);
        }
        HitBuilder hit = (new EventBuilder()).setCategory("Enhanced e-commerce").setAction("Checkout").setLabel("Stage").setCustomDimension(13, clientId).setProductAction(productAction);
        tracker.send(hit.build());
    }

    public void trackCheckoutType(CheckoutType checkoutType) {
        if ( !enabled ) return;

        String checkout = "";
        // A null checkoutType throws NullPointerException at the switch.
        switch ( checkoutType ) {
            case NEW:
                checkout = "New";
                break;
            case ANDROID_PAY:
                checkout = "Android pay";
                break;
            case GUEST:
                checkout = "Guest";
                break;
            case RETURNING:
                checkout = "Returning";
                break;
        }

        // Checkout type is reported as the option of step 0, ahead of delivery (step 1) and
        // payment (step 2).
        ProductAction productAction = new ProductAction("checkout_option").setCheckoutStep(0).setCheckoutOptions(checkout);
        HitBuilder hit = (new EventBuilder()).setProductAction(productAction).setCategory("Enhanced e-commerce").setAction("Checkout type").setLabel(checkout);
        tracker.send(hit.build());
    }

    public void trackDeliveryMethod(String method) {
        if ( !enabled || method == null ) return;

        // A null method sends nothing; otherwise it becomes both the step 1 option and the event
        // label.
        ProductAction productAction = new ProductAction("checkout_option").setCheckoutStep(1).setCheckoutOptions(method);
        HitBuilder hit = (new EventBuilder()).setProductAction(productAction).setCategory("Enhanced e-commerce").setAction("Delivery method").setLabel(method);
        tracker.send(hit.build());
    }
}
