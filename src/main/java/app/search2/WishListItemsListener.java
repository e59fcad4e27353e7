/*
 * Receives the wishlists a remote call returns, or its numeric error code.
 */
package app.search2;

import app.wishlist.Wishlist2;

import java.util.List;

public interface WishListItemsListener {

    void onItemsLoaded(List<Wishlist2> wishlist);

    void onError(int code);
}
