/*
 * Holds server wishlists in memory. setCacheRemoteWishList replaces the whole set, and the update
 * methods patch entries by iD.
 */
package com.vallario.data.repositories.wishlist.datastore

import com.vallario.domain.entities.wishlist.Wishlist

internal class WishListRemoteDataStoreDefault : WishListRemoteDataStore {

    private val wishListData: MutableList<Wishlist> = mutableListOf()

    override fun addItemToRemoteWishList(wishlist: Wishlist) {
        // Each entry with a matching iD gets the new products. An id that is not cached is
        // ignored.
        wishListData.forEachIndexed { index, cacheWishList ->
            if (wishlist.iD == cacheWishList.iD) {
                wishListData[index].products = wishlist.products
            }
        }
    }

    /**
     * True when any product in any cached wishlist has a sku whose part before the first dot
     * equals sku. For example, product sku "123.45" matches "123".
     */
    override fun checkItemInRemoteWishList(sku: String): Boolean {
       var containsItem = false
       wishListData.forEach {
          it.products?.forEach {
              if (sku.hasMatchingPlu(it.product.sku)) {
                 containsItem = true
              }
          }
       }
        return containsItem
    }

    /**
     * Returns the backing list itself, so callers see later cache changes.
     */
    override fun getPeekRemoteWishList(): List<Wishlist> {
        return wishListData
    }

    override fun setCacheRemoteWishList(listOfWishList: List<Wishlist>) {
        wishListData.clear()
        wishListData.addAll(listOfWishList)
    }

    override fun updateWishlistAfterItemRemove(wishlist: Wishlist) {
        wishListData.forEachIndexed { index, cacheWishList ->
            if (wishlist.iD == cacheWishList.iD) {
                wishListData[index] = wishlist
            }
        }
    }

    // Compares the part of the given SKU before the first '.' with this SKU.
    private fun String.hasMatchingPlu(sku: String?): Boolean {
        if (sku == null) return false
        return if (sku.split(".")[0] == this) return true  else false
    }
}
