/*
 * Exposes the address lookups through the domain AddressRepository by handing each call, with its
 * arguments unchanged, to the injected AddressDataSource. Its Result, including every error case,
 * reaches the caller exactly as the data source built it.
 */
package com.vallario.data.repositories.address

import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.PredictAddress
import com.vallario.domain.repositories.AddressRepository

class DefaultAddressRepository(val dataSource: AddressDataSource) : AddressRepository {
    override suspend fun getAddressesByPostCode(postCode: String?): Result<List<Address>> {
        return dataSource.getAddressesByPostCode(postCode)
    }

    override suspend fun getPredictiveAddressesById(locale: String?, id: String?): Result<List<PredictAddress>> {
        return dataSource.getPredictiveAddressesById(locale, id)
    }

    override suspend fun getPredictiveAddressesByQuery(locale: String?, query: String?, deprecatedField: String?): Result<List<PredictAddress>> {
        return dataSource.getPredictiveAddressesByQuery(locale, query, deprecatedField)
    }
}
