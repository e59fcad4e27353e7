/*
 * Retrofit endpoints that create, read and change a cart and handle cart transfers. Every change
 * is a PUT on the same cart URL that returns the updated Cart2. The body type sent decides what
 * changes: contents, a delivery address reset, the customer, the delivery method or discount
 * codes. Transfers use a separate resource addressed by a transfer target.
 */
package com.privirio.meshcommercesdk.retrofit.service.cart;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import cart.model.Cart2;
import cart.model.CheckoutUpdate;
import cart.model.CartContentsUpdate;
import cart.model.CartStatus;
import cart.model.DiscountCodesUpdate;

import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;
import delivery.DeliveryMethodRequest;

public interface CartService {

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> updateCart(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body CartContentsUpdate contentsUpdate);

    /**
     * Creation posts to the cart collection with no cart id and takes the same CartContentsUpdate
     * body as updateCart.
     */
    @POST("/stores/{storeName}/carts")
    Call<Cart2> createCart(@Path("storeName") String storeName, @Query("channel") String strChannel, @Body CartContentsUpdate contentsUpdate);

    @GET("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> getCart(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel);

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> resetCartDeliveryAddress(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body ResetDeliveryAddressRequestBody delivery);

    /**
     * The only cart call here without a channel query parameter.
     */
    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> cartSetCustomer(@Path("storeName") String storeName, @Path("cartId") String cartId, @Body CheckoutUpdate checkoutUpdate);

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> updateDeliveryMethod(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body DeliveryMethodRequest deliveryMethodRequest);

    @PUT("/stores/{storeName}/carts/{cartId}")
    Call<Cart2> applyDiscountCode(@Path("storeName") String storeName, @Path("cartId") String cartId, @Query("channel") String strChannel, @Body DiscountCodesUpdate discountCodeUpdate);

    /**
     * The header sets the body's Content-Type to JSON for the raw String transfer id; the GET
     * below reads the transfer status back.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("/stores/{storeName}/cartTransfers/{transferTarget}")
    Call<CartStatus> cartTransferUpdate(@Path("storeName") String storeName, @Path("transferTarget") String transferTarget, @Body String transferId, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/cartTransfers/{transferTarget}")
    Call<CartStatus> cartTransfer(@Path("storeName") String storeName, @Path("transferTarget") String transferTarget, @Query("channel") String strChannel);
}
