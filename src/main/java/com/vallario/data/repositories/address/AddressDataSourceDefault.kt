/*
 * Fetches address lists and predictive address suggestions from AddressService, wrapping each
 * outcome in a Result instead of letting it throw. Each method follows the same path: check
 * connectivity, switch to the IO dispatcher, call the service with the store and channel names
 * from FasciaConfigRepository, then map the response. A successful non-empty list becomes Success,
 * an empty list NoAddressesFoundException, a failed HTTP status AddressException and no network
 * NoNetworkException. Any exception thrown along the way is returned as the error itself.
 */
package com.vallario.data.repositories.address

import com.vallario.data.api.services.AddressService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.PredictAddress
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.address.AddressException
import com.vallario.domain.exception.address.NoAddressesFoundException
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressDataSourceDefault(private val addressService: AddressService,
                               private val networkStatus: NetworkStatus,
                               private val fasciaConfigRepository: FasciaConfigRepository) : AddressDataSource {

    override suspend fun getAddressesByPostCode(postCode: String?): Result<List<Address>> {
        return try {
            // The offline check runs before any dispatcher switch, so no request is made without a
            // network.
            if (this.networkStatus.isOnline()) {
                withContext(Dispatchers.IO) {
                    // Store name and channel name are read on every call rather than kept in this
                    // class.
                    val response = this@AddressDataSourceDefault.addressService.getAddressesByPostcode(fasciaConfigRepository.getStoreName(), postCode, fasciaConfigRepository.getChannelName())
                    if (response.isSuccessful) {
                        val addresses = response.body()
                        // An empty list gets its own error, so callers can tell "no matches" apart
                        // from a failed request.
                        if (addresses?.size!! > 0) {
                            Result.Success(addresses!!)
                        } else {
                            Result.Error(NoAddressesFoundException())
                        }
                    } else {
                        Result.Error(AddressException())
                    }
                }
            } else {
                Result.Error(NoNetworkException())
            }
        } catch (exc: Exception) {
            // Exceptions from the service call or from inside withContext end up here and are
            // returned as Result.Error rather than rethrown.
            Result.Error(exc)
        }
    }

    override suspend fun getPredictiveAddressesByQuery(locale: String?, query: String?, deprecatedField: String?): Result<List<PredictAddress>> {
        return try {
            if (this.networkStatus.isOnline()) {
                // The service expects '|' encoded as %7C
                val tempDeprecatedValue = if (deprecatedField.isNullOrEmpty()) {
                    deprecatedField
                } else {
                    deprecatedField.replace("\\|".toRegex(), "%7C")
                }

                withContext(Dispatchers.IO) {
                    val response = this@AddressDataSourceDefault.addressService.getPredictiveAddressesByQuery(fasciaConfigRepository.getStoreName(), fasciaConfigRepository.getChannelName(), locale, query, tempDeprecatedValue)
                    if (response.isSuccessful) {
                        val addresses = response.body()
                        if (addresses?.size!! > 0) {
                            Result.Success(addresses!!)
                        } else {
                            Result.Error(NoAddressesFoundException())
                        }
                    } else {
                        Result.Error(AddressException())
                    }
                }
            } else {
                Result.Error(NoNetworkException())
            }
        } catch (exc: Exception) {
            Result.Error(exc)
        }
    }

    /**
     * Same flow as the query lookup, but it looks up by a suggestion id instead of free text, and
     * that id gets the same '|' encoding.
     */
    override suspend fun getPredictiveAddressesById(locale: String?, id: String?): Result<List<PredictAddress>> {
        return try {
            if (this.networkStatus.isOnline()) {
                // The service expects '|' encoded as %7C
                val tempIdValue = if (id.isNullOrEmpty()) {
                    id
                } else {
                    id.replace("\\|".toRegex(), "%7C")
                }

                withContext(Dispatchers.IO) {
                    val response = this@AddressDataSourceDefault.addressService.getPredictiveAddressById(fasciaConfigRepository.getStoreName(), fasciaConfigRepository.getChannelName(), locale, tempIdValue)
                    if (response.isSuccessful) {
                        val addresses = response.body()
                        if (addresses?.size!! > 0) {
                            Result.Success(addresses!!)
                        } else {
                            Result.Error(NoAddressesFoundException())
                        }
                    } else {
                        Result.Error(AddressException())
                    }
                }
            } else {
                Result.Error(NoNetworkException())
            }
        } catch (exc: Exception) {
            Result.Error(exc)
        }
    }
}
