/*
 * Fetches store-locator data from a remote service and wraps each outcome in a Result: the full
 * store list, search results, and store details looked up by store id or by client id. Each method
 * first builds a query map from fixed keys and config values. It then switches to the injected
 * dispatcher, checks connectivity and calls the service with the configured store name. A 2xx
 * response with a body becomes Success, a missing body becomes a not-found error, and any other
 * status becomes StoresException. An Exception thrown inside the try is printed and turned into
 * UnKnownException.
 */
package com.vallario.data.repositories.stores

import com.vallario.data.api.services.StoreLocatorService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.StoreDetails
import com.vallario.domain.entities.store.Stores
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.stores.NoStoreDetailsFoundException
import com.vallario.domain.exception.stores.NoStoresListFoundException
import com.vallario.domain.exception.stores.StoresException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The dispatcher defaults to Dispatchers.IO; passing another one changes where the connectivity
 * check and service calls run, but not where the query maps are built.
 */
class StoresDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val storeLocatorService: StoreLocatorService,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : StoresDataSource {
    /**
     * Query parameter keys and fixed values sent to the store-locator service; the methods share
     * the channel and expand keys, so renaming one affects several requests.
     */
    companion object {
        private const val TITLE_CASE_KEY: String = "titlecase"
        private const val TITLE_CASE_VALUE: String = "country"
        private const val SUMMARY_KEY: String = "summary"
        private const val FROM_KEY: String = "from"
        private const val EXPAND_KEY: String = "expand"
        private const val EXPAND_MEDIA_CONTENTS: String = "storeLocationMediaContents"
        private const val QUERY_KEY: String = "query"
        private const val CHANNEL_KEY: String = "channel"
    }
    /**
     * Requests the whole list from offset 0 in summary form, for example from="0", summary="true",
     * titlecase="country", plus the configured channel and expanded media contents.
     */
    override suspend fun getAllStores(): Result<Stores> {
        val paramsHashMap = hashMapOf<String, String>().apply {
            put(FROM_KEY, 0.toString())
            put(SUMMARY_KEY, true.toString())
            put(TITLE_CASE_KEY, TITLE_CASE_VALUE)
            put(CHANNEL_KEY, fasciaConfigRepository.getChannelName())
            put(EXPAND_KEY, EXPAND_MEDIA_CONTENTS)
        }
        // withContext returns whatever the try/catch expression evaluates to, so every branch
        // below must produce a Result.
        return withContext(dispatcher) {
                try {
                    when {
                            // The offline check runs before any request, so no network call is
                            // attempted while offline and the caller gets NoNetworkException
                            // instead.
                            !networkStatus.isOnline() -> {
                                Result.Error(exception = NoNetworkException())
                            }
                            else -> {
                                val response : Response<Stores> =
                                    storeLocatorService.getAllStores(
                                        storeName = fasciaConfigRepository.getStoreName(), paramsHashMap
                                    )
                                    // isSuccessful covers 2xx codes only; a 2xx reply can still
                                    // carry no body, which is handled separately below.
                                    if (response.isSuccessful) {
                                        val stores : Stores? = response.body()
                                        when {
                                            stores != null -> Result.Success(stores)

                                            else -> Result.Error(exception = NoStoresListFoundException())
                                        }
                                    } else {
                                        // Every non-2xx status maps to the same StoresException;
                                        // the status code and error body are not passed on.
                                        Result.Error(exception = StoresException())
                                    }
                                }
                        }
                } catch (e: Exception) {
                    // The catch block yields null, and only that null reaches the elvis below,
                    // because every branch of the try already returns a non-null Result.
                    e.printStackTrace()
                    null
                } ?: Result.Error(exception = UnKnownException())
        }
    }

