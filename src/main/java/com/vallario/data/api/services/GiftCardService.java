/*
 * Looks up a gift card by id and PIN, and applies a gift card to a cart.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GiftCardService {
    /**
     * The PIN travels as a query parameter, so it becomes part of the request URL.
     */
    @GET("/stores/{storeName}/giftcards/{giftcardId}")
    Object getGiftCard(@Path("storeName") String storeName, @Path("giftcardId") String giftCardId, @Query("channel") String channel, @Query("cardPin") String cardPin, Continuation<? super Response<GiftCard>> continuation);

    /**
     * Same cart PUT path as the cart updates, but the body is a GiftCardPayload and the reply is
     * parsed as GiftCardParent, not Cart.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Object putGiftCard(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String channel, @Body GiftCardPayload giftCardPayload, Continuation<? super Response<GiftCardParent>> continuation);
}
