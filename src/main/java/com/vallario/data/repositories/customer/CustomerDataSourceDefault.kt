/*
 * Wraps each remote customer account operation (profile, Klarna in-store, stored cards, loyalty,
 * password reset, Nike linking, newsletter) so that callers get a Result instead of a raw response
 * or a thrown error. Every method follows the same path: switch to the injected dispatcher, return
 * NoNetworkException at once if networkStatus reports offline, call CustomerService with the store
 * and channel names from fasciaConfigRepository, then turn the response into Success or an
 * operation-specific error. The class keeps no state of its own between calls. Loyalty activation
 * and the Nike connect and disconnect calls also run getCustomerDetails after a successful
 * response.
 */
package com.vallario.data.repositories.customer

import com.vallario.data.api.services.CustomerService
import com.vallario.data.common.NetworkStatus
import com.vallario.data.di.NetworkModule
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.KlarnaAuthorizationPayload
import com.vallario.domain.entities.customer.KlarnaInstoreSignUpResponse
import com.vallario.domain.entities.customer.KlarnaInstoreToken
import com.vallario.domain.entities.customer.NewsLetterSubscriptionBody
import com.vallario.domain.entities.customer.NikeConnectRequest
import com.vallario.domain.entities.customer.NikeConnectResponse
import com.vallario.domain.entities.customer.PaymentCards
import com.vallario.domain.entities.customer.ResetPasswordRequest
import com.vallario.domain.entities.customer.ResetPasswordResult
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.customer.FailedToActivateLoyalty
import com.vallario.domain.exception.customer.FailedToAuthorizeKlarnaInstore
import com.vallario.domain.exception.customer.FailedToConnectNikeAccount
import com.vallario.domain.exception.customer.FailedToCreateCustomer
import com.vallario.domain.exception.customer.FailedToDeletePaymentCard
import com.vallario.domain.exception.customer.FailedToDisconnectNikeAccount
import com.vallario.domain.exception.customer.FailedToGetKlarnaInstoreToken
import com.vallario.domain.exception.customer.FailedToResetPassword
import com.vallario.domain.exception.customer.FailedToSignUpWithKlarnaInstore
import com.vallario.domain.exception.customer.FailedToSubscribeNewsLetter
import com.vallario.domain.exception.customer.FailedToUpdateCustomer
import com.vallario.domain.exception.customer.InvalidCustomerObject
import com.vallario.domain.exception.customer.NoCustomerFoundException
import com.vallario.domain.exception.customer.NoPaymentCardsFound
import com.vallario.domain.repositories.FasciaConfigRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO so the blocking parts of each request run off the
 * caller's thread; a different dispatcher can be passed in, for example to run the calls on a test
 * dispatcher.
 */
