/*
 * Presenter that reacts to KlarnaEvent values from the in-store payment screen by branching on the
 * event name. It receives its view, tracker and session manager through the constructor and
 * registers itself with the view on construction.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import app.customer.SessionManager
import app.tracking2.ProductTracker

/** Presenter for the Klarna in-store payment screen. */
internal class KlarnaInstorePaymentPresenter(
    private val view: `KlarnaInstorePaymentContract$View`,
    private val appTracker: ProductTracker,
    private val customerRepository: SessionManager
) : `KlarnaInstorePaymentContract$Presenter` {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setPresenter(this)
    }

    override fun startPayment(context: Context, klarnaEvent: KlarnaEvent) {
        // A name that matches no branch, including null, has no effect. "close" and "back" share
        // one branch, which shows the payment screen.
        when (klarnaEvent.name) {
            "connected" -> {
                appTracker.trackLogout()
            }
            "order" -> when (klarnaEvent.data) {
                null -> {
                }
                else -> {
                }
            }
            "close", "back" -> {
                klarnaEvent.data
                view.showPaymentScreen()
            }
        }
    }
}
