/*
 * Keeps an on-device wishlist as an in-memory product list that is mirrored to private
 * SharedPreferences as a JSON array. Every remote-cache call is passed straight through to the
 * wrapped remote store. Each change to the local list rewrites the whole stored array.
 * getPeekLocalWishList reloads the in-memory list from storage. Until it runs, the list starts
 * empty, and any save replaces whatever was stored before.
 */
package com.vallario.data.repositories.wishlist.datastore

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.vallario.domain.entities.price.Price
import com.vallario.domain.entities.product.Product
import com.vallario.domain.entities.wishlist.Products
import com.vallario.domain.entities.wishlist.WishListItem
import com.vallario.domain.entities.wishlist.Wishlist
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation

import org.json.JSONArray
import org.json.JSONException

@Instrumented
internal class WishListLocalDataStoreDefault(
    private val context: Context,
    private val remoteDataStore: WishListRemoteDataStore,
) : WishListLocalDataStore,
    WishListRemoteDataStore {
    /**
     * This list, not storage, is what containsWishListItem checks and what every save writes out.
     */
    var cacheWishListProducts = mutableListOf<Products>()

    override fun addItemToRemoteWishList(wishlist: Wishlist) =
        remoteDataStore.addItemToRemoteWishList(wishlist)

    /**
     * Builds a Product from the item's sku, name, size, price, currency and main image. No
     * duplicate check is made, so adding the same sku twice stores it twice.
     */
    override fun addItemToWishList(wishListItem: WishListItem) {
        cacheWishListProducts.add(
            Products(
                product = Product(
                    wishListItem.sku,
                    wishListItem.name,
                    (wishListItem.size),
                    Price(
                        amount = wishListItem.price,
                        currency = wishListItem.currency,
                    ),
                    wishListItem.resizedMainImage,
                ),
            ),
        )
        saveWishList(cacheWishListProducts)
    }
    override fun checkItemInRemoteWishList(sku: String) = remoteDataStore.checkItemInRemoteWishList(sku)

    override fun clearCacheWishlistsData() {
        // Mode 0 is Context.MODE_PRIVATE. Clearing removes every key in this preferences file, and
        // apply writes the change in the background.
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
        cacheWishListProducts.clear()
    }

    override fun containsWishListItem(wishListItem: WishListItem): Boolean {
        return cacheWishListProducts.any { p ->
            p.product.sku == wishListItem.sku
        }
    }

    override fun getPeekLocalWishList(defaultWishListName: String): List<Wishlist> {
        val wishLists = mutableListOf<Wishlist>()
        val products = mutableListOf<Products>()
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)
        val sharedPrefs = prefs.getString(PREFS_KEY, "")
        // A missing or empty stored string takes the else branch and yields one wishlist with no
        // products.
        if (sharedPrefs?.isNotEmpty() == true) {
            // If the stored text is not a valid JSON array, the exception is logged and the method
            // returns an empty list with no wishlist. The in-memory list is still cleared below.
            try {
                products.addAll(
                    Gson().fromJson(
                        JSONArray(sharedPrefs).toString(),
                        Array<Products>::class.java,
                    ).toMutableList(),
                )
                wishLists.add(
                    Wishlist(
                        name = defaultWishListName,
                        products = products,
                        isPublic = false,
                    ),
                )
            } catch (e: JSONException) {
                Log.d("exception", e.message.toString())
            }
        } else {
            wishLists.add(
                Wishlist(
                    name = defaultWishListName,
                    products = products,
                    isPublic = false,
                ),
            )
        }
        // What was read replaces the in-memory list and drops any entries that were never saved.
        cacheWishListProducts.clear()
        cacheWishListProducts.addAll(products)
        return wishLists
    }

    override fun getPeekRemoteWishList(): List<Wishlist> =
        remoteDataStore.getPeekRemoteWishList()

    /**
     * Removes every product with that sku, whatever its size, then saves. The store's own list is
     * returned rather than a copy, so later changes to the store show through it.
     */
    override fun removeProductFromWishList(product: Product): List<Products> {
        cacheWishListProducts.removeIf { p ->
            p.product.sku == product.sku
        }
        saveWishList(cacheWishListProducts)
        return cacheWishListProducts
    }

    override fun setCacheRemoteWishList(listOfWishList: List<Wishlist>) =
        remoteDataStore.setCacheRemoteWishList(listOfWishList)

    /**
     * Only the first product that matches both parentSKU and size is rewritten to selectedSKU.
     * With no match, the unchanged list is still saved.
     */
    override fun updateSkuInLocalWishList(
        parentSKU: String,
        selectedSKU: String,
        size: String,
        wishlistName: String
    ) {
        cacheWishListProducts.find {
            it.product.sku == parentSKU && it.product.size == size
        }?.product?.sku = selectedSKU
        saveWishList(cacheWishListProducts)
    }

    override fun updateWishlistAfterItemRemove(wishlist: Wishlist) =
        remoteDataStore.updateWishlistAfterItemRemove(wishlist)

    /**
     * Serializes the whole list and replaces the single stored value under PREFS_KEY.
     */
    private fun saveWishList(list: List<Products>) {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)
        val editor = prefs.edit()
        editor.putString(PREFS_KEY, Gson().toJson(list).toString())
        editor.apply()
    }

    companion object {
        private const val PREFS_NAME = "WishListPrefsFile"
        private const val PREFS_KEY = "wishList"
    }
}
