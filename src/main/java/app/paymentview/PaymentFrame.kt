/*
 * Declares an abstract FrameLayout whose subclasses report whether the payment is available and
 * selected, and keep a category string.
 */
package app.paymentview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView

abstract class PaymentFrame(context: Context, attr: AttributeSet?) : FrameLayout(context, attr) {
    abstract fun isAvailable(): Boolean

    abstract fun isPaymentSelected(): Boolean

    /**
     * The return type is non-null, so every subclass must supply a KlarnaPaymentView.
     */
    abstract fun getPaymentView(): KlarnaPaymentView

    abstract fun setCategory(category: String)

    abstract fun getCategory(): String
}
