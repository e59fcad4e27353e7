/*
 * Coordinates wishlist reads and writes across three collaborators: a data source for network
 * calls, a local store for a wishlist kept on the device, and a remote store that caches server
 * wishlists in memory. Server changes go to the data source first, and only a Success result is
 * written into the remote cache. Lookups by id scan the remote cache and then the local list, so
 * remote ids are found only after getRemoteWishList has filled the cache.
 */
package com.vallario.data.repositories.wishlist

import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.domain.common.Result
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.AddItemToWishList
import com.vallario.domain.entities.wishlist.CreateWishListParent
import com.vallario.domain.entities.wishlist.CreateWishListPayload
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.WishListParent
import com.vallario.domain.entities.wishlist.Wishlist
import com.vallario.domain.exception.wishlist.NoWishListFound
import com.vallario.domain.repositories.WishListRepository

internal class WishListRepositoryDefault(
    private val wishListDataSource: WishListDataSource,
    private val wishListLocalDataStore: WishListLocalDataStore,
    private val wishListRemoteDataStore: WishListRemoteDataStore,
) : WishListRepository {
    override suspend fun addItemToWishList(
        addItem: AddItemToWishList,
        customerId: String,
        wishListId: String,
    ): Result<Boolean> {
        // Error and Loading are handed back unchanged, so the call ends before the cache is
        // touched; only Success yields the updated wishlist.
        val item = when (val result: Result<Wishlist> =
            wishListDataSource.addItemToWishList(addItem, customerId, wishListId)) {
            is Result.Error, is Result.Loading -> return result
            is Result.Success -> result.data
        }
        // This replaces the products of the cached wishlist with the same iD. If the cache holds
        // no such wishlist nothing changes, but the call still reports true.
        wishListRemoteDataStore.addItemToRemoteWishList(item)
        return Result.Success(true)
    }

    override suspend fun deleteWishListItem(
        wishlist: Wishlist,
        product: Product,
        customerId: String,
    ): Result<Wishlist> {
        val item = when (val result: Result<Wishlist> =
            wishListDataSource.deleteWishListItem(wishlist, product, customerId)) {
            is Result.Error, is Result.Loading -> return result
            is Result.Success -> result.data
        }
        // The server's copy after the deletion overwrites the products of the matching cached
        // wishlist, as after an add, and that same copy is returned.
        wishListRemoteDataStore.addItemToRemoteWishList(item)
        return Result.Success(item)
    }

    override fun addToLocalWishList(wishListItem: WishListItem) =
        wishListLocalDataStore.addItemToWishList(wishListItem)

    /**
     * This is called only for its side effect. Reading the local list reloads the local store's
     * in-memory products from preferences, and the returned list is discarded.
     */
    override fun buildLocalWishList(defaultWishListName: String) {
        wishListLocalDataStore.getPeekLocalWishList(defaultWishListName)
    }

    override fun removeLocalWishListProduct(product: Product): Result<List<Products>> =
        Result.Success(wishListLocalDataStore.removeProductFromWishList(product))

    override fun containsWishListItem(wishListItem: WishListItem): Result<Boolean> =
        Result.Success(wishListLocalDataStore.containsWishListItem(wishListItem))

    override suspend fun createWishList(
        payload: CreateWishListPayload,
        customerId: String,
    ): Result<CreateWishListParent> = wishListDataSource.createWishList(payload, customerId)

    override suspend fun deleteWishList(customerId: String, wishListId: String): Result<Boolean> =
        wishListDataSource.deleteWishList(customerId, wishListId)

    /**
     * When localOnly is set, customerId is ignored and the result is always Success, wrapping the
     * single on-device wishlist named defaultWishListName.
     */
    override suspend fun getAllWishList(
        defaultWishListName: String,
        localOnly: Boolean,
        customerId: String,
    ): Result<List<Wishlist>> =
        if (localOnly) Result.Success(wishListLocalDataStore.getPeekLocalWishList(defaultWishListName))
        else getRemoteWishList(customerId)

    /**
     * Returns the last wishlist whose iD equals wishListID. An empty wishListID never matches, so
     * it yields null.
     */
    override fun getWishListById(
        wishListID: String,
        defaultWishListName: String,
    ): Wishlist? {
        var userWishList: Wishlist? = null
        getLocalAndRemoteWishList(defaultWishListName).forEach {
            if ("" != wishListID && wishListID == it.iD) {
                userWishList = it
            }
        }
        return userWishList
    }

    /**
     * A Success whose wishlists field is null becomes an Error carrying NoWishListFound. A
     * non-null list, even an empty one, replaces the whole remote cache before it is returned.
     */
    override suspend fun getRemoteWishList(customerId: String): Result<List<Wishlist>> =
        when (val response = wishListDataSource.getRemoteWishList(customerId)) {
            is Result.Error, is Result.Loading -> response
            is Result.Success -> {
                (response.data).wishlists?.let {
                    wishListRemoteDataStore.setCacheRemoteWishList(it)
                    Result.Success(it)
                } ?: Result.Error(NoWishListFound())
            }
        }

    override suspend fun updateWishList(
        payload: CreateWishListPayload,
        customerId: String,
        wishListId: String,
    ): Result<WishListParent> {
        return wishListDataSource.updateWishList(payload, customerId, wishListId)
    }

    /**
     * Local entries come after remote ones, so when an id repeats, getWishListById keeps the local
     * entry because it keeps the last match.
     */
    private fun getLocalAndRemoteWishList(defaultWishListName: String): List<Wishlist> {
        val mergedList = ArrayList<Wishlist>()
        mergedList.addAll(wishListRemoteDataStore.getPeekRemoteWishList())
        mergedList.addAll(wishListLocalDataStore.getPeekLocalWishList(defaultWishListName))
        return mergedList
    }
}
