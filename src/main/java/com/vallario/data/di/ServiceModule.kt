/*
 * Builds the Retrofit-generated PaymentService client from the Retrofit marked
 * NetworkModule.CustomerAuthRetrofit.
 */
package com.vallario.data.di

import com.vallario.data.api.services.PaymentService
import retrofit2.Retrofit

object ServiceModule {

    fun providePaymentService(
        @NetworkModule.CustomerAuthRetrofit retrofit: Retrofit,
    ): PaymentService {
        return retrofit.create(PaymentService::class.java)
    }
}
