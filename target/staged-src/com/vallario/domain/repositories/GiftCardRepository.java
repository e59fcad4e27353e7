package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.giftcard.GiftCard;
import com.vallario.domain.entities.giftcard.GiftCardParent;
import com.vallario.domain.entities.giftcard.GiftCardPayload;

import kotlin.coroutines.Continuation;

public interface GiftCardRepository {

	Object getGiftCard(String cardNumber, String cardPin, Continuation<? super Result<GiftCard>> c);

	Object redeemGiftCard(String orderId, GiftCardPayload giftCardPayload, Continuation<? super Result<GiftCardParent>> c);
}
