/*
 * Presenter for the product detail screen that turns user actions into calls on a product cache
 * (SearchController), a wishlist store (SearchRepository) and a basket (CartManager), then reports
 * results back through the view. Share, size and post-basket steps all read the product from the
 * cache by id and fall back to error messages when it is absent. Basket and wishlist requests
 * bracket their asynchronous work with setLoadingState true and false for the "basket" or
 * "wishlist" target, and update the view only inside the callbacks. Error codes become text
 * through AppSettings resource ids, except basket failures, which use the view's own
 * getErrorMessage.
 */
package com.jd.vallario.ui.productdetail.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.vallario.ui.BasePresenter;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.scotts.menswear.R;

import common.AppSettings;

import app.giftcard.GiftCardDelivery;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistRequest;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;

import app.mesh.FasciaConfig2;

import app.callback.ResultCallback;

import config.SessionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import listing.ProductItem;

import search.SearchController;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cart.CartManager;

import app.product.model.Product2;
import app.product.model.ProductSummary;

import app.search2.SearchRepository;
import app.search2.WishListItemsListener;
import app.search2.WishListMessageListener;

import cart.model.Cart2;

import catalog.query.ProductQuery;

@Instrumented
public class ProductDetailsPresenter implements BasePresenter {
    private final ProductDetailContract$View view;
    private final SearchController productRepository;
    private final SearchRepository wishlistRepository;
    private CartManager basketRepository;
    /**
     * Id fixed at construction; the basket success callback and the wishlist check after loading
     * read this field rather than any id passed to a method.
     */
    private final String productId;

    public ProductDetailsPresenter(ProductDetailContract$View view, SearchController productRepository, SearchRepository wishlistRepository, String productId, CartManager basketRepository) {
        this.view = view;
        this.productRepository = productRepository;
        this.productId = productId;
        this.wishlistRepository = wishlistRepository;
        this.basketRepository = basketRepository;
    }

    @Override
    public void start() {
        // Starting only refreshes the basket count; no product data is loaded here.
        loadItemCount();
    }

    public void openSizeChart() {
        view.showSizeChart();
    }

    public void closeSizeChart() {
        view.hideSizeChart();
    }

    public void shareProduct(String productId) {
        // Reads the cache with the argument, not the productId field. A missing product, a null
        // url or an empty url all end in message 2.
        Product2 product = productRepository.getCachedResult(productId);
        if (product != null && product.getUrl() != null && !product.getUrl().isEmpty()) {
            // Share text is the sharing string, a space, then the product url.
            view.showShareIntent(view.getString(R.string.product_detail_sharing) + " " + product.getUrl());
        } else {
            view.showMessage(getMessage(2));
        }
    }

    public String getMessage(int errorCode) {
        // The error code goes to AppSettings for a string resource id, which the view resolves to
        // text.
        return view.getString(AppSettings.getErrorMessageRes(errorCode));
    }

    public void loadSizes(String productId) {
        // Message 26 covers a product absent from the cache and 27 a cached product with no sorted
        // options; the return keeps 26 from following 27.
        Product2 product = productRepository.getCachedResult(productId);
        if (product != null) {
            if (product.getSortedOptions() != null && !product.getSortedOptions().isEmpty()) {
                // Both arrays are filled index by index from the same option, so sizes[i] is the
                // option name and sizeCodes[i] the SKU of that option's product; options "S" and
                // "M" give {"S","M"} and their two SKUs in the same order.
                String[] sizes = new String[product.getSortedOptions().size()];
                String[] sizeCodes = new String[product.getSortedOptions().size()];
                for (int i = 0; i < product.getSortedOptions().size(); i++) {
                    sizes[i] = product.getSortedOptions().get(i).getName();
                    sizeCodes[i] = product.getSortedOptions().get(i).getSortedOptionsProduct().getSku();
                }
                view.showSizes(sizes, sizeCodes, product);
            } else {
                view.showMessage(getMessage(27));
            }
            return;
        }
        view.showMessage(getMessage(26));
    }

    public boolean isFeatureEnabled() {
        // True only when the session's cart, its connect details and their enabled flag are all
        // present; a null at any step yields false rather than throwing.
        return ServiceFactory.createSessionProvider().getCartOrNull() != null
                && ServiceFactory.createSessionProvider().getCartOrNull().getNikeConnectDetails() != null
                && ServiceFactory.createSessionProvider().getCartOrNull().getNikeConnectDetails().isEnabled();
    }

    public void showMessage(int errorCode) {
        view.showMessage(getMessage(errorCode));
    }

    public void setProgressVisible(boolean visible) {
        view.setProgressVisible(visible);
    }

    public void loadItemCount() {
        // The count comes from CheckoutHelper applied to the cart CartManager currently holds.
        view.showItemCount(CheckoutHelper.getInstance().getCount(basketRepository.getCart()));
    }