    /**
     * Searches stores by free text; the query key is added only for a non-empty query, so "" sends
     * just the channel while "abc" sends query="abc" and the channel.
     */
    override suspend fun getSearchStores(query: String): Result<Stores> {
        val params = HashMap<String, String>()
        when {
            query.isNotEmpty() -> params[QUERY_KEY] = query
        }
        // The channel is set whatever the query is, and its lookup runs before the dispatcher
        // switch, outside the try.
        params.put(CHANNEL_KEY, fasciaConfigRepository.getChannelName())
        return withContext(dispatcher) {
                try {
                    when {
                        !networkStatus.isOnline() -> {
                            Result.Error(exception = NoNetworkException())
                        }
                        else -> {
                            // The store name is read inside the try on each call, so a failure
                            // while getting it ends as UnKnownException rather than escaping.
                            val response = storeLocatorService.getStoresBySearch(
                                    storeName = fasciaConfigRepository.getStoreName(),
                                    queryParams = params
                                )
                                when {
                                    response.isSuccessful -> {
                                        val stores = response.body()
                                        when {
                                            stores != null -> Result.Success(stores)
                                            else -> Result.Error(exception = NoStoresListFoundException())
                                        }
                                    }
                                    else -> Result.Error(exception = StoresException())
                                }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: Result.Error(exception = UnKnownException())
        }
    }

    /**
     * Loads one store's details; the storeId travels as its own argument, while the map carries
     * only the channel and media expansion.
     */
    override suspend fun getStoreDetails(storeId: String): Result<StoreDetails> {
        val params = HashMap<String, String>()
        params[CHANNEL_KEY] = fasciaConfigRepository.getChannelName()
        params[EXPAND_KEY] = EXPAND_MEDIA_CONTENTS
        return withContext(dispatcher) {
                try {
                    when {
                        !networkStatus.isOnline() -> {
                            Result.Error(exception = NoNetworkException())
                        }
                        else -> {
                            val response = storeLocatorService.getStoreDetails(
                                    storeName = fasciaConfigRepository.getStoreName(),
                                    storeId = storeId, queryParams = params
                                )
                                when {
                                    response.isSuccessful -> {
                                        val details = response.body()
                                        when {
                                            // A successful reply with no body is reported as
                                            // NoStoreDetailsFoundException, unlike the list
                                            // methods, which use NoStoresListFoundException.
                                            details != null -> Result.Success(details)
                                            else -> Result.Error(exception = NoStoreDetailsFoundException())
                                        }
                                    }
                                    else -> Result.Error(exception = StoresException())
                                }
                        }
                    }
                } catch (e: Exception) {
                    // As in the other methods, a thrown Exception is printed and then replaced by
                    // UnKnownException through the elvis.
                    e.printStackTrace()
                    null
                } ?: Result.Error(exception = UnKnownException())
        }
    }

    /**
     * Same flow as getStoreDetails, but the store is identified by client id and the channel and
     * expansion map is passed to the service as fields.
     */
    override suspend fun getStoreDetailsByClientID(clientId: String): Result<StoreDetails> {
        val fieldsHashMap: MutableMap<String, String> = hashMapOf()
        fieldsHashMap[CHANNEL_KEY] = fasciaConfigRepository.getChannelName()
        fieldsHashMap[EXPAND_KEY] = EXPAND_MEDIA_CONTENTS
        return withContext(dispatcher) {
                try {
                    when {
                        !networkStatus.isOnline() -> {
                            Result.Error(exception = NoNetworkException())
                        }
                        else -> {
                            val response: Response<StoreDetails> =
                                storeLocatorService.getStoreDetailsByClientID(
                                        storeName = fasciaConfigRepository.getStoreName(),
                                        clientId = clientId,
                                        fields = fieldsHashMap,
                                    )
                            // The mapping matches getStoreDetails: a body gives Success, no body
                            // gives NoStoreDetailsFoundException, and a non-2xx status gives
                            // StoresException.
                            when {
                                response.isSuccessful -> {
                                    val details: StoreDetails? = response.body()
                                    when {
                                        details != null -> Result.Success(details)
                                        else -> Result.Error(exception = NoStoreDetailsFoundException())
                                    }
                                }
                                else -> Result.Error(exception = StoresException())
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Printing the stack trace is the only record of the failure; callers see only
                    // the generic UnKnownException.
                    e.printStackTrace()
                    null
                } ?: Result.Error(exception = UnKnownException())
        }
    }

}
