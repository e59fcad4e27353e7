/*
 * Keeps the current cart in memory and persists its id with a last-modified time in private shared
 * preferences. getCartId compares the stored time with the caller's time and clears both stores
 * once the id is too old, so saveCartId and getCartId need the same time base.
 */
package com.vallario.data.repositories.cart

import android.content.Context
import com.vallario.domain.entities.cart.Cart

class CartDataStoreDefault(val context: Context) :
    CartDataStore {
    private var cart: Cart? = null

    override fun cacheCart(cart: Cart) {
        this.cart = cart
    }

    override fun getCartId(currentTime: Long): String? {
        val sharedPreference = context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE)
        // With no saved time the default is 0, so diff equals currentTime and any value above the
        // limit resets and returns null.
        val cartLastModified = sharedPreference.getLong(KEY_CART_LAST_MODIFIED, 0)
        val diff = currentTime - cartLastModified
        // Example: saved at 1000 and checked at 1000 + 604800001, diff is one over the limit, so
        // the id is dropped. A diff exactly at the limit still returns the id.
        return if (diff > SEVEN_DAYS_IN_MILLIS) {
            reset()
            null
        } else {
            sharedPreference.getString(KEY_CART_ID, null)
        }
    }

    /**
     * Reads only the in-memory cart, so this is null before cacheCart runs and after reset.
     */
    override fun getDiscountCodes(): List<String>? {
        return cart?.discountCodes
    }

    override fun peekCart(): Cart? {
        return this.cart
    }

    override fun reset() {
        val sharedPreferences = context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit()
            .remove(KEY_CART_ID)
            .remove(KEY_CART_LAST_MODIFIED)
            .apply()

        this.cart = null
    }

    override fun saveCartId(cartId: String, currentTime: Long) {
        context.getSharedPreferences(CART_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CART_ID, cartId)
            .putLong(KEY_CART_LAST_MODIFIED, currentTime)
            .apply()
    }

    companion object {
        private const val CART_PREFERENCES_NAME = "cart_preferences"
        private const val KEY_CART_ID = "cart_id"
        private const val KEY_CART_LAST_MODIFIED = "last_modified_time"

        private const val SEVEN_DAYS_IN_MILLIS = 604800000L
    }
}
