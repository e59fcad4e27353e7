// Stand-in for the Klarna Mobile SDK's com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback (the SDK is not
// served here): what a KlarnaPaymentView reports to its screen. The SDK's error type is the app's
// payments.errors.PaymentsSdkError (its renamed KlarnaPaymentsSDKError).
package com.klarna.mobile.sdk.api.payments

import payments.errors.PaymentsSdkError

interface KlarnaPaymentViewCallback {
    fun onInitialized(view: KlarnaPaymentView)

    fun onLoaded(view: KlarnaPaymentView)

    fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean)

    fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, finalizeRequired: Boolean?)

    fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?)

    fun onErrorOccurred(view: KlarnaPaymentView, error: PaymentsSdkError)
}