class CustomerDataSourceDefault(
    val customerService: CustomerService,
    @NetworkModule.DefaultNetworkStatus
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CustomerDataSource {

    /**
     * Fetches the profile for customerId; the store and channel names are read on every call, so a
     * change in the fascia config applies to the next request.
     */
    override suspend fun getCustomerDetails(customerId: String): Result<Customer> {
        return withContext(dispatcher) {
            // The online check comes before any config lookup or service call, so when offline
            // nothing is sent and the caller gets NoNetworkException rather than a
            // customer-specific error.
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = customerService.getUserDetails(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )
            // A non-success status and a successful response with an empty body both fall through
            // to NoCustomerFoundException, so callers cannot tell these two cases apart.
            if (response.isSuccessful) {
                response.body()?.let {
                    return@withContext Result.Success(it)
                }
            }
            return@withContext Result.Error(NoCustomerFoundException())
        }
    }

    /**
     * Sends the Klarna authorization payload and, on success, returns the Customer object taken
     * from the response body.
     */
    override suspend fun authorizeKlarnaInstore(
        customerId: String,
        payload: KlarnaAuthorizationPayload
    ): Result<Customer> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = customerService.authorizeKlarnaInstore(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName(),
                payload
            )
            val body = response.body()

            // A 2xx response with no body counts as a failure, because Success must carry a
            // non-null value.
            if (!response.isSuccessful || body == null) {
                return@withContext Result.Error(FailedToAuthorizeKlarnaInstore())
            }

            return@withContext Result.Success(body)
        }
    }

    /**
     * Fetches the Klarna in-store token for the customer, with the same offline check and body
     * check as the other methods.
     */
    override suspend fun getKlarnaInstoreToken(customerId: String): Result<KlarnaInstoreToken> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = customerService.getKlarnaInstoreToken(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )

            val body = response.body()
            if (!response.isSuccessful || body == null)
                return@withContext Result.Error(FailedToGetKlarnaInstoreToken())

            return@withContext Result.Success(body)
        }
    }

    /**
     * Signs the customer up with Klarna in-store through signupCustomerToKlarna; any failure,
     * including an empty body, becomes FailedToSignUpWithKlarnaInstore.
     */
    override suspend fun subscribeKlarnaInstore(customerId: String): Result<KlarnaInstoreSignUpResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = customerService.signupCustomerToKlarna(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )

            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return@withContext Result.Error(FailedToSignUpWithKlarnaInstore())
            }

            return@withContext Result.Success(body)
        }
    }

    /**
     * Needs no customer id, because the new customer is sent in the request; the returned Customer
     * is whatever the service sends back.
     */
    override suspend fun createCustomer(customer: Customer): Result<Customer> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = customerService.createCustomer(
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName(),
                customer
            )
            val body = response.body()
            if (!response.isSuccessful || body == null)
                return@withContext Result.Error(FailedToCreateCustomer())

            return@withContext Result.Success(body)
        }
    }

    override suspend fun updateCustomerDetails(customer: Customer): Result<Customer> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            // The online check runs first, so a customer with a null iD gets NoNetworkException
            // when offline and InvalidCustomerObject when online; in both cases no update request
            // is sent.
            val id = customer.iD ?: return@withContext Result.Error(InvalidCustomerObject())
            val response = customerService.updateCustomerDetails(
                customer,
                id,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                return@withContext Result.Error(FailedToUpdateCustomer())
            }

            return@withContext Result.Success(body)
        }
    }

    /**
     * Lists the customer's stored cards; displayAdyenCards only decides the extra argument passed
     * to getStoredCards.
     */
    override suspend fun getStoredPaymentCard(
        customerId: String,
        displayAdyenCards: Boolean
    ): Result<PaymentCards> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            // true becomes the string "1" and false becomes null, so the service gets a fixed flag
            // value or no value at all, never "0".
            val showAdyenCards = if (displayAdyenCards) "1" else null

            val response = customerService.getStoredCards(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName(),
                showAdyenCards
            )
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                // A failed request is reported as NoPaymentCardsFound, the same error as an empty
                // body, not as a separate fetch error.
                return@withContext Result.Error(NoPaymentCardsFound())
            }

            return@withContext Result.Success(body)
        }
    }

    /**
     * Returns the PaymentCards in the delete response body, not a fresh list from getStoredCards.
     */
    override suspend fun deleteStoredCard(
        customerId: String,
        storedCardId: String
    ): Result<PaymentCards> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = customerService.deleteStoredCard(
                customerId,
                storedCardId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )
            val body = response.body()

            if (!response.isSuccessful || body == null)
                return@withContext Result.Error(FailedToDeletePaymentCard())

            return@withContext Result.Success(body)
        }
    }

    /**
     * Only the success status of the activation call is checked; its body is never read.
     */
    override suspend fun activateLoyalty(customerId: String): Result<Customer> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = customerService.activateLoyalty(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )
            if (!response.isSuccessful) {
                return@withContext Result.Error(FailedToActivateLoyalty())
            }

            // After activation succeeds, the refreshed profile from getCustomerDetails is
            // returned. That call can still fail on its own, for example with NoNetworkException
            // or NoCustomerFoundException, even though loyalty was activated.
            this@CustomerDataSourceDefault.getCustomerDetails(customerId)
        }
    }

    /**
     * Builds a ResetPasswordRequest from the email and returns the service's ResetPasswordResult;
     * the email is passed on as given.
     */
    override suspend fun resetPassword(email: String): Result<ResetPasswordResult> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val body = ResetPasswordRequest(email)
            val response = customerService.resetPassword(
                body,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )

            val result = response.body()
            if (!response.isSuccessful || result == null) {
                return@withContext Result.Error(FailedToResetPassword())
            }

            return@withContext Result.Success(result)
        }
    }

    /**
     * Links a Nike account; the status is checked first and the body after, and both failures give
     * FailedToConnectNikeAccount.
     */
    override suspend fun connectNike(
        request: NikeConnectRequest,
        customerId: String
    ): Result<NikeConnectResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(
                NoNetworkException()
            )

            val response = customerService.nikeConnect(
                request,
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )

            if (!response.isSuccessful) {
                return@withContext Result.Error(FailedToConnectNikeAccount())
            }

            val result = response.body()
                ?: return@withContext Result.Error(FailedToConnectNikeAccount())
            // Runs a fresh profile lookup once the connect response has a body. Its Result is not
            // used, so a failed lookup does not change what this method returns.
            this@CustomerDataSourceDefault.getCustomerDetails(customerId)

            // The caller gets the connect response, not the customer, so it must fetch the profile
            // itself if it needs the updated links.
            return@withContext Result.Success(result)
        }
    }

    /**
     * Mirrors connectNike for unlinking: there is no request body, and any failure gives
     * FailedToDisconnectNikeAccount.
     */
    override suspend fun disconnectNike(customerId: String): Result<NikeConnectResponse> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = customerService.nikeDisconnect(
                customerId,
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName()
            )

            if (!response.isSuccessful) {
                return@withContext Result.Error(FailedToDisconnectNikeAccount())
            }

            val result = response.body()
                ?: return@withContext Result.Error(FailedToDisconnectNikeAccount())

            // As in connectNike, the lookup result is not used; the disconnect response body alone
            // decides the returned value.
            this@CustomerDataSourceDefault.getCustomerDetails(customerId)

            return@withContext Result.Success(result)
        }
    }

    /**
     * Subscribes through subscribeToNewsLetter; only the response status is checked.
     */
    override suspend fun subscribeNewsLetter(body: NewsLetterSubscriptionBody): Result<Void?> {
        return withContext(dispatcher) {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = customerService.subscribeToNewsLetter(
                fasciaConfigRepository.getStoreName(),
                fasciaConfigRepository.getChannelName(),
                body
            )
            if (!response.isSuccessful) {
                return@withContext Result.Error(FailedToSubscribeNewsLetter())
            }

            // A successful subscription always returns Success(null), because the result type is
            // Void? and the response body is never read.
            return@withContext Result.Success(null)
        }
    }
}
