/*
 * Sends wish-list requests to the remote service and turns each response into a Result, with one
 * method per operation. Every method follows the same steps: switch to the injected dispatcher,
 * return NoNetworkException if offline, read the store and channel names from the fascia
 * configuration, call the service and map the response. A successful response with a body becomes
 * Result.Success. An unsuccessful response, or a successful one without a body, becomes that
 * operation's own failure exception. Any thrown Exception is printed and becomes UnKnownException.
 */
package com.vallario.data.repositories.wishlist

import com.vallario.data.api.services.WishListService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.AddItemToWishList
import com.vallario.domain.entities.wishlist.CreateWishListParent
import com.vallario.domain.entities.wishlist.CreateWishListPayload
import com.vallario.domain.entities.wishlist.WishListParent
import com.vallario.domain.entities.wishlist.Wishlist
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.wishlist.FailedToAddWishListItem
import com.vallario.domain.exception.wishlist.FailedToCreateWishList
import com.vallario.domain.exception.wishlist.FailedToDeleteWishList
import com.vallario.domain.exception.wishlist.FailedToDeleteWishListItem
import com.vallario.domain.exception.wishlist.FailedToFetchWishList
import com.vallario.domain.exception.wishlist.FailedToUpdateWishList
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Holds only injected collaborators and no mutable fields of its own. The store and channel names
 * are therefore read again on every call.
 */
internal class WishListDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val wishListService: WishListService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher,
) : WishListDataSource {
    /**
     * Fetches the customer's wish lists. For example, an unsuccessful response maps to
     * FailedToFetchWishList, and so does a successful response whose body is null.
     */
    override suspend fun getRemoteWishList(customerId: String): Result<WishListParent> =
        withContext(dispatcher) {
            try {
                // The connectivity check comes first, so offline calls never reach the
                // configuration repository or the service.
                if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
                val storeName = fasciaConfigRepository.getStoreName()
                val channelName = fasciaConfigRepository.getChannelName()
                val response = wishListService.getRemoteWishList(
                    storeName,
                    customerId,
                    channelName
                )
                return@withContext if (response.isSuccessful) {
                    response.body()?.let { Result.Success(it) } ?: Result.Error(
                        FailedToFetchWishList()
                    )
                } else
                    Result.Error(FailedToFetchWishList())

            } catch (e: Exception) {
                // Failures from the config lookups, the service call or body parsing all end here
                // and are reported as UnKnownException. The caller cannot tell them apart from the
                // Result alone.
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    /**
     * Creates a wish list from the payload for the customer. The service takes the payload last,
     * after the store, customer and channel.
     */
    override suspend fun createWishList(
        payload: CreateWishListPayload,
        customerId: String,
    ): Result<CreateWishListParent> = withContext(dispatcher) {

        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val storeName = fasciaConfigRepository.getStoreName()
            val channelName = fasciaConfigRepository.getChannelName()
            val response = wishListService.createWishList(
                storeName, customerId, channelName, payload
            )
            return@withContext if (response.isSuccessful) {
                response.body()?.let { Result.Success(it) } ?: Result.Error(
                    FailedToCreateWishList()
                )
            } else {
                Result.Error(FailedToCreateWishList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Adds the items in the AddItemToWishList to the wish list with the given id. The result is
     * the updated Wishlist from the response body.
     */
    override suspend fun addItemToWishList(
        list: AddItemToWishList, wishListId: String, customerId: String
    ): Result<Wishlist> = withContext(dispatcher) {

        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val storeName = fasciaConfigRepository.getStoreName()
            val channelName = fasciaConfigRepository.getChannelName()
            val response = wishListService.addItemToWishList(
                storeName,
                customerId,
                wishListId,
                channelName,
                list
            )

            return@withContext if (response.isSuccessful) {
                response.body()?.let { Result.Success(it) } ?: Result.Error(
                    FailedToAddWishListItem()
                )
            } else
                Result.Error(FailedToAddWishListItem())

        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * Removes a product by sending the whole wish list back without that product, not by sending
     * only the product's id.
     */
    override suspend fun deleteWishListItem(
        wishlist: Wishlist, product: Product, customerId: String
    ): Result<Wishlist> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            // Drops every product whose sku equals the given product's sku, so duplicates of that
            // sku are all removed. This assigns to the caller's wishlist object before the request
            // is sent. If products is null, it stays null.
            wishlist.products = wishlist.products?.filterNot { it.product.sku == product.sku }
            val storeName = fasciaConfigRepository.getStoreName()
            // A null id throws here, and the catch block below turns that into UnKnownException.
            val deleteWishListId = wishlist.iD!!

            val channelName = fasciaConfigRepository.getChannelName()
            val response = wishListService.deleteItemFromWishList(
                storeName,
                customerId,
                deleteWishListId,
                channelName,
                wishlist
            )

            // The body returned on success is the server's version of the wish list, not the
            // locally filtered object.
            return@withContext if (response.isSuccessful) {
                response.body()?.let { Result.Success(it) } ?: Result.Error(
                    FailedToDeleteWishListItem()
                )
            } else
                Result.Error(FailedToDeleteWishListItem())

        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

    /**
     * The parameters arrive as (deleteWishListId, customerId), but the service expects customerId
     * before the id. The call below reorders them.
     */
    override suspend fun deleteWishList(deleteWishListId: String,customerId: String): Result<Boolean> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
                val storeName = fasciaConfigRepository.getStoreName()


                val channelName = fasciaConfigRepository.getChannelName()
                val response = wishListService.deleteWishList(
                    storeName,
                    customerId,
                    deleteWishListId,
                    channelName,
                )
                // The response body is not read. Any successful response yields Success(true), and
                // an unsuccessful one yields FailedToDeleteWishList.
                return@withContext if (response.isSuccessful) {
                    Result.Success(true)

                } else
                    Result.Error(FailedToDeleteWishList())

            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }

    /**
     * Replaces the wish list's data with the given payload. It reuses CreateWishListPayload, and a
     * missing body maps to FailedToUpdateWishList.
     */
    override suspend fun updateWishList(
        payload: CreateWishListPayload,
        wishListId: String,
        customerId: String
    ): Result<WishListParent> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val storeName = fasciaConfigRepository.getStoreName()


            val channelName = fasciaConfigRepository.getChannelName()
            val response = wishListService.updateWishList(
                storeName,
                customerId,
                wishListId,
                channelName,
                payload,
            )
            return@withContext if (response.isSuccessful) {
                response.body()?.let { Result.Success(it) } ?: Result.Error(
                    FailedToUpdateWishList()
                )

            } else
                Result.Error(FailedToUpdateWishList())

        } catch (e: Exception) {
            // As in the other methods, a thrown exception is printed and mapped to
            // UnKnownException, not to FailedToUpdateWishList.
            e.printStackTrace()
            return@withContext Result.Error(UnKnownException())
        }
    }

}
