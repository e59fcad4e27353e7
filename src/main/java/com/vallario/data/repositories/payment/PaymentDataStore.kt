/*
 * Declares storage for one payment ID, its type and save time, plus an age check that may clear
 * it.
 */
package com.vallario.data.repositories.payment

interface PaymentDataStore {
    fun savePaymentID(paymentId: String, paymentType: String, timestamp: Long = System.currentTimeMillis())
    val paymentId: String?
    val paymentType: String?
    fun clearPaymentDetails()
    val paymentTimeStamp: Long
    fun isPaymentExpired(currentTime: Long, expirySeconds: Int): Boolean
}
