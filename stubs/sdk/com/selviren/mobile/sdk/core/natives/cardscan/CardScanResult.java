// Stand-in for the Klarna mobile SDK's internal card-scan result (natives.cardscan.CardScanResult; the SDK's internals
// are not served): the type CardScanListener hands on. Nothing scans a card here, so none is ever made.
package com.selviren.mobile.sdk.core.natives.cardscan;

public class CardScanResult {
}