    public void addToBasket(Context context, String productId, JSONArray assignedOffers, JSONObject assignedGiftCard, NetworkStatus2 networkStatus, String sessionId) {
        // The anonymous TypeToken subclass keeps the List<ProductSummary> element type at runtime
        // so Gson can build typed summaries.
        Type listType = new TypeToken<List<ProductSummary>>() {
        }.getType();
        Gson gson = new Gson();
        // Absent offers or gift card stay null and are passed on as such; otherwise the JSON is
        // turned into text and parsed back through Gson.
        List<ProductSummary> productSummaries = assignedOffers != null ? GsonInstrumentation.fromJson(gson, JSONArrayInstrumentation.toString(assignedOffers), listType) : null;
        GiftCardDelivery giftCardDelivery = assignedGiftCard != null ? GsonInstrumentation.fromJson(gson, JSONObjectInstrumentation.toString(assignedGiftCard), GiftCardDelivery.class) : null;
        view.setLoadingState(true, "basket");
        // Quantity is always the string "1".
        basketRepository.addItem(context, networkStatus, productId, "1", CheckoutHelper.getInstance().toCartGroups(productSummaries), giftCardDelivery, sessionId, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                view.setLoadingState(false, "basket");
                // Looks up the field productId, not the method argument; if the cache lacks it,
                // only the loading state is cleared.
                Product2 product = productRepository.getCachedResult(ProductDetailsPresenter.this.productId);
                if (product != null) {
                    view.showCartItem(product);
                    // Totals are read from CartManager's current cart, not from the Cart2 the
                    // callback delivers.
                    view.showBasketTotals(basketRepository.getCart(), product);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoadingState(false, "basket");
                // After a failure the basket action stays disabled.
                view.setActionEnabled(false, "basket");
                // Code 409 is shown with the text for code 27; every other code shows its own
                // text.
                if (errorCode == 409) {
                    view.showMessage(view.getErrorMessage(27));
                } else {
                    view.showMessage(view.getErrorMessage(errorCode));
                }
            }
        });
    }

    public void showRelatedProducts(List<ProductItem> related) {
        view.showRelatedProducts(related);
    }

    /**
     * With a wishlist code the group is rewritten with its SKUs plus the new one; without one, the
     * result depends only on whether the query is already cached.
     */
    public void addToWishlist(String productCode, String skuCode, String wishlistCode, String storeId, ProductQuery query, String pageKey, String label) {
        if (wishlistCode != null) {
            Wishlist2 wishlist = wishlistRepository.findGroup(wishlistCode);
            String accountId = FasciaConfig2.getInstance().getStoreId();
            String sessionId = SessionInfo.getInstance().getApiVersion();
            WishlistRequest params = new WishlistRequest();
            List<WishlistRequest.ProductEntry> products = new ArrayList<>();
            // The request carries the whole product list, so every SKU already in the group is
            // resent ahead of the new one; a group holding A and B plus skuCode C sends A, B, C.
            if (wishlist.getProducts().size() > 0) {
                for (int i = 0; i < wishlist.getProducts().size(); i++) {
                    WishlistRequest.ProductEntry productEntry = new WishlistRequest.ProductEntry();
                    WishlistRequest.ProductSku productSku = new WishlistRequest.ProductSku();
                    productSku.setSku(wishlist.getProducts().get(i).getProduct().getSku());
                    productEntry.setProduct(productSku);
                    products.add(productEntry);
                }
            }
            WishlistRequest.ProductEntry productEntry = new WishlistRequest.ProductEntry();
            WishlistRequest.ProductSku productSku = new WishlistRequest.ProductSku();
            productSku.setSku(skuCode);
            productEntry.setProduct(productSku);
            products.add(productEntry);
            // Visibility and name are copied from the existing group so the update keeps them; the
            // type is always "customer".
            params.setPublic(wishlist.getIsPublic());
            params.setProducts(products);
            params.setLabel(wishlist.getName());
            params.setType("customer");
            view.setLoadingState(true, "wishlist");
            wishlistRepository.refreshGroupValues(new AppNetworkStatus(view.getContext()), params, wishlistCode, accountId, storeId, sessionId, new WishListMessageListener() {
                @Override
                public void onMessage(String message) {
                    // Both callbacks clear loading and re-enable the action, so it is usable again
                    // after success or failure.
                    view.setLoadingState(false, "wishlist");
                    view.setActionEnabled(true, "wishlist");
                    view.showWishlistResult(skuCode, query, label);
                    // showWishlistResult above runs for any message; the success text and state
                    // refresh follow only when the message equals "success" ignoring case.
                    if (message.equalsIgnoreCase("success")) {
                        view.showMessage(getMessage(20));
                        view.updateWishlistState();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    view.setLoadingState(false, "wishlist");
                    view.setActionEnabled(true, "wishlist");
                    view.showMessage(getMessage(errorCode));
                }
            });
        } else {
            // No wishlist code: a cached query gives message 19 and nothing else.
            view.setActionEnabled(true, "wishlist");
            if (wishlistRepository.isCached(query)) {
                view.showMessage(getMessage(19));
            } else {
                // Otherwise the page reload is started and message 20, the result and the state
                // refresh are shown straight away, without waiting for the reload.
                wishlistRepository.reloadPage(view.getContext(), query, pageKey, true);
                view.showMessage(getMessage(20));
                view.showWishlistResult(skuCode, query, label);
                view.updateWishlistState();
            }
        }
    }

    public void showProduct(Product2 product) {
        view.showProductDetails(product);
    }

    public void loadReviews(Context context, String productCode, String query, String categoryCode, String language, boolean useCache) {

        // Loads facets through the wishlist repository; on load it ignores the returned list and
        // asks the repository whether it holds this presenter's productId, refreshing wishlist
        // state if so. Errors are dropped silently.
        wishlistRepository.loadFacets(new AppNetworkStatus(context), context, productCode, query, categoryCode, language, useCache, new WishListItemsListener() {
            @Override
            public void onItemsLoaded(List<Wishlist2> items) {
                if (wishlistRepository.containsValue(productId)) {
                    view.updateWishlistState();
                }
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }
}
