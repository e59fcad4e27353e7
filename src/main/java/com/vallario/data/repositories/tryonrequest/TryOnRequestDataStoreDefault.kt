/*
 * Keeps the last try-on requests in memory and reads the in-store customer id from private shared
 * preferences. The cache lasts only as long as this instance. Nothing here writes the id, so the
 * generator's value is returned whenever the key is absent.
 */
package com.vallario.data.repositories.tryonrequest

import android.content.Context
import com.vallario.data.common.UniqueUserIDGenerator
import com.vallario.domain.entities.tryonrequest.TryOnRequests

class TryOnRequestDataStoreDefault(
    private val context : Context,
    private val randomUUIDGenerator: UniqueUserIDGenerator
) : TryOnRequestDataStore {

    private var tryOnRequests: TryOnRequests? = null
    companion object {
        private const val KEY_INSTORE_PREFERNCES = "INSTORE_PREFERENCES"
        private const val KEY_INSTORE_CUSTOMER_ID = "INSTORE_CUSTOMER_ID"
    }

    /**
     * Passing null clears the cache.
     */
    override fun cacheTryOnRequests(tryOnRequests: TryOnRequests?) {
        this.tryOnRequests = tryOnRequests
    }

    override fun getInStoreCustomerUUId(): String {
        val sharedPreferences = context.getSharedPreferences(
            KEY_INSTORE_PREFERNCES, Context.MODE_PRIVATE)
        // The generator is called on every read because the default argument is always evaluated,
        // even when a stored id exists.
        return sharedPreferences.getString(KEY_INSTORE_CUSTOMER_ID,randomUUIDGenerator.getUserId())!!
    }

    override fun getTryOnRequests(): TryOnRequests? {
        return tryOnRequests
    }
}
