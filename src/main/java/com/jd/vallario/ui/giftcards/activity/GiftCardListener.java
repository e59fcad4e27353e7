/*
 * Notifies that a gift card changed, and whether it was deleted.
 */
package com.jd.vallario.ui.giftcards.activity;

public interface GiftCardListener {
    void onCardUpdated(String updated, boolean deleted);
}
