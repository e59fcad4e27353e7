/*
 * Declares the Retrofit HTTP contract for a customer's wish lists in one store: create, read,
 * replace and delete a list, and add or remove items. Every call is scoped by the storeName and
 * customerId path segments plus a channel query parameter. Each method ends with a Continuation,
 * which is how a Kotlin suspend function looks from Java, so callers run these calls from
 * coroutines. Results come back wrapped in a Retrofit Response, so callers must check the HTTP
 * status themselves because an error status does not throw. Three methods PUT to the same list URL
 * and differ only in their body and response types.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.wishlist.AddItemToWishList;
import com.vallario.domain.entities.wishlist.CreateWishListParent;
import com.vallario.domain.entities.wishlist.CreateWishListPayload;
import com.vallario.domain.entities.wishlist.WishListParent;
import com.vallario.domain.entities.wishlist.Wishlist;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface WishListService {

    /**
     * Posts to the collection URL, which carries no list id, and reads the reply as
     * CreateWishListParent, a type none of the other calls return.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/stores/{storeName}/customers/{customerId}/wishlists")
    Object createWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("channel") String channel,
            @Body CreateWishListPayload wishLisPayload,
            Continuation<? super Response<CreateWishListParent>> continuation
    );

    /**
     * Sends the same CreateWishListPayload body as create, but by PUT to one list's URL, and reads
     * the reply as WishListParent.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object updateWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body CreateWishListPayload wishLisPayload,
            Continuation<? super Response<WishListParent>> continuation
    );


    /**
     * The expand pair is fixed in the path template, so Retrofit appends channel after it, for
     * example ?expand=products,simpleproductdetail&channel=web. There is no body, so no
     * Content-Type header is set.
     */
    @GET("/stores/{storeName}/customers/{customerId}/wishlists?expand=products,simpleproductdetail")
    Object getRemoteWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("channel") String channel,
            Continuation<? super Response<WishListParent>> continuation
    );

    /**
     * Uses the same method and URL as updateWishList. Only the AddItemToWishList body and the
     * Wishlist reply set it apart.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object addItemToWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body AddItemToWishList warehouse,
            Continuation<? super Response<Wishlist>> continuation
    );

    /**
     * Removal also goes through that same PUT. It sends a whole Wishlist as the body and gets the
     * same type back.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object deleteItemFromWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body Wishlist requestWishList,
            Continuation<? super Response<Wishlist>> continuation
    );

    /**
     * The reply is left as a raw ResponseBody because no typed result is parsed, so success can be
     * judged only from the Response status.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Object deleteWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            Continuation<? super Response<ResponseBody>> continuation
    );

}
