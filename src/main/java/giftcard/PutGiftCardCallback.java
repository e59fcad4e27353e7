/*
 * Receives a gift card update result: a summary, or either an Integer code or a converted error
 * object.
 */
package giftcard;

import app.giftcard.GiftCardSummary;

public interface PutGiftCardCallback {
    void onSuccess(GiftCardSummary giftCardSummary);
    void onError(Object errorType);
}
