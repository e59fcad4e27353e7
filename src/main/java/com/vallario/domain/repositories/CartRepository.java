/*
 * The cart operations behind one interface, written as Kotlin suspend functions in their Java
 * shape: each method that returns Object takes a trailing Continuation that receives a Result,
 * holding a Cart or, for cancelCartTransfer, a Boolean. The methods that add products, fetch the
 * cart and start or complete a transfer take a storeId. The transfer calls share a transferId
 * across cartTransfer, completeCartTransfer and cancelCartTransfer.
 */
package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.cart.Cart;
import com.vallario.domain.entities.cart.Content;
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload;
import com.vallario.domain.entities.cart.request.TimeSlot;
import com.vallario.domain.entities.customer.Customer;
import com.vallario.domain.entities.product.CustomisationSet;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CartRepository {
	Object addProducts(List<String> productIds, int quantity, List<CustomisationSet> customisationSets, GiftCardCustomisationPayload payload, long storeId, Continuation<? super Result<Cart>> c);
	Object applyDiscountCode(String discountCode, Continuation<? super Result<Cart>> c);
	Object cancelCartTransfer(String transferId, Continuation<? super Result<Boolean>> c);
	Object cartTransfer(String transferId, long storeId, Continuation<? super Result<Cart>> c);
	Object completeCartTransfer(String transferId, long storeId, Continuation<? super Result<Cart>> c);
	Object getCart(long storeId, Continuation<? super Result<Cart>> c);
	/**
	 * Synchronous, and together with reset the only member here that takes no Continuation.
	 */
	Cart getPeekCart();
	Object removeProduct(Content content, int quantity, Continuation<? super Result<Cart>> c);
	void reset();
	Object setCustomerToCart(boolean replaceExisting, Cart cart, Customer customer, Continuation<? super Result<Cart>> c);
	Object setDeliveryMethod(String deliveryMethodId, String addressId, TimeSlot timeSlot, String collectionPointId, String deliveryInstructions, Continuation<? super Result<Cart>> c);
}
