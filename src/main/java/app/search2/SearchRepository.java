package app.search2;

import android.content.Context;

import app.logging.NetworkStatus2;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistCreateRequest;
import app.wishlist.WishlistProductEntry;
import app.wishlist.WishlistRequest;

import app.product.model.Product2;

import catalog.query.ProductQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for wishlist groups, backed by a local cache and a remote service
 */
public class SearchRepository {

    /**
     * SearchRepository instance
     */
    private static SearchRepository instance;
    /**
     * Both are supplied once, on the first getInstance call.
     */
    private WishListRemote remote;
    private WishListCache local;
    /**
     * cached wishlist groups
     */
    private List<Wishlist2> groups = new ArrayList<>();
    /**
     * loading blocks overlapping remote fetches in loadFacets; loaded marks that remote groups
     * were appended, which enables the useCache shortcut.
     */
    private boolean loading;
    private boolean loaded;

    /**
     * gets SearchRepository instance, creating it and initializing its storage on first use
     *
     * @param context   the context to use
     * @param cache     local cache
     * @param remote    remote service
     * @param catalogId catalog used to initialize the local storage
     * @return SearchRepository instance
     */
    public static SearchRepository getInstance(Context context, WishListCache cache,
            WishListRemote remote, String catalogId) {
        // Only the first call creates the instance and initializes storage; later calls return it
        // and ignore all arguments.
        if (instance == null) {
            instance = new SearchRepository(cache, remote);
            instance.initStorage(context, catalogId);
        }
        return instance;
    }

    /**
     * Creates the repository.
     *
     * @param local  local cache
     * @param remote remote service
     */
    private SearchRepository(WishListCache local, WishListRemote remote) {
        this.remote = remote;
        this.local = local;
    }

    /**
     * True when s equals the part of s2 before the first dot. Example: s "A12" and s2 "A12.3" give
     * true; an s2 of "A12" with no dot is compared whole. A null s2 gives false.
     */
    private static boolean isFirstSegmentEqual(String s, String s2) {
        if (s2 == null) {
            return false;
        }
        String[] segments = s2.split("\\.");

        if (segments[0].equals(s)) {
            return true;
        }
        return false;
    }


    /**
     * Update product sku and product size of the item with the given sku
     *
     * @param productId : productId (sku id)
     * @param skuId     : skuId (size id)
     * @param wishListGroupId :Id of the WishListGroup in which the product has been added.
     * @param sizeId :sizeId value of the item
     */

