/*
 * Shows the in-store payment page from the KEY_PAYMENT_URL argument in a web view, or the
 * not-available text when that argument is missing or empty. Done sends a close event to the
 * presenter. When the presenter calls showPaymentScreen, the customer id from the session provider
 * is handed to the callback listener.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.logging.ServiceFactory
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.util.CustomButton
import com.scotts.menswear.R

/**
 * The Klarna in-store payment code: the payment page Klarna gave for the signed-up customer (KEY_PAYMENT_URL) in a
 * web view; without one the screen says in-store payment is not available. Closing goes back to the account.
 */
class KlarnaInstorePaymentFragment(sharedLayout: Int = R.layout.klarna_instore_payment) : Fragment(sharedLayout),
    `KlarnaInstorePaymentContract$View` {

    private var presenter: `KlarnaInstorePaymentContract$Presenter`? = null
    /**
     * Written by both setUpdateListener and setCallBackListener, so the last call wins;
     * showPaymentScreen does nothing while it is null.
     */
    private var callBackListener: AccountFragmentUpdateListener? = null

    override fun setPresenter(presenter: `KlarnaInstorePaymentContract$Presenter`) {
        this.presenter = presenter
    }

    fun setUpdateListener(listener: AccountFragmentUpdateListener) {
        callBackListener = listener
    }

    fun setCallBackListener(listener: AccountFragmentUpdateListener) {
        callBackListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.klarna_instore_payment_web_view)
        val message = view.findViewById<TextView>(R.id.klarna_instore_payment_message)
        val paymentUrl = arguments?.getString("KEY_PAYMENT_URL")
        if (paymentUrl.isNullOrEmpty()) {
            webView.visibility = View.GONE
            message.visibility = View.VISIBLE
            message.setText(R.string.klarna_instore_payment_not_available)
        } else {
            message.visibility = View.GONE
            webView.visibility = View.VISIBLE
            // With a WebViewClient set, links inside the page load in this web view rather than
            // being handed to another app.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(paymentUrl)
        }
        view.findViewById<CustomButton>(R.id.done).setOnClickListener {
            // The presenter is optional here: with none set, Done does nothing.
            presenter?.startPayment(requireContext(), KlarnaEvent(null, "close"))
        }
    }

    override fun showPaymentScreen() {
        val customerId = ServiceFactory.createSessionProvider().getCustomerId(requireContext())
        callBackListener?.showMessage(customerId)
    }
}
