/*
 * Holds the intent extra key that the card-scanning activity reads its session id from.
 */
package com.selviren.mobile.sdk.core.natives.cardscan;

public final class CardScanConstants {
    public static final String SESSION_ID_EXTRA = "session_id";
    public static final CardScanConstants INSTANCE = new CardScanConstants();

    private CardScanConstants() {
    }
}
