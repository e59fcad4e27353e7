// Stand-in for the Klarna Mobile SDK's com.klarna.mobile.sdk.api.payments.KlarnaPaymentView (the SDK is not served
// here): the payment view a layout holds; without the SDK nothing is loaded into it, so nothing is ever paid.
package com.klarna.mobile.sdk.api.payments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import payments.errors.PaymentsSdkError

open class KlarnaPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The Klarna payment method category shown, e.g. "pay_over_time". */
    var category: String? = null

    private val callbacks = mutableListOf<KlarnaPaymentViewCallback>()

    fun registerPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    fun unregisterPaymentViewCallback(callback: KlarnaPaymentViewCallback) {
        callbacks.remove(callback)
    }

    /** Without the SDK no Klarna session can be started: the callbacks hear that Klarna is not available. */
    fun initialize(clientToken: String, returnUrl: String) {
        reportNotAvailable()
    }

    /** Nothing is loaded without the SDK. */
    fun load(sessionData: String?) {
        reportNotAvailable()
    }

    /** Nothing is authorized without the SDK: no auth token is ever handed out. */
    fun authorize(autoFinalize: Boolean, sessionData: String?) {
        reportNotAvailable()
    }

    /** Nothing is finalized without the SDK. */
    fun finalize(sessionData: String?) {
        reportNotAvailable()
    }

    private fun reportNotAvailable() {
        val error = PaymentsSdkError(
            NOT_AVAILABLE_ERROR,
            "Klarna payments are not available in this build",
            true,
            null,
            null
        )
        callbacks.toList().forEach { it.onErrorOccurred(this, error) }
    }

    companion object {
        const val NOT_AVAILABLE_ERROR = "KlarnaNotAvailable"
    }
}
