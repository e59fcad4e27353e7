/*
 * Contract for caching a Cart and peeking at it, resetting, and saving or reading a cart id
 * together with an expiry time.
 */
package com.vallario.data.repositories.cart;

import com.vallario.domain.entities.cart.Cart;

import java.util.List;

public interface CartDataStore {
    void cacheCart(Cart cart);

    Cart peekCart();

    void reset();

    void saveCartId(String cartId, long expiryTime);

    List<String> getDiscountCodes();

    String getCartId(long expiryTime);
}
