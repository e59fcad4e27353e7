/*
 * Fetches Caldetor media from a remote service, either for the home page or filtered to one
 * product for the PDP, running the work on the injected dispatcher (IO by default). Both methods
 * follow the same path: check connectivity, build a string options map, read the data source ID
 * from the fascia config repository, call the service with the fixed "v1" version, and turn the
 * response into a Result. Being offline gives NoNetworkException. An unsuccessful response or a
 * missing body gives FailedToFetchCaldetorData. Any thrown exception gives UnKnownException. The
 * class keeps no state between calls.
 */
package com.vallario.data.repositories.caldetor

import com.vallario.data.api.services.CaldetorService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.caldetor.Caldetor
import com.vallario.domain.exception.FailedToFetchCaldetorData
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import java.util.HashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CaldetorDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val caldetorService: CaldetorService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO): CaldetorDataSource {

    /**
     * Option keys and limits shared by both fetch methods; the limits are turned into strings
     * before they go into the options map.
     */
    companion object {
        private const val CALDETOR_VERSION = "v1"
        private const val OPTION_KEY_LIMIT = "limit"
        private const val OPTION_KEY_FILTER = "filter"
        private const val PDP_OPTION_KEY_FILTER_PRODUCT = "productid:"
        private const val HOME_LIMIT = 4
        private const val PDP_LIMIT = 10
    }

    override suspend fun getCaldetorForHomePage(): Result<Caldetor> {

        // The last expression of each branch inside withContext becomes the Result this method
        // returns.
        return withContext(dispatcher) {
            // Checked before the config lookup and the service call, so an offline device makes no
            // request at all.
            if (!networkStatus.isOnline())
                return@withContext  Result.Error(NoNetworkException())
            try {
                val options = HashMap<String, String>()
                // The home page sends only a limit and no filter, so options becomes {limit=4}.
                options[OPTION_KEY_LIMIT] = "$HOME_LIMIT"

                // Read again on every call rather than kept in this class.
                val caldetorDataSourceID = fasciaConfigRepository.getCaldetorDataSourceID()
                val response = caldetorService.getCaldetorMedia(CALDETOR_VERSION,
                                caldetorDataSourceID, options)

                if (response.isSuccessful) {
                    val caldetor = response.body()
                    // A successful response with no body is treated the same as an error status.
                    if(caldetor != null)  Result.Success(caldetor)
                    else Result.Error(FailedToFetchCaldetorData())
                } else {
                    Result.Error(FailedToFetchCaldetorData())
                }
            } catch (e: java.lang.Exception) {
                // Exceptions from the config lookup, the service call or reading the body all end
                // up here.
                e.printStackTrace()
                Result.Error(UnKnownException())
            }
        }
    }

    override suspend fun getCaldetorForPDP(plu: String): Result<Caldetor> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline())
                return@withContext  Result.Error(NoNetworkException())
            try {
                val options = HashMap<String, String>()
                // For example, plu "123" gives {filter=productid:123, limit=10}. An empty plu
                // still sends "productid:" with no id after it.
                options[OPTION_KEY_FILTER] = "$PDP_OPTION_KEY_FILTER_PRODUCT${plu}"
                options[OPTION_KEY_LIMIT] = "$PDP_LIMIT"

                val caldetorDataSourceID = fasciaConfigRepository.getCaldetorDataSourceID()
                val response = caldetorService.getCaldetorMedia(CALDETOR_VERSION,
                    caldetorDataSourceID, options)

                if (response.isSuccessful) {
                    val caldetor = response.body()
                    if(caldetor != null)  Result.Success(caldetor)
                    else Result.Error(FailedToFetchCaldetorData())
                } else {
                    Result.Error(FailedToFetchCaldetorData())
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Result.Error(UnKnownException())
            }
        }
    }

}
