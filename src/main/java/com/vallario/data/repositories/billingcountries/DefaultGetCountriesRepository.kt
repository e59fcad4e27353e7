/*
 * Keeps each country list in memory after its first successful load, so later calls skip the data
 * source. Errors are passed through without caching, and reset drops both lists.
 */
package com.vallario.data.repositories.billingcountries

import com.vallario.domain.common.Result
import com.vallario.domain.entities.billingcountries.CountryList
import com.vallario.domain.repositories.CountriesRepository

internal class DefaultGetCountriesRepository(
    private var dataSource: CountriesDataSource
) : CountriesRepository {

    var billingCountryList: CountryList? = null
    var deliveryCountryList: CountryList? = null

    override suspend fun getBillingCountries(): Result<CountryList> {
        billingCountryList?.let { return Result.Success(it) }

        // Only a Success is stored. An Error leaves the cache null, so the next call asks the data
        // source again.
        dataSource.getBillingCountries().let { result ->
            if (result is Result.Success) {
                billingCountryList = result.data
            }
            return result
        }
    }

    override suspend fun getDeliveryCountries(): Result<CountryList> {
        deliveryCountryList?.let { return Result.Success(it) }

        dataSource.getDeliveryCountries().let { result ->
            if (result is Result.Success) {
                deliveryCountryList = result.data
            }
            return result
        }
    }

    /**
     * This is true only after a successful delivery load that has not been cleared by reset.
     */
    override fun hasDeliveryCountries(): Boolean {
        return deliveryCountryList != null
    }

    override fun reset(){
        billingCountryList = null
        deliveryCountryList = null
    }
}
