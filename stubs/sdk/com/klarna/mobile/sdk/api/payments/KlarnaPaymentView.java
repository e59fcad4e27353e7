// Stand-in for Klarna's public payment view com.klarna.mobile.sdk.api.payments.KlarnaPaymentView (artifact
// com.klarna.mobile:sdk, not served here; its service needs a merchant account): an empty view in which no Klarna
// payment can be made, so nothing is ever paid through it.
package com.klarna.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KlarnaPaymentView extends FrameLayout {

    public KlarnaPaymentView(Context context) {
        super(context);
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
