/*
 * Drives the wish list home screen: each action switches the view into loading state and calls
 * SearchRepository with the store id from FasciaConfig2 and the API version from SessionInfo. Each
 * call then answers through an anonymous listener that updates the view. After a successful
 * create, delete or rename, the presenter calls loadWishLists with the cache bypassed, and that
 * reload's callbacks are what end the loading state. Names are trimmed, and a null or blank name
 * stops create and rename before any request is made. The constructor hands the presenter to its
 * view straight away.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.content.Context;

import app.logging.AppNetworkStatus;
import app.mesh.FasciaConfig2;
import app.search2.SearchRepository;
import app.search2.WishListItemsListener;
import app.search2.WishListMessageListener;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistCreateRequest;

import com.scotts.menswear.R;

import config.SessionInfo;

import java.util.List;

/**
 * The wishlists: the on-device list (first) and, for a signed-in customer, the account's lists from the shop;
 * creates and deletes account lists.
 */
public class WishListHomePresenter implements WishListHomeContract$Presenter {

    private final WishListHomeContract$View view;
    private final SearchRepository repository;

    public WishListHomePresenter(WishListHomeContract$View view, SearchRepository repository) {
        this.view = view;
        this.repository = repository;
        // Registering here means the view has its presenter as soon as construction ends, before
        // start or any load is called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.prepareView();
    }

    @Override
    public void loadWishLists(Context context, String customerId, boolean useCache) {
        // Loading is switched on before the request and switched off in both listener callbacks,
        // so each completed load pairs one true with one false.
        view.setLoading(true);
        // useCache passes straight through to the repository, and the wish_list_on_device_name
        // string resource is passed along with the customer id.
        repository.loadFacets(new AppNetworkStatus(context), context, FasciaConfig2.getInstance().getStoreId(), customerId,
                SessionInfo.getInstance().getApiVersion(), context.getString(R.string.wish_list_on_device_name), useCache,
                new WishListItemsListener() {
                    @Override
                    public void onItemsLoaded(List<Wishlist2> items) {
                        view.setLoading(false);
                        // The items reach the view exactly as the repository delivers them, with
                        // no filtering or sorting here.
                        view.showWishLists(items);
                    }

                    @Override
                    public void onError(int code) {
                        // An error ends loading and passes the numeric code unchanged to the view;
                        // no reload follows, so the lists already shown stay as they were.
                        view.setLoading(false);
                        view.showError(code);
                    }
                });
    }

    @Override
    public void createWishList(Context context, String customerId, String name) {
        // A blank name such as "   " is rejected before loading is shown, so no request is made
        // and no loading indicator is left on.
        if (name == null || name.trim().isEmpty()) {
            view.showNameRequired();
            return;
        }
        view.setLoading(true);
        // The trimmed name goes into a WishlistCreateRequest with false as its second argument, so
        // input "  Summer  " sends "Summer".
        repository.fetchSuggestion(new AppNetworkStatus(context), new WishlistCreateRequest(name.trim(), false),
                FasciaConfig2.getInstance().getStoreId(), customerId, SessionInfo.getInstance().getApiVersion(),
                new WishListMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        // The view hears of the new name first, and the uncached reload follows;
                        // its setLoading(true) repeats an on state that the reload's own callbacks
                        // then turn off. The message text is not used.
                        view.onWishListCreated(name.trim());
                        loadWishLists(context, customerId, false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setLoading(false);
                        view.showError(code);
                    }
                });
    }

    @Override
    public void deleteWishList(Context context, String customerId, String wishListId) {
        view.setLoading(true);
        // SearchRepository.sendRequest hands its arguments on as (wish list, store, customer, channel).
        repository.sendRequest(new AppNetworkStatus(context), wishListId, FasciaConfig2.getInstance().getStoreId(),
                customerId, SessionInfo.getInstance().getApiVersion(), new WishListMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        // Success only triggers a fresh uncached load; loading is not cleared here
                        // because the reload's callbacks do that.
                        loadWishLists(context, customerId, false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setLoading(false);
                        view.showError(code);
                    }
                });
    }

    @Override
    public void renameWishList(Context context, String customerId, String wishListId, String name) {
        // Same blank-name rule as createWishList, applied before any loading state or request.
        if (name == null || name.trim().isEmpty()) {
            view.showNameRequired();
            return;
        }
        view.setLoading(true);
        // SearchRepository.sendRequestWithItem hands its arguments on as (wish list, store, customer, channel).
        repository.sendRequestWithItem(new AppNetworkStatus(context), new WishlistCreateRequest(name.trim(), false), wishListId,
                FasciaConfig2.getInstance().getStoreId(), customerId, SessionInfo.getInstance().getApiVersion(),
                new WishListMessageListener() {
                    @Override
                    public void onMessage(String message) {
                        // Unlike create, a rename tells the view nothing directly; the refreshed
                        // list is the only sign of success.
                        loadWishLists(context, customerId, false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setLoading(false);
                        view.showError(code);
                    }
                });
    }
}
