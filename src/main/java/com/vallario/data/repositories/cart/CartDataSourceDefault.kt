/*
 * Carries out cart operations by calling CartService, switching to the injected dispatcher and
 * returning a Result instead of throwing. Each public method first checks networkStatus.isOnline
 * and returns NoNetworkException when offline. A failed response or an empty body becomes an error
 * specific to the operation, and any thrown exception becomes UnKnownException. Adding and
 * removing products build a fresh Cart from a copy of the current contents and send it through
 * updateCart, or through createCart when there is no cart yet. Transfer calls act on the transfer
 * status and then load the full cart through getCart.
 */
package com.vallario.data.repositories.cart

import androidx.annotation.WorkerThread
import com.vallario.data.api.services.CartService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.cart.Content
import com.vallario.domain.entities.cart.request.CartCustomerPayload
import com.vallario.domain.entities.cart.request.DeliveryMethodRequestBody
import com.vallario.domain.entities.cart.request.DeliveryPayLoad
import com.vallario.domain.entities.cart.request.DiscountCodes
import com.vallario.domain.entities.cart.request.GiftCardCustomisationPayload
import com.vallario.domain.entities.cart.request.IdHolder
import com.vallario.domain.entities.cart.request.TimeSlot
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.product.CustomisationSet
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.cart.ErrorInCartTransfer
import com.vallario.domain.exception.cart.ExpiredCartCannotTransfer
import com.vallario.domain.exception.cart.FailedToApplyDiscount
import com.vallario.domain.exception.cart.FailedToCancelCartTransfer
import com.vallario.domain.exception.cart.FailedToCompleteCartTransfer
import com.vallario.domain.exception.cart.FailedToCreateCart
import com.vallario.domain.exception.cart.FailedToFetchCart
import com.vallario.domain.exception.cart.FailedToSetDeliveryMethod
import com.vallario.domain.exception.cart.FailedToTransferCart
import com.vallario.domain.exception.cart.FailedToUpdateCart
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO. Every public method and the create and update helpers
 * move onto it with withContext, so callers may use any coroutine context. Store and channel names
 * from fasciaConfigRepository go with most service calls.
 */
