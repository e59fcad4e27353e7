/*
 * Keeps a single payment ID, type and save time in milliseconds in one private SharedPreferences
 * file, where each save overwrites the last. Every getter reopens that file by name, so reads
 * reflect the latest write. isPaymentExpired subtracts the stored time from the caller's time and
 * clears the file when the entry is over a day old.
 */
package com.vallario.data.repositories.payment

import android.content.Context
import androidx.core.content.edit

class PaymentDataStoreDefault(private val context: Context) : PaymentDataStore {

    companion object {
        private const val PREFERENCES_FILE_NAME = "PAYMENT_PERSISTANCE"
        private const val PREFERENCE_KEY_PAYMENT_ID = "PAYMENT_ID"
        private const val PREFERENCE_KEY_PAYMENT_TYPE = "PAYMENT_TYPE"
        private const val PREFERENCE_KEY_PAYMENT_TIMESTAMP = "PAYMENT_TIMESTAMP"
        private const val DAY_IN_SEC = 24 * 60 * 60L
    }

    override fun savePaymentID(paymentId: String, paymentType: String, timestamp: Long) {
        context
            .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE).apply {
                // The core-ktx edit helper applies by default, so the disk write is asynchronous.
                edit {
                    putString(PREFERENCE_KEY_PAYMENT_ID, paymentId)
                    putString(PREFERENCE_KEY_PAYMENT_TYPE, paymentType)
                    putLong(PREFERENCE_KEY_PAYMENT_TIMESTAMP, timestamp)
                }
            }
    }

    override val paymentId: String?
        get() = context
            .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getString(PREFERENCE_KEY_PAYMENT_ID, null)

    override val paymentType: String?
        get() = context
            .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getString(PREFERENCE_KEY_PAYMENT_TYPE, null)

    /**
     * clear removes every key in this file, not only the three written above.
     */
    override fun clearPaymentDetails() {
        context
            .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    override val paymentTimeStamp: Long
        get() = context
            .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
            .getLong(PREFERENCE_KEY_PAYMENT_TIMESTAMP, 0L)

    override fun isPaymentExpired(currentTime: Long, expirySeconds: Int): Boolean {
        val paymentTimestamp =
            context
                .getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
                .getLong(PREFERENCE_KEY_PAYMENT_TIMESTAMP, 0L)
        val paymentSetTime = (currentTime - paymentTimestamp)
        if (paymentSetTime > DAY_IN_SEC * 1000) { // clear all data, if older than 24 hours.
            clearPaymentDetails()
            return true
        }
        // For example, expirySeconds 900 gives a limit of 900000 ms, so an entry saved 600000 ms
        // ago returns false and one saved 900000 ms ago returns true.
        return paymentSetTime >= (expirySeconds * 1000)
    }
}
