/*
 * Cart endpoints for a store: create, read, cart transfer, and several updates to one cart. Five
 * methods in this file send a PUT to /stores/{storeName}/carts/{cartId} and differ only in body
 * type, so the body decides what the server changes. Arguments are bound by annotation name, but
 * the declared order varies: getCart, updateCart and resetCartDeliveryAddress take cartId before
 * storeName.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.cart.Cart;
import com.vallario.domain.entities.cart.CartTransfer;
import com.vallario.domain.entities.cart.request.CartCustomerPayload;
import com.vallario.domain.entities.cart.request.DeliveryPayLoad;
import com.vallario.domain.entities.cart.request.DiscountCodes;
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartService {
    @PUT("/stores/{storeName}/carts/{cartId}")
    Object applyDiscountCode(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String channel, @Body DiscountCodes discountCodes, Continuation<? super Response<Cart>> continuation);

    @GET("/stores/{storeName}/cartTransfers/{transferTarget}")
    Object cartTransfer(@Path("storeName") String storeName, @Path("transferTarget") String transferTarget, @Query("channel") String channel, Continuation<? super Response<CartTransfer>> continuation);

    /**
     * The body is a raw String with an explicit JSON content type, so the caller supplies the JSON
     * text instead of an object.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/stores/{storeName}/cartTransfers/{transferTarget}")
    Object cartTransferUpdate(@Path("storeName") String storeName, @Path("transferTarget") String transferTarget, @Body String body, @Query("channel") String channel, Continuation<? super Response<CartTransfer>> continuation);

    /**
     * A POST to the carts collection with a Cart body; the created cart comes back parsed as Cart.
     */
    @POST("/stores/{storeName}/carts")
    Object createCart(@Path("storeName") String storeName, @Query("channel") String channel, @Body Cart cart, Continuation<? super Response<Cart>> continuation);

    /**
     * Here cartId comes first; swapping two String arguments at the call site would still compile
     * but would build the wrong URL.
     */
    @GET("/stores/{storeName}/carts/{cartId}")
    Object getCart(@Path("cartId") String cartId, @Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Cart>> continuation);

    @PUT("/stores/{storeName}/carts/{cartId}")
    Object resetCartDeliveryAddress(@Path("cartId") String cartId, @Path("storeName") String storeName, @Query("channel") String channel, @Body ResetDeliveryAddressRequestBody resetDeliveryAddressRequestBody, Continuation<? super Response<Cart>> continuation);

    /**
     * Unlike the other cart PUTs in this file, this one sends no channel query parameter.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Object setCustomerToCart(@Path("storeName") String storeName, @Path("cartId") String cartId, @Body CartCustomerPayload cartCustomerPayload, Continuation<? super Response<Cart>> continuation);

    @PUT("/stores/{storeName}/carts/{cartId}")
    Object updateCart(@Path("cartId") String cartId, @Path("storeName") String storeName, @Query("channel") String channel, @Body Cart cart, Continuation<? super Response<Cart>> continuation);

    /**
     * Same PUT path again, told apart only by its DeliveryPayLoad body.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Object updateDeliveryMethod(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String channel, @Body DeliveryPayLoad deliveryPayLoad, Continuation<? super Response<Cart>> continuation);
}
