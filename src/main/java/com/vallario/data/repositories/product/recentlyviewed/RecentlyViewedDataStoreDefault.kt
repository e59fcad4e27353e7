/*
 * Keeps a short most-recently-viewed product list as one JSON string in private shared
 * preferences. Every read goes through getProductListFromPrefs, which parses the stored list with
 * Gson. Saving reads that list, moves the product to the front, trims it and writes it back, so
 * the stored order is always newest first. Callers can leave out launch products when reading, and
 * clearing wipes the whole preferences file.
 */
package com.vallario.data.repositories.product.recentlyviewed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.entities.product.Product
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class RecentlyViewedDataStoreDefault(private val context: Context) : RecentlyViewedDataStore {

    override fun getRecentlyViewedProducts(includeLaunchProducts: Boolean): List<Product> {
        val products: MutableList<Product> = getProductListFromPrefs()
        // Launch products stay in storage either way; only this read filters them out, and the
        // newest-first order is kept.
        if (includeLaunchProducts) {
            return products
        }

        val filteredProduct: MutableList<Product> = mutableListOf()
        for (product in products) {
            if (!product.isJdxLaunchProduct) {
                filteredProduct.add(product)
            }
        }
        return filteredProduct
    }

    override fun saveRecentlyViewedProduct(product: Product) {
        val products: MutableList<Product> = getProductListFromPrefs()

        // indexOf matches by Product equality; index 0 means the product is already the newest, so
        // nothing is rewritten.
        val index = products.indexOf(product)
        if (index != 0) {
            if (index > -1 && index < products.size) {
                products.removeAt(index)
            }
            products.add(0, product)
            // Trims the list to six entries: with [A,B,C,D,E,F] stored, saving G gives
            // [G,A,B,C,D,E] and F is dropped, while saving D gives [D,A,B,C,E,F].
            if (products.size > RECENTLY_VIEWED_SIZE) {
                products.subList(RECENTLY_VIEWED_SIZE, products.size).clear()
            }
            val productListString = GsonInstrumentation.toJson(Gson(), products)
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().apply {
                putString(RECENTLY_VIEWED_KEY, productListString)
                apply()
            }
        }
    }

    override fun clearRecentlyViewedProducts() {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().apply {
            clear()
            apply()
        }
    }

    private fun getProductListFromPrefs(): MutableList<Product> {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val productListString = sharedPreferences.getString(RECENTLY_VIEWED_KEY, "")
        try {
            val productList: MutableList<Product>? = GsonInstrumentation.fromJson(Gson(), productListString, object : TypeToken<MutableList<Product>>() {}.type)
            if (productList != null) {
                return GsonInstrumentation.fromJson(Gson(), productListString, object : TypeToken<MutableList<Product>>() {}.type)
            }
        } catch (exception: Exception) {
            // Stored data that fails to parse wipes every key in this preferences file, and the
            // read falls back to an empty list.
            sharedPreferences.edit().clear().apply()
        }
        return mutableListOf()
    }

    companion object {
        private const val PREFS_NAME = "RecentlyViewedPrefs"
        private const val RECENTLY_VIEWED_KEY = "Recently Viewed"
        private const val RECENTLY_VIEWED_SIZE = 6
    }
}
