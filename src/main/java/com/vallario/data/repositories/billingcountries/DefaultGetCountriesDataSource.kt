/*
 * Fetches the billing and delivery country lists from the countries service for the configured
 * store and channel, and turns every outcome into a Result. Each method first checks connectivity
 * and then runs the request on the IO dispatcher. A successful non-empty body becomes Success, an
 * empty list becomes NoCountriesFoundException, and an unsuccessful response becomes
 * BillingCountriesException. Any thrown exception is returned as Result.Error instead of
 * propagating.
 */
package com.vallario.data.repositories.billingcountries

import com.vallario.data.api.services.CountriesService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.billingcountries.BillingCountriesException
import com.vallario.domain.exception.billingcountries.NoCountriesFoundException
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultGetCountriesDataSource(
    private val networkStatus: NetworkStatus,
    private val service: CountriesService,
    private val fasciaConfigRepository: FasciaConfigRepository
) : CountriesDataSource {

    override suspend fun getBillingCountries(): Result<CountryList> {
        return try {
            // Returning here leaves the whole function, so an offline device never reaches the
            // service call.
            if (!networkStatus.isOnline())
                return Result.Error(NoNetworkException())

            withContext(Dispatchers.IO) {
                // The store and channel names are read on the IO dispatcher, together with the
                // request itself.
                val response = service.getBillingCountries(
                    fasciaConfigRepository.getStoreName(),
                    fasciaConfigRepository.getChannelName()
                )
                if (response.isSuccessful) {
                    // A null body or a null countries list throws at the non-null assertion, and
                    // the outer catch returns that NullPointerException as Result.Error.
                    if (response.body()?.countries?.size!! > 0) {
                        Result.Success(response.body()!!)
                    } else {
                        Result.Error(NoCountriesFoundException())
                    }
                } else {
                    Result.Error(BillingCountriesException())
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun getDeliveryCountries(): Result<CountryList> {
        return try {
            if (!networkStatus.isOnline())
                return Result.Error(NoNetworkException())

            withContext(Dispatchers.IO) {
                val response = service.getDeliveryCountries(
                    fasciaConfigRepository.getStoreName(),
                    fasciaConfigRepository.getChannelName()
                )
                if (response.isSuccessful) {
                    if (response.body()?.countries?.size!! > 0) {
                        Result.Success(response.body()!!)
                    } else {
                        Result.Error(NoCountriesFoundException())
                    }
                } else {
                    // An unsuccessful delivery response reports the same BillingCountriesException
                    // as the billing path.
                    Result.Error(BillingCountriesException())
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
