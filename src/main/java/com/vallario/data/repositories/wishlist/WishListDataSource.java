/*
 * Declares the wish list operations a data source must offer: adding or removing an item, fetching
 * the remote lists, and creating, updating or deleting a list. Every call takes an auth token and
 * delivers a Result through a Kotlin continuation.
 */
package com.vallario.data.repositories.wishlist;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.wishlist.AddItemToWishList;
import com.vallario.domain.entities.wishlist.CreateWishListParent;
import com.vallario.domain.entities.wishlist.CreateWishListPayload;
import com.vallario.domain.entities.wishlist.WishListParent;
import com.vallario.domain.entities.wishlist.Wishlist;

import kotlin.coroutines.Continuation;

public interface WishListDataSource {

    /**
     * This follows the suspend-function convention. The Object return is either the finished
     * Result or the coroutine suspension marker, and in the second case the Continuation receives
     * the Result later.
     */
    Object addItemToWishList(AddItemToWishList payload, String wishlistId, String authToken, Continuation<? super Result<Wishlist>> continuation);

    Object deleteWishListItem(Wishlist wishlist, Product product, String authToken, Continuation<? super Result<Wishlist>> continuation);

    Object getRemoteWishList(String authToken, Continuation<? super Result<WishListParent>> continuation);

    Object createWishList(CreateWishListPayload payload,String authToken, Continuation<? super Result<CreateWishListParent>> continuation);

    /**
     * Updates reuse the creation payload type, but the Result holds a WishListParent rather than a
     * CreateWishListParent.
     */
    Object updateWishList(CreateWishListPayload payload,String wishlistId,String authToken, Continuation<? super Result<WishListParent>> continuation);

    Object deleteWishList(String wishlistId, String authToken, Continuation<? super Result<Boolean>> continuation);

}
