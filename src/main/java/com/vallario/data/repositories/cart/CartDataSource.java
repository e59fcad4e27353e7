/*
 * Declares the cart operations as suspend-style calls. Each method hands a Result to its
 * Continuation and returns Object, which can be the suspension marker. Most operations yield the
 * updated Cart, and cancelCartTransfer yields a Boolean.
 */
package com.vallario.data.repositories.cart;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.cart.Cart;
import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload;
import com.vallario.domain.entities.cart.request.TimeSlot;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.product.CustomisationSet;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CartDataSource {
    /**
     * Takes the whole Cart rather than an id, along with a list of strings, an amount,
     * customisation sets and a gift-card payload, all in one call.
     */
    Object addProducts(Cart cart, List<String> list, int amount, List<CustomisationSet> customisationSet, GiftCardCustomisationPayload giftCardCustomisationPayload,
                       Continuation<? super Result<Cart>> continuation);

    /**
     * Gets the codes already applied next to the new code, so the implementation can see the full
     * set of codes.
     */
    Object applyDiscount(String cartId, String code, List<String> currentCodes, Continuation<? super Result<Cart>> completion);

    Object cancelCartTransfer(String sourceCartId, Continuation<? super Result<Boolean>> completion);

    /**
     * cartTransfer works from the source cart's id, while completeCartTransfer takes the target
     * cart's id, so the two steps use different ids.
     */
    Object cartTransfer(String sourceCartId, Continuation<? super Result<Cart>> continuation);

    Object completeCartTransfer(String targetCartId, Continuation<? super Result<Cart>> continuation);

    Object getCart(String cartId, Continuation<? super Result<Cart>> continuation);

    /**
     * Removes the given amount of one Content entry from the passed Cart.
     */
    Object removeProduct(Cart cart, Content content, int amount, Continuation<? super Result<Cart>> continuation);

    /**
     * The boolean flag comes first, ahead of the Cart and the Customer.
     */
    Object setCustomerToCart(boolean countDiscount, Cart cart, Customer customer, Continuation<? super Result<Cart>> continuation);

    /**
     * Takes an optional-looking mix of location, time slot and click-and-collect values next to
     * the delivery method id; which of them may be null is left to the implementation.
     */
    Object setDeliveryMethod(String cartId, String deliveryMethodId, String locationId, TimeSlot timeSlot, String clickAndCollectLocation, String clickAndCollectType,
                             Continuation<? super Result<Cart>> continuation);
}
