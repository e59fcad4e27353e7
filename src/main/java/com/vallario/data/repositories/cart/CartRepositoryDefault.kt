/*
 * Keeps a locally cached cart in step with cart operations performed through a data source. Most
 * mutating calls read the cached cart or its id from cartDataStore, pass it to cartDataSource, and
 * cache the returned cart only on Result.Success, so a failure leaves the previous cache in place.
 * The saved cart id is keyed by storeId, which lets getCart reload a cart by id instead of relying
 * on the cached cart object.
 */
package com.vallario.data.repositories.cart

import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.product.CustomisationSet
import com.vallario.domain.exception.cart.NoCartFound
import com.vallario.domain.repositories.CartRepository

class CartRepositoryDefault(
    private val cartDataStore: CartDataStore,
    private val cartDataSource: CartDataSource,
) : CartRepository {

    override suspend fun addProducts(
        productIds: List<String>,
        quantity: Int,
        customisationSets: List<CustomisationSet>?,
        payload: GiftCardCustomisationPayload?,
        storeId: Long,
    ): Result<Cart> {
        // The cached cart, which may be null, is passed to the data source.
        val currentCart = cartDataStore.peekCart()
        val result =
            cartDataSource.addProducts(currentCart, productIds, quantity, customisationSets, payload)
        if (result is Result.Success) {
            // No cart was cached yet, so remember the id of the newly created one
            if (cartDataStore.peekCart() == null) {
                // A successful result must carry a cart with an id, or the !! throws here after
                // the data source call has already succeeded.
                cartDataStore.saveCartId(result.data.getID()!!, storeId)
            }
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    override suspend fun applyDiscountCode(discountCode: String?): Result<Cart> {
        // Without a cached cart, the call fails with NoCartFound and never reaches the data
        // source.
        val cart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        val cartId = cart.getID()!!
        // Codes already held by the store are sent together with the new one.
        val discountCodes = cartDataStore.getDiscountCodes()
            val result = cartDataSource.applyDiscount(
                cartId,
                discountCode,
                discountCodes
            )
                if (result is Result.Success) {
                    cartDataStore.cacheCart(result.data)
                }
                return result

    }

    /**
     * Pass-through with no cache change, so any cached cart stays as it was.
     */
    override suspend fun cancelCartTransfer(transferId: String?): Result<Boolean> {
        return cartDataSource.cancelCartTransfer(transferId)
    }

    override suspend fun cartTransfer(transferId: String?, storeId: Long): Result<Cart> {
        val result = cartDataSource.cartTransfer(transferId)
        if (result is Result.Success) {
            // Unlike addProducts, this always overwrites the saved id for storeId, even when a
            // cart is already cached.
            cartDataStore.saveCartId(result.data.getID()!!, storeId)
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    override suspend fun completeCartTransfer(transferId: String?, storeId: Long): Result<Cart> {
        val result = cartDataSource.completeCartTransfer(transferId)
        if (result is Result.Success) {
            cartDataStore.saveCartId(result.data.getID()!!, storeId)
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    override suspend fun getCart(storeId: Long): Result<Cart> {
        // Looks up the id saved for this storeId rather than using the cached cart, so it works
        // even when nothing is cached in memory.
        val cartId = cartDataStore.getCartId(storeId) ?: return Result.Error(NoCartFound())
        val result = cartDataSource.getCart(cartId)
        if (result is Result.Success) {
            cartDataStore.cacheCart(result.data)
        }
        return result
    }

    /**
     * Not suspending and makes no data source call, so it can return a stale or null cart.
     */
    override fun getPeekCart(): Cart? {
        return cartDataStore.peekCart()
    }

    override suspend fun removeProduct(content: Content?, quantity: Int): Result<Cart> {
        val cart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        val result =
            cartDataSource.removeProduct(cart, content, quantity)
        if (result is Result.Success) cartDataStore.cacheCart(result.data)
        return result
    }

    override fun reset() {
        cartDataStore.reset()
    }

    override suspend fun setCustomerToCart(
        replaceExisting: Boolean,
        cart: Cart?,
        customer: Customer?
    ): Result<Cart> {
        // The returned cart is not cached, so getPeekCart keeps the older cart until another call
        // caches one.
        return cartDataSource.setCustomerToCart(replaceExisting, cart, customer)
    }

    override suspend fun setDeliveryMethod(
        deliveryMethodId: String?,
        addressId: String?,
        timeSlot: TimeSlot?,
        collectionPointId: String?,
        deliveryInstructions: String?,
    ): Result<Cart> {
        val cart = cartDataStore.peekCart() ?: return Result.Error(NoCartFound())
        // The cart id must be non-null, or this line throws before any request is made.
        val cartId = cart.getID()!!
        val result = cartDataSource.setDeliveryMethod(
            cartId,
            deliveryMethodId,
            addressId,
            timeSlot,
            collectionPointId,
            deliveryInstructions
        )
        if (result is Result.Success) {
            cartDataStore.cacheCart(result.data)
        }
        return result
    }
}
