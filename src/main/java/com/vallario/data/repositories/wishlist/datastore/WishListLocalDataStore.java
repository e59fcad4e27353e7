package com.vallario.data.repositories.wishlist.datastore;

import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.wishlist.Products;
import com.vallario.domain.entities.wishlist.WishListItem;
import com.vallario.domain.entities.wishlist.Wishlist;

import java.util.List;

/**
 * On-device copy of the wishlist. Lookups here take a SKU, and updateSkuInLocalWishList ties a PID
 * to a SKU and merchant code within one wishlist, named by its id.
 */
public interface WishListLocalDataStore {

    // Adds an item to a wishlist.
    void addItemToWishList(WishListItem wishListItem);

    // Removes a product from the wishlist and returns the remaining products.
    List<Products> removeProductFromWishList(Product product);

    // Clears the cached wishlists.
    void clearCacheWishlistsData();

    // Getting a wishlist instance peek for local data store
    List<Wishlist> getPeekLocalWishList(String sku);

    // For updating sku in local wish list.
    void updateSkuInLocalWishList(String pid, String skuId, String merchantCode, String wishlistId);

    // For checking local wish list contains the item.
    boolean containsWishListItem(WishListItem wishListItem);
}
