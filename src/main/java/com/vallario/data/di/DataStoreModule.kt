/*
 * Builds a new PaymentDataStoreDefault from the given Context on each call, exposed only as
 * PaymentDataStore.
 */
package com.vallario.data.di

import android.content.Context
import com.vallario.data.repositories.payment.PaymentDataStore
import com.vallario.data.repositories.payment.PaymentDataStoreDefault

object DataStoreModule {
    fun providePaymentDataStore(context: Context): PaymentDataStore {
        return PaymentDataStoreDefault(context)
    }
}
