/*
 * Fetches the brand list from the remote service on the injected dispatcher and returns every
 * outcome as a Result. It checks connectivity first, requests brands for the configured channel,
 * and maps each response case to its own error type.
 */
package com.vallario.data.repositories.brands

import com.vallario.data.api.services.BrandsListService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.brands.FailedToFetchBrands
import com.vallario.domain.exception.brands.NoBrandsFoundException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BrandDataSourceDefault(
    private var brandsListService: BrandsListService,
    private val networkStatus: NetworkStatus,
    private var fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher,
) : BrandDataSource {

    override suspend fun getBrandList(): Result<List<Brand>> = withContext(dispatcher) {
        try {
            // Check if device is offline
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            // The channel name comes from the fascia config, so the request is made per channel.
            val response = brandsListService.getBrandsList(fasciaConfigRepository.getChannelName())
            if (response.isSuccessful) {
                // A successful response with a null body skips this block and reaches
                // FailedToFetchBrands.
                response.body()?.let {
                    if (it.brands.isNullOrEmpty()) {
                        return@withContext Result.Error(NoBrandsFoundException())
                    }
                    // The !! holds because the null-or-empty check just above has already
                    // returned.
                    return@withContext Result.Success((it.brands!!))
                }
                return@withContext Result.Error(FailedToFetchBrands())
            } else {
                return@withContext Result.Error(FailedToFetchBrands())
            }
        } catch (ex: Exception) {
            // Any exception from the lookup, the call or parsing is only logged, and control then
            // falls to the UnKnownException result.
            ex.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }
}
