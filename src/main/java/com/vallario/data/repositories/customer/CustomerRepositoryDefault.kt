/*
 * Manages customer state by combining a remote customer data source, an auth data source, and a
 * local store that holds tokens, the customer ID and a cached Customer. The login paths save the
 * access token, then fetch details, which saves the ID and caches the customer. Most other calls
 * need that stored ID and return NoCustomerFoundException when it is absent, so login or
 * createCustomer has to run first. Calls whose successful response is a Customer write it back to
 * the cache, so peekCustomer reflects the latest server state.
 */
package com.vallario.data.repositories.customer

import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Address
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse
import com.vallario.domain.entities.customer.KlarnaInstoreToken
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody
import com.vallario.domain.entities.customer.NikeConnectRequest
import com.vallario.domain.entities.customer.NikeConnectResponse
import com.vallario.domain.entities.customer.PaymentCards
import com.vallario.domain.entities.customer.ResetPasswordResult
import com.vallario.domain.exception.customer.CustomerDetailsNotFound
import com.vallario.domain.exception.customer.InvalidRefreshTokenException
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.repositories.CustomerRepository
import java.util.Calendar

class CustomerRepositoryDefault(
    val customerDataSource: CustomerDataSource,
    val customerAuthDataSource: CustomerAuthDataSource,
    val customerDataStore: CustomerDataStore,
) : CustomerRepository {

    /**
     * Returns the customer details fetched after the token is saved, not the auth payload itself;
     * the token is stored with the caller's now so the store can later judge its age.
     */
    override suspend fun doLogin(email: String?, password: String?, now: Long): Result<Customer> =
        customerAuthDataSource.doLogin(email, password).let { result ->
            if (result is Result.Success) {
                customerDataStore.saveAccessToken(
                    result.data,
                    now
                )
                getCustomerDetails()
            } else {
                // Any non-Success auth result is returned unchanged as the error.
                result as Result.Error
            }
        }

    /**
     * Needs a stored customer ID; on success both the ID from the response and the customer are
     * written to the store.
     */
    override suspend fun getCustomerDetails(): Result<Customer> =
        customerDataStore.customerId?.let {
            customerDataSource.getCustomerDetails(it).also { result ->

                if (result is Result.Success) {
                    customerDataStore.saveCustomerID(result.data.iD)
                    customerDataStore.cacheCustomer(result.data)
                }
            }
        } ?: Result.Error(NoCustomerFoundException())

    override fun peekCustomer(): Customer? {
        return customerDataStore.peekCustomer()
    }

    override suspend fun updateCustomerDetails(customer: Customer): Result<Customer> =
        customerDataStore.customerId?.let {
            customerDataSource.updateCustomerDetails(customer).also { result ->
                if (result is Result.Success) {
                    customerDataStore.cacheCustomer(result.data)
                }
            }
        } ?: Result.Error(NoCustomerFoundException())

    /**
     * Yields CustomerDetailsNotFound when an ID is stored but no customer is cached, and
     * NoCustomerFoundException when there is no ID at all.
     */
    override suspend fun updateAddresses(addresses: List<Address>): Result<Customer> =
        customerDataStore.customerId?.let {
            customerDataStore.peekCustomer()
                ?.let { customer ->
                    val previousAddresses = customer.addresses
                    // Mutates the cached customer object in place before the request, so the cache
                    // briefly holds unsent addresses.
                    customer.addresses = addresses.toMutableList()
                    customerDataSource.updateCustomerDetails(customer).also { result ->
                        if (result is Result.Success) {
                            customerDataStore.cacheCustomer(result.data)
                        } else {
                            // Restores the earlier list on failure, so the cache does not keep
                            // addresses the server rejected.
                            customer.addresses = previousAddresses
                        }
                    }
                }
                ?: Result.Error(CustomerDetailsNotFound())
        } ?: Result.Error(NoCustomerFoundException())

    /**
     * A successful creation stores the new ID and customer, which enables the ID-dependent calls
     * that follow.
     */
    override suspend fun createCustomer(customer: Customer): Result<Customer> =
        customerDataSource.createCustomer(customer).also { result ->
            if (result is Result.Success) {
                customerDataStore.saveCustomerID(result.data.iD)
                customerDataStore.cacheCustomer(result.data)
            }
        }

    override suspend fun subscribeToNewsLetter(body: NewsLetterSubscriptionBody): Result<Void> {
        return customerDataSource.subscribeNewsLetter(body)
    }

    /**
     * Uses the cached customer's email; no cached customer or a null email both give
     * NoCustomerFoundException.
     */
    override suspend fun resetPassword(): Result<ResetPasswordResult> {
        return peekCustomer()?.email?.let { email ->
            customerDataSource.resetPassword(email)
        } ?: Result.Error(NoCustomerFoundException())
    }

    override fun isJDXCustomer(
        previousTimeInMilli: Long,
    ): Result<Boolean> =
        customerDataStore.isJDXCustomer(previousTimeInMilli)

    override suspend fun doLoginWithRefreshToken(
        now: Long,
    ): Result<Customer> {
        // Stops before any network call when the stored refresh token is not valid at now.
        if (!customerDataStore.isRefreshTokenValid(now)) {
            return Result.Error(InvalidRefreshTokenException())
        }
        // On success this follows the same token-save-then-fetch path as doLogin.
        return customerAuthDataSource.loginWithRefreshToken(customerDataStore.refreshToken!!)
            .let { result ->
                if (result is Result.Success) {
                    customerDataStore.saveAccessToken(
                        result.data,
                        now
                    )
                    getCustomerDetails()
                } else {
                    result as Result.Error
                }
            }
    }

    /**
     * Returns an empty string instead of null when no token is stored.
     */
    override fun getAccessToken(): String {
        return customerDataStore.accessToken ?: ""
    }

    override fun getRefershToken(): String {
        return customerDataStore.refreshToken ?: ""
    }

    /**
     * Clears everything the store holds, so later ID-dependent calls fail with
     * NoCustomerFoundException until the next login.
     */
    override fun logoutAndReset() {
        customerDataStore.reset()
    }

    override suspend fun nikeConnect(nikeConnectRequest: NikeConnectRequest): Result<NikeConnectResponse> =
        customerDataStore.customerId?.let {
            customerDataSource.connectNike(nikeConnectRequest, it)
        } ?: Result.Error(NoCustomerFoundException())

    override suspend fun nikeDisconnect(
    ): Result<NikeConnectResponse> = customerDataStore.customerId?.let {
        customerDataSource.disconnectNike(it)
    } ?: Result.Error(NoCustomerFoundException())

    override fun isEligibleForLoyalty(
        today: Calendar,
        lastOrderDate: String?,
        eligibleAge: Int,
    ): Result<Boolean> =
        customerDataStore.isEligibleForLoyalty(
            today,
            lastOrderDate,
            eligibleAge
        )

    /**
     * syncWithServer is passed straight to the data source together with the stored ID.
     */
    override suspend fun getStoredPaymentCards(
        syncWithServer: Boolean,
    ): Result<PaymentCards> = customerDataStore.customerId?.let {
        customerDataSource.getStoredPaymentCard(it, syncWithServer)
    } ?: Result.Error(NoCustomerFoundException())

    override suspend fun deleteStoredCard(
        id: String?,
    ): Result<PaymentCards> = customerDataStore.customerId?.let {
        customerDataSource.deleteStoredCard(it, id)
    } ?: Result.Error(NoCustomerFoundException())

    override suspend fun subscribeKlarnaInstore(): Result<KlarnaInstoreSignUpResponse> =
        customerDataStore.customerId?.let {
            customerDataSource.subscribeKlarnaInstore(it)
        } ?: Result.Error(NoCustomerFoundException())


    override suspend fun getKlarnaInstoreToken(): Result<KlarnaInstoreToken> =
        customerDataStore.customerId?.let {
            customerDataSource.getKlarnaInstoreToken(it)
        } ?: Result.Error(NoCustomerFoundException())

    /**
     * A successful authorization returns the updated customer, which replaces the cached one.
     */
    override suspend fun authorizeKlarnaInstore(
        klarnaAuthorizationPayload: KlarnaAuthorizationPayload,
    ): Result<Customer> =
        customerDataStore.customerId?.let {
            customerDataSource.authorizeKlarnaInstore(it, klarnaAuthorizationPayload).also { result ->
                if (result is Result.Success) {
                    customerDataStore.cacheCustomer(result.data)
                }
            }
        } ?: Result.Error(NoCustomerFoundException())

    /**
     * As with Klarna authorization, the returned customer refreshes the cache.
     */
    override suspend fun activateLoyalty(): Result<Customer> =
        customerDataStore.customerId?.let {
            customerDataSource.activateLoyalty(it).also { result ->
                if (result is Result.Success) {
                    customerDataStore.cacheCustomer(result.data)
                }
            }
        } ?: Result.Error(NoCustomerFoundException())


    /**
     * Works on clones of the cached addresses so the flag changes do not touch cached objects
     * until updateAddresses succeeds. A null cached customer or a null address list gives
     * NoCustomerFoundException.
     */
    override suspend fun setAddressAsPrimaryAddress(address: Address): Result<Customer> =
        customerDataStore.peekCustomer()
            ?.addresses?.map { it.cloneAddress() }
            ?.also { list ->
                if (list.contains(address)) {
                    // Clears both primary flags on every address, then sets both on the one whose
                    // iD matches. For example, with A primary and B chosen, A ends false/false and
                    // B ends true/true.
                    list.forEach {
                        it.isPrimaryAddress = false
                        it.isPrimaryBillingAddress = false
                        if (it.iD == address.iD) {
                            it.isPrimaryAddress = true
                            it.isPrimaryBillingAddress = true
                        }
                    }
                }
            }?.let { addresses ->
                updateAddresses(
                    addresses
                )
            } ?: Result.Error(
            NoCustomerFoundException()
        )
}
