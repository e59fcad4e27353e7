/*
 * Fragment that hosts a KlarnaPaymentView for in-store sign-up and passes the resulting
 * authorisation token to its presenter. The view is initialised with a client token taken from the
 * arguments. The SDK then calls onInitialized, which loads the view, and onLoaded, which runs
 * authorize(false) and reveals the continue button. Pressing continue disables the button and
 * calls authorize(true). onAuthorized then either forwards the token and session id to the
 * presenter's signUp or re-enables the button, and the presenter reports back through the view
 * methods below.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentView
import com.scotts.menswear.R
import com.klarna.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import payments.errors.PaymentsSdkError

class KlarnaInstoreSignUpFragment(
    sharedLayout: Int = R.layout.klarna_instore_signup
) : Fragment(sharedLayout), `KlarnaInstoreSignUpContract$View`, KlarnaPaymentViewCallback {

    private lateinit var progressLayout: View
    private lateinit var progressBar: ProgressBar
    private lateinit var continueButton: CustomButton
    private lateinit var errorText: CustomTextView
    private lateinit var paymentView: KlarnaPaymentView
    private lateinit var callBackListener: KlarnaInstoreUpdateListener
    private lateinit var presenter: `KlarnaInstoreSignUpContract$Presenter`

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a KEY_CLIENT_TOKEN argument, initialize is skipped, so onInitialized and
        // onLoaded never run.
        val clientToken = arguments?.getString(KEY_CLIENT_TOKEN)
        paymentView = view.findViewById<View>(R.id.paymentView) as KlarnaPaymentView
        continueButton = view.findViewById<View>(R.id.klarna_continue_button) as CustomButton
        progressBar = view.findViewById<View>(R.id.progress_bar) as ProgressBar
        progressLayout = view.findViewById<View>(R.id.progress_layout) as View
        errorText = view.findViewById(R.id.klarna_signup_error)

        paymentView.category = "pay_over_time"
        // The callback is registered before initialize so that this fragment receives
        // onInitialized and every later SDK callback.
        paymentView.registerPaymentViewCallback(this)
        if (clientToken != null) {
            paymentView.initialize(clientToken, "https://shop.example")

        }

        continueButton.setOnClickListener { onContinueClicked(it) }
    }

    /**
     * Authorisation result from [KlarnaPaymentView]. When an auth token is returned it is sent
     * to the presenter for sign-up, otherwise the continue button is enabled again.
     */
    override fun onAuthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?, show_form: Boolean?) {

        // When show_form is true, finalize(null) runs before the token check, so a single callback
        // can both finalize and sign up.
        if (show_form == true) {
            paymentView.finalize(null)
        }

        if (authToken != null) {
            continueButton.visibility = View.GONE
            // The session id comes from the KEY_SESSION_ID argument, and the presenter's signUp
            // requires it to be non-null.
            val customerSessionId = arguments?.getString(KEY_SESSION_ID)
            presenter.signUp(requireContext(), customerSessionId, authToken)
        } else {
            continueButton.isEnabled = true
            continueButton.isClickable = true
        }
    }

    override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {
    }

    /**
     * Re-enabling the button lets the user retry after an SDK error, and the error's message is
     * shown through showSignUpError.
     */
    override fun onErrorOccurred(view: KlarnaPaymentView, error: PaymentsSdkError) {
        continueButton.isEnabled = true
        continueButton.isClickable = true
        showSignUpError(error.message)
    }

    override fun onFinalized(view: KlarnaPaymentView, shouldReauthorize: Boolean, finalizeRequired: String?) {

    }

    override fun onReauthorized(view: KlarnaPaymentView, shouldReauthorize: Boolean, finalizeRequired: String?) {

    }

    private fun onContinueClicked(view: View) {
        // The button stays disabled until onAuthorized without a token, onErrorOccurred or
        // showSignUpError re-enables it, which blocks repeated authorize calls.
        continueButton.isEnabled = false
        continueButton.isClickable = false
        paymentView.authorize(true, null)
    }

    override fun onInitialized(view: KlarnaPaymentView) {
        view.load(null)
    }

    override fun onLoaded(view: KlarnaPaymentView) {
        // This authorize call runs without the continue press. If it returns a token, onAuthorized
        // starts sign-up straight away.
        paymentView.authorize(false, null)
        continueButton.visibility = View.VISIBLE
    }

    override fun showSignUpForm() {
        // Shows the progress overlay while the presenter's request is running.
        progressLayout.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    override fun setPresenter(signUpPresenter: `KlarnaInstoreSignUpContract$Presenter`) {
        presenter = signUpPresenter
    }

    /**
     * Hides the progress, restores the continue button so the user can retry, and shows the
     * message.
     */
    override fun showSignUpError(errorString: String) {
        progressBar.visibility = View.GONE
        progressLayout.visibility = View.GONE
        continueButton.visibility = View.VISIBLE
        continueButton.isEnabled = true
        continueButton.isClickable = true
        errorText.text = errorString
        errorText.visibility = View.VISIBLE
    }

    override fun getSignUpMessage(stringId: Int): String {
        return getString(stringId)
    }

    /**
     * Only the progress is hidden here. The continue button stays hidden, as onAuthorized set it
     * to GONE when a token arrived.
     */
    override fun showSignUpSuccess() {
        progressBar.visibility = View.GONE
        progressLayout.visibility = View.GONE
    }

    /**
     * The status value is not used. This calls the listener's onUpdateCancelled, so
     * setCallBackListener must have been called first.
     */
    override fun setSignUpStatus(status: String?) {
        callBackListener.onUpdateCancelled()
    }

    fun setCallBackListener(listener: KlarnaInstoreUpdateListener) {
        callBackListener = listener
    }

    companion object {
        /**
         * Argument keys that the caller must fill: the client token for initialize and the session
         * id for sign-up.
         */
        const val KEY_CLIENT_TOKEN = "KEY_CLIENT_TOKEN"
        const val KEY_SESSION_ID = "KEY_SESSION_ID"
    }
}
