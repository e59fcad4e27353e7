/*
 * Retrofit declarations for a customer's wish lists, all under the store name and customer id
 * paths with a channel query. Three PUT methods share one URL and differ only in body and reply
 * type: WishlistCreateRequest for editing, WishlistRequest for adding an item, and a whole
 * Wishlist2 for removal. Requests with a body set Content-Type explicitly.
 */
package com.privirio.meshcommercesdk.retrofit.service.wishlist;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistCreateRequest;
import app.wishlist.WishlistRequest;
import app.wishlist.WishlistSummary;
import app.wishlist.WishlistsResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A customer's wish lists on Mesh commerce (legacy callback API): read, create, edit, add/remove items, delete. */
public interface WishListService {

    /**
     * The expand values are fixed in the path string, and Retrofit appends channel after them,
     * giving ?expand=products,simpleproductdetail&channel=... on every read.
     */
    @GET("/stores/{storeName}/customers/{customerId}/wishlists?expand=products,simpleproductdetail")
    Call<WishlistsResponse> getWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("channel") String channel
    );

    /**
     * Creating replies with a WishlistSummary rather than the full list type.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("/stores/{storeName}/customers/{customerId}/wishlists")
    Call<WishlistSummary> createWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Query("channel") String channel,
            @Body WishlistCreateRequest request
    );

    /**
     * Editing replies with a WishlistsResponse, the same type getWishList returns, unlike the item
     * PUTs that reply with a single Wishlist2.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Call<WishlistsResponse> editWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body WishlistCreateRequest request
    );

    /**
     * Sends a WishlistRequest to the list's URL, and the reply is parsed as one Wishlist2.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Call<Wishlist2> addItemToRemoteWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body WishlistRequest request
    );

    /**
     * The body here is a full Wishlist2 rather than an item request; the reply is parsed as one
     * Wishlist2.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @PUT("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Call<Wishlist2> deleteItemFromWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel,
            @Body Wishlist2 wishList
    );

    /**
     * DELETE with no body; the reply is a raw ResponseBody, so no JSON conversion takes place.
     */
    @DELETE("/stores/{storeName}/customers/{customerId}/wishlists/{wishListId}")
    Call<ResponseBody> deleteWishList(
            @Path("storeName") String storeName,
            @Path("customerId") String customerId,
            @Path("wishListId") String wishListId,
            @Query("channel") String channel
    );
}
