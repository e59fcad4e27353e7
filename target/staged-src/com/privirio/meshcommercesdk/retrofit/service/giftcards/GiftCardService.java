package com.privirio.meshcommercesdk.retrofit.service.giftcards;

import app.giftcard.GiftCard2;
import app.giftcard.GiftCardList;
import app.giftcard.GiftCardSummary;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GiftCardService {
    @GET("/stores/{storeName}/giftcards/{giftcardId}")
    Call<GiftCard2> getEGiftCard(@Path("storeName") String storeName,
                                    @Path("giftcardId") String giftCardId,
                                    @Query("channel") String channel
    );

    @GET("/stores/{storeName}/giftcards/{giftcardId}")
    Call<GiftCard2> getGiftCard(@Path("storeName") String storeName,
                                @Path("giftcardId") String giftCardId,
                                @Query("channel") String channel,
                                @Query("cardPin") String cardPin
                                );


    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<GiftCardSummary> putGiftCard(
            @Path("storeName") String storeName,
            @Path("cartId") String cartId,
            @Query("channel") String channel,
            @Body GiftCardList giftcards);
}
