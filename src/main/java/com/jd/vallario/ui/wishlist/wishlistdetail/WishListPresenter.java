/*
 * Drives the wishlist detail screen. It reads wishlists from the SearchRepository, sends
 * add-to-basket requests through the CartManager and reports the results to the view. Adding an
 * item takes steps: addItemToBasket checks whether the SKU already names a size option. If not,
 * showSizeOptions either asks the view for a size or takes the option that matches the saved size.
 * addToBasket then posts the item and, on success, refreshes the cart count and records tracking.
 * Most network callbacks clear the loading flag before doing anything else.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.content.Context;

import cart.model.Cart2;
import app.callback.ResultCallback;
import app.cart.CartManager;
import common.AppSettings;
import app.mesh.FasciaConfig2;
import app.customer.SessionManager;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.product.model.MediaPath;
import app.product.model.Product2;
import app.product.model.SortedOption;
import app.search2.SearchRepository;
import app.search2.WishListItemsListener;
import app.search2.WishListMessageListener;
import search.SearchController;
import config.SessionInfo;
import app.tracking2.EnhancedEcommerceTracker;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistProductEntry;
import app.wishlist.WishlistRequest;

import java.util.ArrayList;
import java.util.List;

public class WishListPresenter
implements WishListContract$Presenter {
    private final SessionManager configManager;
    private final SearchRepository interactor;
    /**
     * Store country code, read once when the presenter is built; every basket add in this class
     * uses it as the site code.
     */
    private String siteId = FasciaConfig2.getInstance().getStoreCountryCode();
    private CartManager session;
    private final SearchController repository;
    private final WishListContract$View view;

    public WishListPresenter(WishListContract$View view, SearchRepository interactor, SearchController repository, SessionManager configManager, CartManager session) {
        this.view = view;
        this.interactor = interactor;
        this.repository = repository;
        this.configManager = configManager;
        this.session = session;
        // Registers this presenter with the view last, so all fields are set before the view can
        // call back.
        view.setPresenter(this);
    }

    /**
     * Sends one basket-add event for a quantity of one. The category is the path of the last
     * category in the list, or an empty string when there are no categories or that path is null
     * or empty; for example, paths A and A/B give A/B. A null product sends nothing, but a
     * non-null product needs a non-null price.
     */
    private void trackAddToBasket(Context context, Product2 product) {
        if (product != null) {
            List<MediaPath> categories = product.getCategories();
            String category = "";
            if (categories != null && !product.getCategories().isEmpty()) {
                MediaPath mediaPath = product.getCategories().get(product.getCategories().size() - 1);
                if (mediaPath != null && mediaPath.getPath() != null && !mediaPath.getPath().equals("")) {
                    category = mediaPath.getPath();
                }
            }
            EnhancedEcommerceTracker.getInstance().trackBasketChange(product.getSku(), product.getName(), product.getBrandName(), "1", product.getPrice().getAmount(), category, product.getPrice().getCurrency(), true, false, context);
        }
    }

    /**
     * Turns loading on and asks the CartManager to add one unit of the SKU for the given site.
     * Both callbacks clear loading first. An error shows the returned code as a message. Success
     * reads the count from the session's current cart, shows a confirmation, tells the view an
     * item was added and only then records tracking, so failed adds are never tracked.
     */
    private void addToBasket(final Product2 product, final String sku, final Context context, String siteCode) {
        this.view.setLoading(true);
        this.session.addItem(context, new AppNetworkStatus(context), sku, "1", null, null, siteCode, new ResultCallback<Cart2>(){

            @Override
            public void onError(int code) {
                WishListPresenter.this.view.setLoading(false);
                WishListPresenter.this.view.showMessage(code);
            }

            @Override
            public void onSuccess(Cart2 cart) {
                WishListPresenter.this.view.setLoading(false);
                WishListPresenter.this.view.setCartCount(CheckoutHelper.getInstance().getCount(WishListPresenter.this.session.getCart()));
                WishListPresenter.this.view.showMessage(AppSettings.getResourceId(21));
                WishListPresenter.this.view.onItemAdded();
                WishListPresenter.this.trackAddToBasket(context, product);
            }
        });
    }

    /**
     * Draws the wishlist the repository holds under this id. A known list always gets its title,
     * then either its products or the empty state when it has none. An unknown id falls back to
     * showEmpty.
     */
    public void showWishList(String wishlistId) {
        Wishlist2 wishlist = this.interactor.findGroup(wishlistId);
        if (wishlist != null) {
            this.view.setEmptyVisible(false);
            this.view.setTitle(wishlist.getName());
            if (wishlist.getProducts() != null && wishlist.getProducts().size() > 0) {
                this.view.showWishList(wishlist);
                return;
            }
            this.view.setEmptyVisible(true);
            return;
        }
        this.view.showEmpty();
    }

    /**
     * Does nothing; the screen is filled only when showWishList or another method here is called.
     */
    @Override
    public void start() {
    }

    /**
     * Updates the entry's SKU and size, adds that SKU to the basket and redraws the list. With a
     * wishlist id, the whole wishlist is then sent to the server. With a null or empty id, the
     * change goes through updateFirstGroup with a resource string instead, and nothing is synced
     * here.
     */
    public void removeItem(String sku, String productSku, String wishlistId, String size, Product2 product, boolean flag, Context context) {
        if (wishlistId != null && !wishlistId.isEmpty()) {
            this.interactor.updateProductFields(sku, productSku, wishlistId, size);
            this.addToBasket(product, sku, context, this.siteId);
            // The redraw does not wait for the basket callback.
            this.showWishList(wishlistId);
            // The request lists one entry per product SKU in the wishlist as it stands after the
            // update above.
            Wishlist2 wishlist = this.interactor.findGroup(wishlistId);
            WishlistRequest wishlistRequest = new WishlistRequest();
            List<WishlistRequest.ProductEntry> entries = new ArrayList<>();
            if (wishlist != null && wishlist.getProducts() != null) {
                for (int i = 0; i < wishlist.getProducts().size(); ++i) {
                    WishlistRequest.ProductEntry productEntry = new WishlistRequest.ProductEntry();
                    WishlistRequest.ProductSku productSku2 = new WishlistRequest.ProductSku();
                    productSku2.setSku(wishlist.getProducts().get(i).getProduct().getSku());
                    productEntry.setProduct(productSku2);
                    entries.add(productEntry);
                    // These four fields get the same values on every pass. When the wishlist has
                    // no products, the loop never runs and the request is sent with none of them
                    // set.
                    wishlistRequest.setPublic(wishlist.getIsPublic());
                    wishlistRequest.setProducts(entries);
                    wishlistRequest.setLabel(wishlist.getName());
                    wishlistRequest.setType("customer");
                }
            }
            // Without a context no sync is sent. The listener ignores both outcomes, so the view
            // learns nothing of the sync's success or failure.
            if (context != null) {
                this.interactor.refreshGroupValues(new AppNetworkStatus(context), wishlistRequest, wishlistId, FasciaConfig2.getInstance().getStoreId(), this.configManager.getCustomerId(context), SessionInfo.getInstance().getApiVersion(), new WishListMessageListener(){

                    @Override
                    public void onMessage(String message) {
                    }

                    @Override
                    public void onError(int code) {
                    }
                });
            }
        } else {
            this.interactor.updateFirstGroup(context, productSku, sku, size, this.view.resolveString(AppSettings.getResourceId(34)));
            this.addToBasket(product, sku, context, this.siteId);
            this.showWishList(wishlistId);
        }
    }

    /**
     * With no dot in the SKU and no wishlist id, the full product is fetched first so its size
     * options are known. With an id, the given product's own options are used. In both cases the
     * size to match is the one saved on the given product.
     */
    public void addItemToBasket(final Product2 product, final String wishlistId, final boolean selected, final Context context, boolean searchFlag) {
        // A SKU containing "." already identifies a specific size option.
        if (product.getSku().contains(".")) {
            this.addToBasket(product, product.getSku(), context, this.siteId);
        } else if (wishlistId == null) {
            this.view.setLoading(true);
            this.repository.loadSearchResult(new AppNetworkStatus(context), product.getSku(), searchFlag, new ResultCallback<Product2>(){

                @Override
                public void onError(int code) {
                    WishListPresenter.this.view.setLoading(false);
                    WishListPresenter.this.view.showMessage(AppSettings.getResourceId(27));
                }

                @Override
                public void onSuccess(Product2 loadedProduct) {
                    WishListPresenter.this.view.setLoading(false);
                    // The fetched product supplies the options, but the size still comes from the
                    // wishlist product passed in.
                    WishListPresenter.this.showSizeOptions(context, loadedProduct, product.getSize(), wishlistId, selected);
                }
            });
        } else {
            this.showSizeOptions(context, product, product.getSize(), wishlistId, selected);
        }
    }

    /**
     * Sends the change under loading and shows the first wishlist returned, or the empty state if
     * it has no products; errors show their code. The listener reads element 0, so it relies on a
     * non-empty list.
     */
    public void updateWishList(Context context, Wishlist2 wishlist, Product2 product, String first, String second, String third) {
        this.view.setLoading(true);
        this.interactor.updateGroup(new AppNetworkStatus(context), wishlist, product, first, second, third, new WishListItemsListener(){

            @Override
            public void onError(int code) {
                WishListPresenter.this.view.setLoading(false);
                WishListPresenter.this.view.showMessage(code);
            }

            @Override
            public void onItemsLoaded(List<Wishlist2> list) {
                WishListPresenter.this.view.setLoading(false);
                if (list.get(0).getProducts().size() > 0) {
                    WishListPresenter.this.view.showWishList(list.get(0));
                } else {
                    WishListPresenter.this.view.setEmptyVisible(true);
                }
            }
        });
    }

    /**
     * Only turns the empty state on when filtering leaves no entries; it never turns it off.
     */
    public void checkEmpty(Context context, Product2 product, List<WishlistProductEntry> list) {
        if (this.interactor.filterEntries(context, product, list).size() == 0) {
            this.view.setEmptyVisible(true);
        }
    }

    public void showError(String message) {
        this.view.showError(message);
    }

    /**
     * Builds three parallel arrays from the sorted options: names, option SKUs, and stock flags
     * that are true only when the status equals IN STOCK, ignoring case. It also keeps the SKU of
     * the option whose name matches the saved size, ignoring case, and the last match wins. For
     * example, options S, M, L with size "m" give the M option's SKU.
     */
    void showSizeOptions(Context context, Product2 product, String size, String wishlistId, boolean selected) {
        if (product != null && product.getSortedOptions() != null && product.getSortedOptions().size() > 0) {
            List<SortedOption> options = product.getSortedOptions();
            int count = options.size();
            String[] sizeNames = new String[count];
            String[] skus = new String[count];
            boolean[] inStock = new boolean[count];
            String matchedSku = "";
            for (int i = 0; i < count; ++i) {
                sizeNames[i] = options.get(i).getName();
                skus[i] = options.get(i).getSortedOptionsProduct().getSku();
                inStock[i] = "IN STOCK".equalsIgnoreCase(options.get(i).getSortedOptionsProduct().getStockStatus());
                if (options.get(i).getName() != null && options.get(i).getName().equalsIgnoreCase(size)) {
                    matchedSku = options.get(i).getSortedOptionsProduct().getSku();
                }
            }
            // With a wishlist id the user always picks the size. Without one, a match is written
            // through updateFirstGroup and added to the basket at once, and no match shows the
            // picker.
            if (wishlistId != null) {
                this.view.showSizeSelector(sizeNames, inStock, skus, product, wishlistId);
            } else if (!matchedSku.isEmpty()) {
                this.interactor.updateFirstGroup(context, product.getSku(), matchedSku, size, this.view.resolveString(AppSettings.getResourceId(34)));
                this.addToBasket(product, matchedSku, context, this.siteId);
                this.showWishList(wishlistId);
            } else {
                this.view.showSizeSelector(sizeNames, inStock, skus, product, wishlistId);
            }
        } else {
            // A null product or one with no options only gets a message.
            this.view.showMessage(AppSettings.getResourceId(27));
        }
    }
}
