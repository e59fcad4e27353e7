// Stand-in for the Klarna Mobile SDK's com.klarna.mobile.sdk.api.payments.KlarnaPaymentView (the SDK is not served
// here): the payment view a layout holds; without the SDK nothing is loaded into it, so nothing is ever paid.
package com.klarna.mobile.sdk.api.payments

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class KlarnaPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
