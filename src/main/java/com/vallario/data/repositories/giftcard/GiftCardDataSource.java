/*
 * Suspending gift card calls, both resuming inside a Result. Redeeming needs the customer's access
 * token plus a payload and resumes with a GiftCardParent. A lookup by card number and PIN needs no
 * token and resumes with a GiftCard.
 */
package com.vallario.data.repositories.giftcard;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;

public interface GiftCardDataSource {

    Object redeemGiftCard(String accessToken, GiftCardPayload giftCardPayload, Continuation<? super Result<GiftCardParent>> cont);

    Object getGiftCard(String giftCardNumber, String giftCardPin, Continuation<? super Result<GiftCard>> cont);

}