class CartDataSourceDefault(
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    val cartService: CartService,
    val customerRepository: CustomerRepository,
    val appConfigRepository: AppConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CartDataSource {

    /**
     * The two type strings are matched against Content.type when walking cart contents. The four
     * status strings are matched against the status returned by the transfer endpoints.
     */
    companion object {
        private const val TYPE_PROMO_GROUP = "PromotionGroup"
        private const val TYPE_CART_PRODUCT = "CartProduct"
        private const val PRODUCT_QUANTITY_ONE = 1

        private const val TRANSFER_STATUS_PENDING = "Pending"
        private const val TRANSFER_STATUS_COMPLETE = "Complete"
        private const val TRANSFER_STATUS_EXPIRED = "Expired"
        private const val TRANSFER_STATUS_ERROR = "Error"
    }

    /**
     * Appends one Content per SKU, each with the same quantity, customisation sets and payload. It
     * then assigns the whole list to cart.contents, mutating the passed list in place. For
     * example, skuList ["A","B"] with quantity 2 adds two entries of quantity 2 after the existing
     * ones. A repeated SKU gives a repeated entry.
     */
    private fun addProductsToCart(
        skuList: List<String>,
        quantity: Int,
        customisationSets: MutableList<CustomisationSet>?,
        payload: GiftCardCustomisationPayload?,
        cart: Cart,
        contents: MutableList<Content>
    ) {
        for (sku in skuList) {
            contents.add(buildProduct(sku, quantity, customisationSets, payload))
        }
        cart.contents = contents
    }


    /**
     * A quantity of zero or below is sent as one: -3 becomes 1 and 4 stays 4. Because
     * addProductsToCart passes the same customisationSets list for every SKU, all built products
     * share that one list instance and see any removal made by an earlier call.
     */
    private fun buildProduct(
        sku: String,
        quantity: Int,
        customisationSets: MutableList<CustomisationSet>?,
        payload: GiftCardCustomisationPayload?
    ): Content {
        val cartProduct = Content()
        cartProduct.sKU = sku
        cartProduct.setQuantity(if (quantity <= 0) {
            PRODUCT_QUANTITY_ONE
        } else {
            quantity
        })
        cartProduct.type = TYPE_CART_PRODUCT

        // The check looks only at the value of the first customisation of the first set. The
        // result is null when the list is null or empty, or when that first set has no
        // customisations.
        val customisationSetObj = if (customisationSets?.isNotEmpty() == true) {
            customisationSets[0]?.customisations?.takeIf { it.isNotEmpty() }?.get(0)?.value
        } else {
            null
        }


        // Customisation sets are attached only when that first value is a String. Otherwise the
        // product goes out with no customisation sets at all.
        if (customisationSetObj != null && customisationSetObj is String) {
            // Drop a trailing customisation set whose value is empty
            val lastIndex = customisationSets!!.size - 1
            // Looks only at the first customisation of the last set. It removes at most one
            // trailing set, and it removes it from the caller's list, not from a copy.
            if (customisationSets[lastIndex]!!.customisations!![0].value is String
                && (customisationSets[lastIndex]!!.customisations!![0].value as String).length == 0) {
                customisationSets.removeAt(lastIndex)
            }
            cartProduct.customisationSets = customisationSets
        }

        // A gift card payload, when given, is carried on the product as its
        // cartProductNotification.
        payload?.let {
            cartProduct.cartProductNotification = it
        }

        return cartProduct
    }

    /**
     * Succeeds only when the response is successful and has a body. A failed status or an empty
     * body both give FailedToCreateCart. Exceptions are caught here, so addProducts receives a
     * Result rather than a throw.
     */
    @WorkerThread
    private suspend fun createCart(cart: Cart): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val response = cartService.createCart(
                fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName,
                cart
            )

            return@withContext if (response.isSuccessful) {
                val cart = response.body()
                if (cart != null) {
                    Result.Success(cart)
                } else {
                    Result.Error(FailedToCreateCart())
                }
            } else {
                Result.Error(FailedToCreateCart())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    @WorkerThread
    private fun getContents(cart: Cart?): MutableList<Content> {
        val newContents = mutableListOf<Content>()
        cart?.contents?.let {
            if (it.isNotEmpty()) {
                for (content in it) {
                    newContents.add(content)
                }
            }
        }

        return newContents
    }


    /**
     * Scans the top-level entries. For a PromotionGroup it searches the nested products, and for a
     * CartProduct it compares the entry itself; a match uses ==, so it relies on Content equality.
     * The scan stops at the first match. With replace, the match is removed and content is added
     * to the end of the same list. Without it, the match is dropped, and a promotion group left
     * with no products is dropped as well.
     */
    private fun removeOrReplaceProduct(content: Content?, cartProducts: MutableList<Content>?, replace: Boolean) {
        cartProducts?.let { cartProductList ->
            inner@ for (product in cartProductList) {
                if (product.type == TYPE_PROMO_GROUP) {
                    if (!product.products.isNullOrEmpty()) {
                        val internalProducts = product.products
                        for (internalProduct in internalProducts!!.indices) {
                            if (internalProducts[internalProduct] == content) {
                                internalProducts.removeAt(internalProduct)
                                if (replace) {
                                    product.products?.add(content!!)
                                } else if (product.products.isNullOrEmpty()) {
                                    cartProductList.remove(product)
                                }

                                // Leaving both loops right after removeAt or add keeps the scan
                                // from going on over a list it has just changed.
                                break@inner
                            }
                        }
                    }
                } else if (product.type == TYPE_CART_PRODUCT) {
                    // A top-level match is removed and, when replacing, content is appended. The
                    // entry therefore moves to the end of the cart list.
                    if (product == content) {
                        cartProductList.remove(product)
                        if (replace) {
                            product?.let {
                                cartProductList.add(content!!)
                            }
                        }

                        break@inner
                    }
                }
            }
        }
    }


    /**
     * Works like createCart but sends the changes against an existing cartId. Both a failed status
     * and an empty body map to FailedToUpdateCart.
     */
    @WorkerThread
    private suspend fun updateCart(cartId: String, cart: Cart): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val response = cartService.updateCart(
                cartId, fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName,
                cart
            )

            return@withContext if (response.isSuccessful) {
                val cart = response.body()
                if (cart != null) {
                    Result.Success(cart)
                } else {
                    Result.Error(FailedToUpdateCart())
                }
            } else {
                Result.Error(FailedToUpdateCart())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * The outgoing cart holds only the channel, the existing contents plus the new products, and
     * optionally a customer. Whether to create or update is decided by whether a cart was passed
     * in.
     */
    override suspend fun addProducts(
        cart: Cart?,
        skuList: List<String>,
        quantity: Int,
        customisationSets: MutableList<CustomisationSet>?,
        payload: GiftCardCustomisationPayload?
    ): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val newCart = Cart()
            newCart.channel = fasciaConfigRepository.channelName

            addProductsToCart(skuList, quantity, customisationSets, payload, newCart, getContents(cart))

            // Only the id and isActive of the cached customer are copied into a new Customer. When
            // peekCustomer returns null, the cart is sent without a customer.
            val query = customerRepository.peekCustomer()
            query?.let {
                val customer = Customer()
                customer.id = it.id
                customer.isActive = it.isActive
                newCart.customer = customer
            }

            // Cart IDs come from the server, so an existing cart is updated in place rather than
            // replaced by a new one. The helper's own Result, success or error, is returned
            // unchanged.
            if (cart != null) {
                return@withContext updateCart(cart.getID()!!, newCart)
            }

            return@withContext createCart(newCart)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * The request lists the codes already applied, then the new code. Applied ["A"] plus "B" sends
     * ["A","B"], and null applied codes send just ["B"]. Duplicates are not filtered out.
     */
    override suspend fun applyDiscount(
        cartId: String,
        discountCode: String,
        appliedDiscountCodes: List<String>?
    ): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val discountCodes = DiscountCodes()

            val list = mutableListOf<String>()

            appliedDiscountCodes?.let { it -> list.addAll(it) }
            list.add(discountCode)
            discountCodes.discountCodes = list

            val response = cartService.applyDiscountCode(
                fasciaConfigRepository.storeName, cartId,
                fasciaConfigRepository.channelName, discountCodes
            )

            return@withContext if (response.isSuccessful) {
                val cart = response.body()
                if (cart != null) {
                    Result.Success(cart)
                } else {
                    Result.Error(FailedToApplyDiscount())
                }
            } else {
                Result.Error(FailedToApplyDiscount())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }



    /**
     * Sends a fixed JSON body that sets the transfer status to Cancelled. It reports true when the
     * response is successful and has any body; the body's content is not checked.
     */
    override suspend fun cancelCartTransfer(transferTarget:String): Result<Boolean> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val response = cartService.cartTransferUpdate(fasciaConfigRepository.storeName,
                 transferTarget,
                "{\"status\":\"Cancelled\"}",
                fasciaConfigRepository.channelName)

            return@withContext if (response.isSuccessful) {
                 response.body()?.let {cancellationResponse ->
                    Result.Success(true)
                } ?: Result.Error(FailedToCancelCartTransfer())

            } else Result.Error(FailedToCancelCartTransfer())
        } catch (e:Exception){
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }

    }

    /**
     * Looks up the transfer record first. Only the Pending and Complete statuses fall through to
     * load the cart. Expired, Error and any other status return their error straight from
     * withContext.
     */
    override suspend fun cartTransfer(transferId:String): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val response = cartService.cartTransfer(fasciaConfigRepository.storeName,
                transferId,
                fasciaConfigRepository.channelName)

            return@withContext if (response.isSuccessful) {
                response.body()?.let {transferResponse ->

                    when (transferResponse.status) {
                        TRANSFER_STATUS_PENDING -> {
                            // proceed to fetch the full cart
                        }
                        TRANSFER_STATUS_COMPLETE -> {
                            // proceed to fetch the full cart
                        }
                        TRANSFER_STATUS_EXPIRED -> {
                            return@withContext Result.Error(ExpiredCartCannotTransfer())
                        }
                        TRANSFER_STATUS_ERROR -> {
                            return@withContext Result.Error(ErrorInCartTransfer())
                        }
                        else -> {
                            return@withContext Result.Error(FailedToTransferCart())
                        }
                    }

                    //return response of cartId with full cart
                    transferResponse.cartID?.let {
                        // Returns getCart's Result as it is, so a fetch failure surfaces as
                        // FailedToFetchCart or NoNetworkException, not as a transfer error. A
                        // missing cartID gives FailedToTransferCart.
                        getCart(it)
                    } ?: Result.Error(FailedToTransferCart())
                } ?: Result.Error(FailedToTransferCart())
            } else Result.Error(FailedToTransferCart())
        } catch (e:Exception){
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }



    /**
     * Marks the transfer Complete and asks for a channel transition to the configured channel
     * name, which is placed into the JSON text. The response must echo Complete and carry a cartID
     * before the cart is loaded. Every other outcome except an exception gives
     * FailedToCompleteCartTransfer.
     */
    override suspend fun completeCartTransfer(transferTarget:String): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {

            val channelTransitionPayload = """
                    {"status":"Complete", "channelTransition": {
                    "required": true,
                    "channel":"${fasciaConfigRepository.channelName}"
                    }}
                    """.trimIndent()


            val response = cartService.cartTransferUpdate(fasciaConfigRepository.storeName,
                transferTarget,
                channelTransitionPayload,
                fasciaConfigRepository.channelName
            )

            return@withContext if(response.isSuccessful) {
                response.body()?.let{
                    if (it.status == TRANSFER_STATUS_COMPLETE){
                        it.cartID?.let { it ->
                            getCart(it)
                        }?: Result.Error(FailedToCompleteCartTransfer())
                    } else Result.Error(FailedToCompleteCartTransfer())
             } ?: Result.Error(FailedToCompleteCartTransfer())
            } else Result.Error(FailedToCompleteCartTransfer())

        }catch (e:Exception){
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }


    /**
     * The offline check sits inside the try, but it still returns NoNetworkException directly. A
     * caught exception does not return inside the catch; it falls through to the UnKnownException
     * at the end.
     */
    override suspend fun getCart(cartId: String): Result<Cart> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

            val response = cartService.getCart(
                cartId, fasciaConfigRepository.storeName,
                fasciaConfigRepository.channelName
            )



            return@withContext if (response.isSuccessful) {
                val cart = response.body()
                if (cart != null) {
                    Result.Success(cart)
                } else {
                    Result.Error(FailedToFetchCart())
                }
            } else {
                Result.Error(FailedToFetchCart())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return@withContext Result.Error(UnKnownException())
    }

    /**
     * Both the quantity change and the decision to keep or remove the entry come from the passed
     * Content, which is mutated in place.
     */
    override suspend fun removeProduct(cart: Cart, content: Content, quantityToRemove: Int): Result<Cart> =
        withContext(dispatcher) {
            if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

            try {
                val newCart = Cart()
                newCart.channel = fasciaConfigRepository.channelName

                val cartProductsToReplace = getContents(cart)


                content?.let {
                    // Quantity 3 with 1 removed leaves 2, so the entry is replaced and kept.
                    // Removing 3 leaves 0, so the entry is deleted, and any result of zero or
                    // below also deletes it.
                    it.setQuantity(it.getQuantity() - quantityToRemove)
                    removeOrReplaceProduct(content, cartProductsToReplace, it.getQuantity() > 0)
                    newCart.contents = cartProductsToReplace
                }

                // The update is sent even when no entry matched, in which case the copied contents
                // go back unchanged.
                return@withContext updateCart(cart.getID()!!, newCart)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return@withContext Result.Error(UnKnownException())
        }

    /**
     * The payload holds only the cart id and the customer id. This call passes the store name but
     * no channel name. A failed status or an empty body is reported as FailedToCreateCart.
     */
    override suspend fun setCustomerToCart(
        flag: Boolean,
        cart: Cart,
        customer: Customer
    ): Result<Cart> = withContext(dispatcher) {

        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val payload = CartCustomerPayload()
            payload.id = cart.getId()

            val idHolder = IdHolder()
            idHolder.id = customer.id
            payload.customer = idHolder
            val response = cartService.setCustomerToCart(
                fasciaConfigRepository.storeName,
                cart.getId()!!,
                payload
            )

            return@withContext if (response.isSuccessful) {
                val cartData = response.body()
                if (cartData != null) {
                    Result.Success(cartData)
                } else {
                    Result.Error(FailedToCreateCart())
                }
            } else {
                Result.Error(FailedToCreateCart())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Method id, date, time slot and store id are wrapped in DeliveryMethodRequestBody, which is
     * then paired with the note in DeliveryPayLoad. A failed status or an empty body gives
     * FailedToSetDeliveryMethod.
     */
    override suspend fun setDeliveryMethod(
        cartId: String,
        deliveryMethodId: String,
        date: String,
        timeSlot: TimeSlot,
        storeId: String,
        deliveryNote: String
    ): Result<Cart> = withContext(dispatcher) {
        if (!networkStatus.isOnline) return@withContext Result.Error(NoNetworkException())

        try {
            val deliveryMethodPayload = DeliveryMethodRequestBody(deliveryMethodId, date, timeSlot, storeId)
            val deliveryPayload = DeliveryPayLoad(deliveryMethodPayload, deliveryNote)
            val response = cartService.updateDeliveryMethod(
                fasciaConfigRepository.storeName, cartId,
                fasciaConfigRepository.channelName,
                deliveryPayload
            )

            return@withContext if (response.isSuccessful) {
                val cart = response.body()
                if (cart != null) {
                    Result.Success(cart)
                } else {
                    Result.Error(FailedToSetDeliveryMethod())
                }
            } else {
                Result.Error(FailedToSetDeliveryMethod())
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }
}
