/*
 * Sends the two gift card calls, checking a card's balance and applying cards to a cart, to
 * GiftCardService on the injected dispatcher and turns each reply into a Result. Both methods
 * follow the same path. First, an offline check fails fast with NoNetworkException. Then a request
 * is scoped by the store and channel names, read from FasciaConfigRepository on every call. Only a
 * successful response with a body becomes Success. Any thrown exception is printed and reported as
 * UnKnownException, so callers never receive the raw exception.
 */
package com.vallario.data.repositories.giftcard

import com.vallario.data.api.services.GiftCardService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.giftcard.GiftCard
import com.vallario.domain.entities.giftcard.GiftCardParent
import com.vallario.domain.entities.giftcard.GiftCardPayload
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.PaymentException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GiftCardDataSourceDefault(
    private val giftCardService: GiftCardService,
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher,
) : GiftCardDataSource {

    /**
     * puts the gift cards of [giftCardPayload] on the cart [cartId]
     */
    override suspend fun redeemGiftCard(
        cartId: String,
        giftCardPayload: GiftCardPayload
    ): Result<GiftCardParent> = withContext(dispatcher) {
        // Each return@withContext inside the try leaves the block, so the final UnKnownException
        // is reached only after the catch has run.
        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = giftCardService.putGiftCard(
                fasciaConfigRepository.getStoreName(),
                cartId,
                fasciaConfigRepository.getChannelName(),
                giftCardPayload
            )
            // A successful status with a null body is treated like a failed status: both give
            // PaymentException.
            if (response.isSuccessful) {
                return@withContext response.body()?.let { Result.Success(it) }
                    ?: Result.Error(PaymentException())
            }
            return@withContext Result.Error(PaymentException())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    /**
     * fetches the gift card [giftCardNumber] (with its balance), checked against [giftCardPin]
     */
    override suspend fun getGiftCard(
        giftCardNumber: String,
        giftCardPin: String
    ): Result<GiftCard> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            val response = giftCardService.getGiftCard(
                fasciaConfigRepository.getStoreName(),
                giftCardNumber,
                fasciaConfigRepository.getChannelName(),
                giftCardPin
            )
            // Any non-success status, whatever its code, gives the same PaymentException, so
            // callers can't tell the causes apart.
            if (response.isSuccessful) {
                return@withContext response.body()?.let { Result.Success(it) }
                    ?: Result.Error(PaymentException())
            }
            return@withContext Result.Error(PaymentException())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }
}