    public void updateProductFields(String productId, String skuId, String wishListGroupId, String sizeId) {
        // A null group id makes this a no-op. Group id and current sku are matched ignoring case.
        if (wishListGroupId != null) {
            for (Wishlist2 group : groups
            ) {

                if (group.getId() != null) {

                    if (group.getId().equalsIgnoreCase(wishListGroupId)) {
                        for (WishlistProductEntry p : group.getProducts()
                        ) {
                            // The entry is found by its current sku (skuId), then gets productId
                            // as its new sku and sizeId as its size; only the first match in each
                            // group changes.
                            if (p.getProduct().getSku().equalsIgnoreCase(skuId)) {
                                Product2 item = p.getProduct();
                                item.setSku(productId);
                                item.setSize(sizeId);
                                p.setProduct(item);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void refreshGroupValues(NetworkStatus2 status, WishlistRequest request, String wishListGroupId
            , String productId, String productColor, String programId, final WishListMessageListener listener) {
        if (status.isOnline()) {
            remote.addItemRemote(status, request, wishListGroupId, productId, productColor, programId, new WishListItemsListener() {
                @Override
                public void onItemsLoaded(List<Wishlist2> items) {
                    // Index 0 holds the locally cached group and is skipped; only the first
                    // returned group is used, so items must not be empty.
                    for (int i = 1; i < groups.size(); i++) {
                        if (groups.get(i).getId().equals(items.get(0).getId())) {
                            groups.get(i).setProducts(items.get(0).getProducts());
                        }
                    }
                    listener.onMessage("success");
                }

                @Override
                public void onError(int errorCode) {
                    listener.onError(errorCode);
                }
            });
        } else {
            // Offline callers get error code 1, as with the other remote calls here.
            listener.onError(1);
        }
    }

    /**
     * Update the local cache and reload the first group from it
     *
     * @param context       : Application context to be used
     * @param query         : the item query
     * @param catalogId
     * @param itemDeleted   : true if item deleted from the wishlist else false
     */

    public void reloadPage(Context context, ProductQuery query, String catalogId, boolean itemDeleted) {
        local.addItem(context, query, catalogId, itemDeleted);
        // Group 0 is the local group. With at most one group the list is rebuilt from storage;
        // otherwise the old group 0 is dropped and every stored group is inserted at the front,
        // ahead of remote groups.
        if (groups.size() <= 1) {
            groups.clear();
            groups.addAll(local.loadItemsFromStorage(context, catalogId));
        } else {
            groups.remove(0);
            groups.addAll(0, local.loadItemsFromStorage(context, catalogId));
        }
    }

    /**
     * Clear all items from local cache
     *
     * @param context: Application context to be used
     */

    public void clearCache(Context context) {
        local.clearStorage(context);
    }

    /**
     * Check items in local cache
     *
     * @param query: the item query
     * @return boolean
     *
     */

    public boolean isCached(ProductQuery query) {
        return local.containsItem(query);
    }

    /**
     * Check item from current Wishlist
     *
     * @param prdSku
     */

    public boolean containsValue(String prdSku) {
        // Searches every group, local and remote, and stops at the first match.
        for (Wishlist2 group : groups
        ) {
            List<WishlistProductEntry> entries = group.getProducts();
            for (int i = 0; i < entries.size(); i++) {
                String sku = entries.get(i).getProduct().getSku();
                // Matches when prdSku equals the stored sku up to its first dot.
                if (isFirstSegmentEqual(prdSku, sku)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Send a create request and report the resulting message
     *
     * @param status
     * @param request request body
     */

    public void fetchSuggestion(NetworkStatus2 status, WishlistCreateRequest request
            , String siteId, String wishListId, String loggedIn, final WishListMessageListener listener) {
        if (status.isOnline()) {
            // The remote result is forwarded unchanged to listener.
            remote.createWishList(status, request, siteId, wishListId, loggedIn, new WishListMessageListener() {
                @Override
                public void onMessage(String message) {
                    listener.onMessage(message);
                }

                @Override
                public void onError(int error) {
                    listener.onError(error);
                }
            });
        } else {
            listener.onError(1);
        }
    }

    /**
     * Remove a product from a Wishlist and replace the cached group with the result
     *
     * @param status
     * @param productEntry: Item which should be removed from Wishlist
     *
     */

    public void updateGroup(NetworkStatus2 status, Wishlist2 wishList, Product2 productEntry
            , String siteId, String catalogId, String loggedIn, final WishListItemsListener itemsListener) {
        if (status.isOnline()) {
            remote.deleteItemRemote(status, wishList, productEntry, siteId, catalogId, loggedIn, new WishListItemsListener() {
                @Override
                public void onItemsLoaded(List<Wishlist2> items) {
                    // Group 0 is skipped; the first group with the wishlist's id is replaced by
                    // the first returned group, and the listener gets the full returned list.
                    for (int i = 1; i < groups.size(); i++) {
                        if (groups.get(i).getId().equals(wishList.getId())) {
                            groups.set(i, items.get(0));
                            break;
                        }
                    }
                    itemsListener.onItemsLoaded(items);
                }

                @Override
                public void onError(int error) {
                    itemsListener.onError(error);
                }
            });
        } else {
            itemsListener.onError(1);
        }
    }

    /**
     * Delete Wishlist and report the resulting message
     *
     * @param status
     * @param wishListId: ID of Wishlist which should be deleted
     *
     */

    public void sendRequest(NetworkStatus2 status, String context, String wishListId
            , String catalogId, String message, final WishListMessageListener listener) {
        if (status.isOnline()) {
            remote.deleteWishList(status, context, wishListId, catalogId, message, new WishListMessageListener() {
                @Override
                public void onMessage(String message) {
                    listener.onMessage(message);
                }

                @Override
                public void onError(int error) {
                    listener.onError(error);
                }
            });
        } else {
            listener.onError(1);
        }
    }

    /**
     * Edit Wishlist and report the resulting message
     *
     * @param status
     * @param request request body
     */

    public void sendRequestWithItem(NetworkStatus2 status, WishlistCreateRequest request
            , String context, String wishListId
            , String catalogId, String message, final WishListMessageListener listener) {
        if (status.isOnline()) {
            remote.editWishList(status, request, context, wishListId, catalogId, message, new WishListMessageListener() {
                @Override
                public void onMessage(String message) {
                    listener.onMessage(message);
                }

                @Override
                public void onError(int error) {
                    listener.onError(error);
                }
            });
        } else {
            listener.onError(1);
        }
    }

    /**
     * Load Wishlist groups from the local cache and, if possible, from the remote service.
     *
     * @param status
     * @param context: Application context to be used
     * @param catalogId
     * @param siteId
     * @param useCache: if true and groups were already loaded, the cached groups are returned
     * @param listener
     */

    public void loadFacets(NetworkStatus2 status, Context context, String siteId, String search
            , String programId, String catalogId, boolean useCache
            , final WishListItemsListener listener) {
        // Returns the cached list itself, without touching storage or the network, once a remote
        // load has completed.
        if (useCache && loaded) {
            listener.onItemsLoaded(groups);
        } else {

            List<Wishlist2> wishlist2s;
            // Every other path rebuilds groups from local storage first, so local groups stay in
            // front of remote ones.
            loaded = false;
            groups.clear();
            wishlist2s = local.loadItemsFromStorage(context, catalogId);
            groups.addAll(wishlist2s);

            // Without a search term only local groups are returned and loaded stays false, so the
            // next useCache call reloads.
            if (search == null || search.isEmpty()) {
                listener.onItemsLoaded(groups);
                return;
            }
            // While a fetch is in flight a new call returns without invoking listener; groups
            // still gets the local reload, and later the pending fetch's items.
            if (!loading) {
                loading = true;
                if (status.isOnline()) {
                    remote.getWishList(status, siteId, search, programId, new WishListItemsListener() {
                        @Override
                        public void onItemsLoaded(List<Wishlist2> items) {
                            loading = false;
                            loaded = true;
                            groups.addAll(items);
                            listener.onItemsLoaded(groups);
                        }

                        @Override
                        public void onError(int error) {
                            // On failure the listener first receives the local groups, then the
                            // error; loaded stays false.
                            loading = false;
                            listener.onItemsLoaded(groups);
                            listener.onError(error);
                        }
                    });
                } else {
                    loading = false;
                    listener.onItemsLoaded(groups);
                    listener.onError(1);
                }
            }
        }
    }

    /**
     * Load Local Saved Wishlist groups from Local Cache
     *
     * @param context  Application context to be used
     * @param catalogId
     * @return List of Wishlist groups
     */
    public List<Wishlist2> getCachedFacets(Context context, String catalogId) {
        return local.loadItemsFromStorage(context, catalogId);
    }

    /**
     * Reload the groups from the remote service. The first cached group is kept in front.
     *
     * @param status
     */

    public void reloadFacets(NetworkStatus2 status, String siteId, String search
            , String programId, final WishListItemsListener listener) {
        if (search == null || search.isEmpty()) {
            // An empty search is reported as error 12 and groups is left unchanged.
            listener.onError(12);
            return;
        }
        if (status.isOnline()) {
            remote.getWishList(status, siteId, search, programId, new WishListItemsListener() {
                @Override
                public void onItemsLoaded(List<Wishlist2> items) {
                    groups.clear();
                    // local.getItems() must be non-empty, and its first group stays at index 0.
                    // The listener gets only the remote items, not the combined list.
                    groups.add(0, local.getItems().get(0));
                    groups.addAll(items);
                    listener.onItemsLoaded(items);
                }

                @Override
                public void onError(int error) {
                    listener.onError(error);
                }
            });
        } else {
            listener.onError(1);
        }
    }

    /**
     * Finds the group with the given id, or the first group if the id is null
     *
     * @param wishListGroupId
     * @return Wishlist2 group
     */
    public Wishlist2 findGroup(String wishListGroupId) {
        Wishlist2 group;
        // A null id returns group 0 and needs a non-empty list. An empty id never matches,
        // duplicate ids resolve to the last match, and no match returns null.
        if (wishListGroupId != null) {
            group = null;
            for (Wishlist2 g : groups) {
                String strId = g.getId();
                if (!"".equals(wishListGroupId) && wishListGroupId.equals(strId)) {
                    group = g;
                }
            }
        } else {
            group = groups.get(0);
        }
        return group;
    }

    /**
     * Initialize local cache with all the data stored in it
     *
     * @param context Application context
     * @param catalogId
     */
    public void initStorage(Context context, String catalogId) {
        local.loadWishList(context, catalogId);
    }


    /**
     * Removes products from saved Wishlists
     *
     * @param context  Application context
     * @param product
     * @param products to be removed from Wishlist
     * @return List of products after item removed
     */

    public List<WishlistProductEntry> filterEntries(Context context, Product2 product
            , List<WishlistProductEntry> products) {
        return local.removeItem(context, product, products);
    }

    /**
     * Resets the loading state and keeps only the first cached group
     */

    public void reset() {
        // Clears both flags so the next loadFacets reloads; local.getItems() must be non-empty.
        loading = false;
        loaded = false;
        groups.clear();
        groups.add(local.getItems().get(0));
    }

    /**
     * update first group of Wishlist which contains all added items for every Wishlist groups
     * added
     *
     * @param context  Application context
     * @param siteId
     * @param entryId
     * @param quantity
     * @param catalogId
     */

    public void updateFirstGroup(Context context, String siteId, String entryId
            , String quantity, String catalogId) {
        local.updateItemSize(context, siteId, entryId, quantity, catalogId);
        // Only group 0 is refreshed from storage; remote groups are kept, and groups must already
        // hold at least one entry.
        groups.set(0, local.loadItemsFromStorage(context, catalogId).get(0));
    }
}
