package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.product.Product;
import com.vallario.domain.entities.wishlist.AddItemToWishList;
import com.vallario.domain.entities.wishlist.CreateWishListParent;
import com.vallario.domain.entities.wishlist.CreateWishListPayload;
import com.vallario.domain.entities.wishlist.Products;
import com.vallario.domain.entities.wishlist.WishListItem;
import com.vallario.domain.entities.wishlist.WishListParent;
import com.vallario.domain.entities.wishlist.Wishlist;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WishListRepository {
    Object createWishList(CreateWishListPayload createWishListPayload, String customerId, Continuation<? super Result<CreateWishListParent>> continuation);

    Object updateWishList(CreateWishListPayload createWishListPayload, String wishListId, String customerId, Continuation<? super com.vallario.domain.common.Result<WishListParent>> continuation);

    Object deleteWishList(String wishListId, String customerId, Continuation<? super Result<Boolean>> continuation);

    Object getAllWishList(String customerId, boolean isRefresh, String wishListId, Continuation<? super Result<? extends List<Wishlist>>> continuation);

    Object deleteWishListItem(Wishlist wishlist, Product product, String customerId, Continuation<? super Result<Wishlist>> continuation);

    Object addItemToWishList(AddItemToWishList addItemToWishList, String wishListId, String customerId, Continuation<? super Result<Boolean>> continuation);

    Result<List<Products>> removeLocalWishListProduct(Product product);

    void addToLocalWishList(WishListItem wishListItem);

    Object getRemoteWishList(String customerId, Continuation<? super Result<? extends List<Wishlist>>> continuation);

    Wishlist getWishListById(String wishListId, String customerId);

    Result<Boolean> containsWishListItem(WishListItem wishListItem);

    void buildLocalWishList(String customerId);
}
