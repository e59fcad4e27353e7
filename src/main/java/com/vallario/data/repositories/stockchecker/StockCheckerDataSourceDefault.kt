/*
 * Fetches local stock data for a product from the stock checker service, searched either by
 * coordinates or by town or postcode, and returns it as a Result instead of throwing. Both methods
 * take the same path: they switch to the injected dispatcher, check connectivity, read the store
 * chain and channel from the fascia config repository, call the service, and then map the
 * response. Each outcome becomes Result.Success or a Result.Error whose exception type tells the
 * caller which case happened.
 */
package com.vallario.data.repositories.stockchecker

import com.vallario.data.api.services.StockCheckerService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.stockchecker.LocalStockData
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.stockchecker.LocalStockException
import com.vallario.domain.exception.stockchecker.NoLocalStockFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StockCheckerDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val stockCheckerService: StockCheckerService,
    private val dispatcher: CoroutineDispatcher
) : StockCheckerDataSource {

    override suspend fun getLocalStoresByLocation(
        plu: String,
        latitude: String,
        longitude: String,
        limit: Int
    ): Result<LocalStockData> {
        return withContext(dispatcher) {
            return@withContext try {
                // The offline check comes before any config lookup or service call, so no request
                // is made without a network; return@withContext leaves the block at once with
                // NoNetworkException.
                if (!networkStatus.isOnline()) return@withContext Result.Error(
                    NoNetworkException()
                )

                // Store chain and channel are read from config on each call rather than passed in
                // by the caller, so a change in fascia config shows up on the next search.
                val response = stockCheckerService.getLocalStoresByLocation(
                    storeChain = fasciaConfigRepository.getStoreName(),
                    plu = plu,
                    latitude = latitude,
                    longitude = longitude,
                    limit = limit,
                    channel = fasciaConfigRepository.getChannelName()
                )
                // A successful response with a null body becomes NoLocalStockFound, and an
                // unsuccessful status becomes LocalStockException; for example, an error status
                // gives LocalStockException, while a success with no body gives NoLocalStockFound.
                if (response.isSuccessful) {
                    response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(NoLocalStockFound())
                } else {
                    Result.Error(LocalStockException())
                }
            } catch (e: Exception) {
                // An exception thrown by the config reads, the service call or the mapping is only
                // printed, then collapsed into UnKnownException, so the caller never sees the
                // original cause.
                e.printStackTrace()
                Result.Error(UnKnownException())
            }
        }
    }

    override suspend fun getLocalStoresByTownOrPostCode(
        plu: String,
        postCode: String,
        limit: Int
    ): Result<LocalStockData> {
        return withContext(dispatcher) {
            return@withContext try {

                if (!networkStatus.isOnline()) return@withContext Result.Error(
                    NoNetworkException()
                )

                // Same flow as the location search, with the postcode sent in place of latitude
                // and longitude.
                val response = stockCheckerService.getLocalStoresByTownOrPostCode(
                    storeChain = fasciaConfigRepository.getStoreName(),
                    plu = plu,
                    postCode = postCode,
                    limit = limit,
                    channel = fasciaConfigRepository.getChannelName()
                )
                if (response.isSuccessful) {
                    response.body()?.let {
                        Result.Success(it)
                    } ?: Result.Error(NoLocalStockFound())
                } else {
                    Result.Error(LocalStockException())
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(UnKnownException())
            }
        }
    }
}
