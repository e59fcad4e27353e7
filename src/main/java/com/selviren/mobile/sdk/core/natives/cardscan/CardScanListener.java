/*
 * Callback interface that is handed one CardScanResult through onCardScanResult.
 */
package com.selviren.mobile.sdk.core.natives.cardscan;

public interface CardScanListener {
    void onCardScanResult(CardScanResult result);
}
