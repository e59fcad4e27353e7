package com.vallario.data.repositories.giftcard

import com.vallario.domain.common.Result
import com.vallario.domain.entities.giftcard.GiftCard
import com.vallario.domain.entities.giftcard.GiftCardParent
import com.vallario.domain.entities.giftcard.GiftCardPayload
import com.vallario.domain.repositories.GiftCardRepository

/***
 * DEFAULT IMPLEMENTATION OF [GiftCardRepository]
 *
 * @param [GiftCardDataSource] data source the calls are delegated to
 */
class GiftCardRepositoryDefault(private val giftCardDataSource: GiftCardDataSource) : GiftCardRepository {

    /**
     * look up a gift card (its balance) by number and pin
     */
    override suspend fun getGiftCard(cardNumber: String, cardPin: String): Result<GiftCard> =
        giftCardDataSource.getGiftCard(cardNumber, cardPin)

    /**
     * apply gift cards to the cart [orderId]
     */
    override suspend fun redeemGiftCard(
        orderId: String,
        giftCardPayload: GiftCardPayload
    ): Result<GiftCardParent> = giftCardDataSource.redeemGiftCard(orderId, giftCardPayload)
}
