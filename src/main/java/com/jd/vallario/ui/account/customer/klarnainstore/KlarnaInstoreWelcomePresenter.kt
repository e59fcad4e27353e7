/*
 * Runs the welcome flow for the view. It registers itself with the view when constructed and again
 * on start. On startWelcome it fetches the customer's cart summary and passes the heading and body
 * on to the view.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import app.callback.ResultCallback
import app.customer.SessionManager
import app.data.model.CartResponse
import app.logging.AppNetworkStatus
import app.tracking2.ProductTracker

class KlarnaInstoreWelcomePresenter(
    val view: `KlarnaInstoreWelcomeContract$View`,
    private val customerRepository: SessionManager,
    private val appTracker: ProductTracker
) : `KlarnaInstoreWelcomeContract$Presenter` {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setPresenter(this)
    }

    override fun startWelcome(context: Context) {
        // With no customer id the flow stops before it shows progress or tracks anything.
        customerRepository.getCustomerId(context) ?: return
        view.setContinueEnabled(true)
        appTracker.trackLogin()

        customerRepository.fetchCartSummary(context, AppNetworkStatus(context), customerRepository.getCustomerId(context),
            object : ResultCallback<CartResponse> {
                override fun onSuccess(data: CartResponse?) {
                    // Progress is hidden on both success and error; null data only hides it.
                    view.setContinueEnabled(false)
                    data?.also {
                        view.showWelcomeMessage(it.heading, it.body)
                    }
                }

                override fun onError(errorCode: Int) {
                    view.setContinueEnabled(false)
                }
            }
        )
    }
}
