/*
 * Receives a gift card fetch result: the card, or an error that is either an Integer code or a
 * converted error object.
 */
package giftcard;

import app.giftcard.GiftCard2;

public interface GetGiftCardCallback {
    void onSuccess(GiftCard2 giftCard);
    void onError(Object errorType);
}
