/*
 * Looks for a hosted payment whose id, type and timestamp are saved in PaymentPersistRepository,
 * and reports its outcome to the view. registerObserver loads the payment's current state only
 * when an IDEAL payment is saved. The callback then chooses a view message from the paid flag and
 * status, and clears the saved record once an outcome has been shown. start hands this presenter
 * to the view.
 */
package com.jd.vallario.ui

import android.content.Context
import app.callback.ResultCallback
import app.logging.AppNetworkStatus
import cart.payment.PaymentManager
import cart.payment.PaymentPersistRepository
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment

/**
 * Presenter to handle app lifecycle events and perform the relevant action
 */
class AppLifeCyclePresenter(
    var view: `AppLifeCycleContract$View`,
    var paymentPersistRepository: PaymentPersistRepository,
    private var paymentsRepository: PaymentManager
) : `AppLifeCycleContract$Presenter` {

    override fun start() {
        view.setPresenter(this)
    }

    override fun onAppLaunched() {
    }

    override fun registerObserver(context: Context) {
        val paymentId: String? = paymentPersistRepository.getPaymentId(context)
        val paymentMethod: String? = paymentPersistRepository.getPaymentType(context)
        val timeStamp = paymentPersistRepository.getPaymentTimestamp(context)

        // If no id is saved, or the type is anything other than IDEAL, nothing is loaded and the
        // saved record is left untouched.
        if (paymentId != null && paymentMethod != null && paymentMethod == "IDEAL") {
            paymentsRepository.loadHostedPayment(context, AppNetworkStatus(context), paymentId, object : ResultCallback<OrderPayment> {
                override fun onSuccess(result: OrderPayment?) {
                    // A null result shows nothing and clears nothing, so the same saved payment is
                    // checked again on the next call.
                    result?.let { response ->
                        val paymentTypeId = getPaymentCode(paymentMethod)

                        // Paid payments go to showAppUpdate. Because the method is always IDEAL at
                        // this point, getPaymentCode gives a paymentTypeId of 5.
                        if (response.isPaid) {
                            view.showAppUpdate(response.isPaid, response.paymentId, paymentTypeId,  response.orderClientId,response.status, timeStamp, paymentMethod)
                            paymentPersistRepository.clearPayment(context)
                        } else if (response.status == "STARTED") {
                            // A STARTED payment is reported and cleared only once isPaymentStale,
                            // given the current time and 600, says it is stale. Until then nothing
                            // is shown and the record is kept for a later check.
                            if (paymentPersistRepository.isPaymentStale(context, System.currentTimeMillis(), 600)) {
                                view.showSessionInfo(response.isPaid, response.paymentId, response.status,  timeStamp, paymentMethod)
                                paymentPersistRepository.clearPayment(context)
                            }
                        } else {
                            // Any other unpaid status is shown as session info, and the record is
                            // cleared.
                            view.showSessionInfo(response.isPaid, response.paymentId, response.status,  timeStamp, paymentMethod)
                            paymentPersistRepository.clearPayment(context)
                        }

                    }
                }

                // On a load error the saved record is cleared without telling the view, so that
                // payment is not checked again.
                override fun onError(error: Int) {
                    paymentPersistRepository.clearPayment(context)
                }
            })
        }
    }

    /**
     * Maps a payment type name to its numeric code. Null and unrecognised names fall back to 1,
     * the same code as CARD.
     */
    private fun getPaymentCode(payment: String?): Int {
        return when (payment) {
            "KLARNA CREDIT" -> 8
            "ALIPAY" -> 20
            "CLEARPAY_EXPRESS" -> 29
            "AFTERPAY" -> 15
            "JDX PAY" -> 12
            "PAYPAL_EXPRESS" -> 13
            "GOOGLE PAY" -> 14
            "LAYBUY" -> 28
            "CLEARPAY" -> 16
            "ENTERCASH" -> 17
            "CARD" -> 1
            "PAYPAL" -> 2
            "IDEAL" -> 5
            "SOFORT" -> 6
            "GIROPAY" -> 7
            "MASTERPASS" -> 9
            "VISA_CHECKOUT" -> 10
            "WECHAT" -> 18
            "UNIONPAY" -> 19
            else -> 1
        }
    }

    companion object

}
