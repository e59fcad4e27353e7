/*
 * Presenter that turns a Klarna authorisation token into a createCart request through
 * SessionManager and reports the outcome to the sign-up view. It registers itself with the view on
 * construction. signUp shows progress and sends the request with the stored customer id. Success
 * or error is then tracked as a boolean and passed on to the view.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.content.Context
import app.callback.ResultCallback
import app.data.model.CartRequest
import app.data.model.Customer2
import app.logging.AppNetworkStatus
import app.customer.SessionManager
import app.tracking2.ProductTracker
import common.AppSettings

/** Presenter for [KlarnaInstoreSignUpFragment]. */
internal class KlarnaInstoreSignUpPresenter(
    var view: `KlarnaInstoreSignUpContract$View`,
    private var customerRepository: SessionManager,
    var appTracker: ProductTracker
) : `KlarnaInstoreSignUpContract$Presenter` {

    init {
        view.setPresenter(this)
    }

    override fun start() {
        view.setPresenter(this)
    }

    override fun signUp(context: Context, customerSessionId: String?, authToken: String) {

        // customerSessionId!! throws NullPointerException when it is null, which happens before
        // any progress is shown or any request is sent.
        val cartRequest: CartRequest = CartRequest(authToken, customerSessionId!!)
        view.showSignUpForm()

        customerRepository.createCart(
            context, AppNetworkStatus(context),
            customerRepository.getCustomerId(context), cartRequest, object : ResultCallback<Customer2?> {
                override fun onSuccess(result: Customer2?) {
                    appTracker.trackBoolean(true)
                    view.showSignUpSuccess()
                    // The view receives the customer's klarnaInstoreToken, or null when the result
                    // itself is null.
                    view.setSignUpStatus(result?.klarnaInstoreToken)
                }

                override fun onError(error: Int) {
                    appTracker.trackBoolean(false)
                    // The integer error code is mapped to a string resource id by AppSettings,
                    // resolved to text by the view, and then displayed.
                    val errorMessageId = AppSettings.getErrorMessageRes(error)
                    val errorString = view.getSignUpMessage(errorMessageId)
                    view.showSignUpError(errorString)
                }
            }
        )
    }
}
