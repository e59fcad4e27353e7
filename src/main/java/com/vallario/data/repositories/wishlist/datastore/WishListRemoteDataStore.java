package com.vallario.data.repositories.wishlist.datastore;

import com.vallario.domain.entities.wishlist.Wishlist;

import java.util.List;

/**
 * Wishlists as received from the server. Membership checks here go by PID, whereas the local store
 * peeks by SKU.
 */
public interface WishListRemoteDataStore {

    // Getting a wishlist instance peek for remote data store
    List<Wishlist> getPeekRemoteWishList();
    // Adds the wishlist item to the cache wish list
    void addItemToRemoteWishList(Wishlist addItem);
    // For checking wish list contains map with PID.
    boolean checkItemInRemoteWishList(String pid);
    // For updating current wishlist contents, Used when deleting an item from wish list
    void updateWishlistAfterItemRemove(Wishlist addItem);
    // For setting the remote wishlist.
    void setCacheRemoteWishList(List<Wishlist> remoteWishList);
}
