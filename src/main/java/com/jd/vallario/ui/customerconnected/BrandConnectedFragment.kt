/*
 * Drives a three-state linking screen. updateConnectionState asks the SessionManager for the
 * customer, and stateOf maps its connect details to a ConnectedState; showState renders that state
 * and stores it, and onPrimaryClicked later acts on it. Linking loads the authorize URL into the
 * embedded web view, whose AuthorizationClient watches each navigation for RETURN_URL and passes
 * the query code through closeAuthorization to authorize. authorize and disconnect both report
 * back through onMain, which redraws from the session manager's customer and adds a result
 * message. A code given in the arguments skips the first load and goes straight to authorize, and
 * only on first creation.
 */
package com.jd.vallario.ui.customerconnected

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.databinding.FragmentConnectedWebViewBinding
import app.callback.ResultCallback
import app.customer.CustomerClient
import app.customer.SessionManager
import app.customer.TokenStore
import app.data.model.Customer2
import app.data.model.NikeConnectResponse2
import app.logging.AppNetworkStatus
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R
import com.vallario.domain.entities.customer.NikeConnectRequest

/**
 * The signed-in customer's Nike connection: loads the customer from the backend and shows
 * connected (unlink) or not connected (link); a guest sees that signing in is needed.
 * Linking opens Nike's sign-in page in the screen's web view ([fragmentBrandConnectedBinding]);
 * its return to [RETURN_URL] carries the code that is sent on. Back is ignored while that page loads.
 */
class BrandConnectedFragment : Fragment() {

    /**
     * Chooses which panel showState draws and what the primary button does. authUrl is null
     * whenever the customer or its connect details are missing, or the details carry no URL.
     */
    sealed class ConnectedState {
        class NotLoggedIn : ConnectedState()
        class LoggedInNotConnected(val authUrl: String?, val returnUrl: String) : ConnectedState()
        class Connected : ConnectedState()
    }

    private lateinit var sessionManager: SessionManager
    private lateinit var titleView: CustomTextView
    private lateinit var descriptionView: CustomTextView
    private lateinit var messageView: CustomTextView
    private lateinit var primaryButton: CustomButton
    private lateinit var contentLayout: View
    private lateinit var loadingView: LoadingProgressView
    private lateinit var webContainer: ViewGroup
    /**
     * Public because BrandConnectedBackPressedCallback reads its progress bar. It is set only in
     * onCreateView, so it must not be read before the view exists.
     */
    lateinit var fragmentBrandConnectedBinding: FragmentConnectedWebViewBinding

    /**
     * Stays null until the first showState. While it is null or NotLoggedIn, a press of the
     * primary button does nothing.
     */
    private var state: ConnectedState? = null
    /**
     * Every backend result is posted through this handler, so view updates happen on the main
     * looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_brand_connected, container, false)
        titleView = view.findViewById(R.id.brand_connected_title)
        descriptionView = view.findViewById(R.id.brand_connected_description)
        messageView = view.findViewById(R.id.brand_connected_message)
        primaryButton = view.findViewById(R.id.brand_connected_primary_button)
        contentLayout = view.findViewById(R.id.connected_sub_panel)
        loadingView = view.findViewById(R.id.loading_layout)
        webContainer = view.findViewById(R.id.brand_connected_web_container)
        // Inflated with attachToParent true, so the web view lives inside webContainer, and the
        // web page shows or hides with that container's visibility.
        fragmentBrandConnectedBinding = FragmentConnectedWebViewBinding.inflate(inflater, webContainer, true)
        // Starts hidden, because the back callback ignores back presses whenever this bar is
        // visible.
        fragmentBrandConnectedBinding.progressBar.visibility = View.GONE
        fragmentBrandConnectedBinding.webView.webViewClient = AuthorizationClient()
        // Registered with the fragment as its lifecycle owner, so the callback is removed along
        // with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, BrandConnectedBackPressedCallback(this))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned here rather than in onCreateView. Every method that reaches sessionManager,
        // including customerId, must therefore run after this line.
        sessionManager = SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance())
        primaryButton.setOnClickListener { onPrimaryClicked() }

        val code = arguments?.getString(ARG_CODE)
        // After recreation the code is still in the arguments. Without the savedInstanceState
        // check, the same code would be sent again, so a restored screen only refreshes its state.
        if (savedInstanceState == null && !code.isNullOrEmpty()) {
            authorize(code)
        } else {
            updateConnectionState()
        }
    }

    /** Reads the customer (with its Nike details) from the backend and shows the state it is in. */
    fun updateConnectionState() {
        val context = requireContext()
        val customerId = customerId(context)
        // With no valid session, no request is made and the sign-in panel is shown directly.
        if (customerId == null) {
            showState(ConnectedState.NotLoggedIn())
            return
        }
        showLoading()
        // Both outcomes are handed to onMain, so they are applied on the main thread and dropped
        // if the view has gone.
        sessionManager.loadCart(context, customerId, object : ResultCallback<Customer2> {
            override fun onSuccess(customer: Customer2) {
                onMain {
                    showState(stateOf(customer))
                }
            }

            override fun onError(status: Int) {
                onMain {
                    showError(status)
                }
            }
        }, AppNetworkStatus(context))
    }

    private fun stateOf(customer: Customer2?): ConnectedState {
        val details = customer?.nikeConnectDetails
        // Only details reporting isConnected count as connected. A null customer or null details
        // falls into the not-connected case with a null URL, and pressing link then shows the
        // unavailable message.
        return if (details != null && details.isConnected) {
            ConnectedState.Connected()
        } else {
            ConnectedState.LoggedInNotConnected(details?.authorizeUrl, RETURN_URL)
        }
    }

    private fun customerId(context: Context): String? {
        // Needs both a valid session and a stored customer id; if either is missing, the result is
        // null.
        if (!sessionManager.hasValidSession(context)) return null
        return TokenStore.getInstance().getStoredCustomerId(context)
    }

    private fun onPrimaryClicked() {
        // The else branch covers both null and NotLoggedIn, for which showState hides the button
        // anyway.
        when (val current = state) {
            is ConnectedState.LoggedInNotConnected -> openAuthorization(current.authUrl)
            is ConnectedState.Connected -> disconnect()
            else -> return
        }
    }

    /** Opens Nike's sign-in page in the web view; it returns to [RETURN_URL] with the code [authorize] sends on. */
    private fun openAuthorization(authUrl: String?) {
        // Leaves the panel as it is and only adds a message, so the customer stays on the link
        // screen.
        if (authUrl.isNullOrEmpty()) {
            showMessage(getString(R.string.brand_connected_link_unavailable))
            return
        }
        // The content panel is swapped for the web container before loading, so the page and its
        // progress bar are what the customer sees.
        contentLayout.visibility = View.GONE
        webContainer.visibility = View.VISIBLE
        fragmentBrandConnectedBinding.webView.loadUrl(authUrl)
    }

    /** Leaves the sign-in page: [code] (from the return URL) is sent on, none shows the link failed. */
    private fun closeAuthorization(code: String?) {
        // Stops the return URL from loading as a page. It hides the progress bar directly instead
        // of waiting for onPageFinished, so back presses are accepted again.
        fragmentBrandConnectedBinding.webView.stopLoading()
        fragmentBrandConnectedBinding.progressBar.visibility = View.GONE
        webContainer.visibility = View.GONE
        // A present code goes on to authorize, which shows loading. A missing or empty code brings
        // back the panel with the link-failed message, and the state is not changed.
        if (!code.isNullOrEmpty()) {
            authorize(code)
        } else {
            contentLayout.visibility = View.VISIBLE
            showMessage(getString(R.string.brand_connected_link_failed))
        }
    }

    /** Shows the progress bar while a page of the sign-in loads and catches the return to [RETURN_URL]. */
    private inner class AuthorizationClient : WebViewClient() {
        /**
         * Returning true keeps the web view from navigating to the return URL; any other URL loads
         * normally.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return catchReturn(request.url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // Also checked when a page starts, so a return URL reaching this stage is handled
            // before the progress bar would be shown.
            if (catchReturn(Uri.parse(url))) return
            fragmentBrandConnectedBinding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            fragmentBrandConnectedBinding.progressBar.visibility = View.GONE
        }

        private fun catchReturn(url: Uri): Boolean {
            // This is a prefix match, so any query may follow RETURN_URL. For example, RETURN_URL
            // followed by "?code=xyz" calls closeAuthorization("xyz"), and with no code parameter
            // the value is null and the link fails.
            if (!url.toString().startsWith(RETURN_URL)) return false
            closeAuthorization(url.getQueryParameter("code"))
            return true
        }
    }

    private fun authorize(code: String) {
        val context = requireContext()
        val customerId = customerId(context)
        // Checked again here because the code may arrive from the activity's intent before any
        // state has been loaded.
        if (customerId == null) {
            showState(ConnectedState.NotLoggedIn())
            return
        }
        showLoading()
        // The request pairs the code with the same RETURN_URL that the sign-in page returned to.
        val request = NikeConnectRequest(code, RETURN_URL)
        sessionManager.signInAndSyncCart(context, request, customerId, object : ResultCallback<NikeConnectResponse2> {
            override fun onSuccess(response: NikeConnectResponse2) {
                onMain {
                    // The new state is read from the session manager's stored customer rather than
                    // from the response; if that customer is null, the screen shows not connected.
                    showState(stateOf(sessionManager.getCartOrNull()))
                    // This must come after showState, which hides the message view. A response
                    // that is not a success still refreshes the state but shows the failure text.
                    showMessage(getString(if (response.isSuccess) R.string.nike_connect_success else R.string.brand_connected_link_failed))
                }
            }

            override fun onError(status: Int) {
                onMain {
                    showError(status)
                }
            }
        }, AppNetworkStatus(context))
    }

    private fun disconnect() {
        val context = requireContext()
        val customerId = customerId(context)
        // Follows the same session check as authorize.
        if (customerId == null) {
            showState(ConnectedState.NotLoggedIn())
            return
        }
        showLoading()
        sessionManager.registerAndSyncCart(context, customerId, object : ResultCallback<NikeConnectResponse2> {
            override fun onSuccess(response: NikeConnectResponse2) {
                onMain {
                    // The state is redrawn first and the message shown second, for the same reason
                    // as in authorize.
                    showState(stateOf(sessionManager.getCartOrNull()))
                    showMessage(getString(if (response.isSuccess) R.string.nike_disconnect_success else R.string.brand_connected_unlink_failed))
                }
            }

            override fun onError(status: Int) {
                onMain {
                    showError(status)
                }
            }
        }, AppNetworkStatus(context))
    }

    /** Backend answers may arrive on the network thread: views are only touched on the main thread, while shown. */
    private fun onMain(block: () -> Unit) {
        // The block is always posted, even when already on the main thread, so it always runs
        // later. The check drops results that arrive after the fragment is detached or its view is
        // destroyed.
        mainHandler.post {
            if (isAdded && view != null) block()
        }
    }

    private fun showLoading() {
        // Leaves state unchanged, so the primary button keeps its meaning once the content panel
        // returns.
        loadingView.visibility = View.VISIBLE
        contentLayout.visibility = View.GONE
    }

    private fun showState(newState: ConnectedState) {
        state = newState
        loadingView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        // Every state change clears the message, which is why callers show their message after
        // calling showState.
        messageView.visibility = View.GONE
        when (newState) {
            is ConnectedState.NotLoggedIn -> {
                titleView.setText(R.string.brand_connected_sign_in_title)
                descriptionView.setText(R.string.brand_connected_sign_in_description)
                primaryButton.visibility = View.GONE
            }
            is ConnectedState.LoggedInNotConnected -> {
                titleView.setText(R.string.connected_exclusive_nike_membership)
                descriptionView.setText(R.string.connected_exclusive_link_nike_membership)
                primaryButton.setText(R.string.brand_connected_link_button)
                primaryButton.visibility = View.VISIBLE
            }
            is ConnectedState.Connected -> {
                titleView.setText(R.string.connected_main_title)
                descriptionView.setText(R.string.connected_main_description)
                primaryButton.setText(R.string.brand_connected_unlink_button)
                primaryButton.visibility = View.VISIBLE
            }
        }
    }

    private fun showError(status: Int) {
        loadingView.visibility = View.GONE
        contentLayout.visibility = View.VISIBLE
        titleView.setText(R.string.error)
        // Status 1 selects the check_internet text, and any other status selects the generic
        // load-error text.
        descriptionView.setText(if (status == 1) R.string.check_internet else R.string.brand_connected_load_error)
        primaryButton.setText(R.string.brand_connected_retry_button)
        primaryButton.visibility = View.VISIBLE
        // Temporarily replaces the normal click handler. A retry first restores onPrimaryClicked
        // and then reloads; state keeps its value from before the error, so the button works as
        // before once the reload succeeds.
        primaryButton.setOnClickListener {
            primaryButton.setOnClickListener { onPrimaryClicked() }
            updateConnectionState()
        }
        messageView.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * The same prefix is used to match the activity's intent data, the web view's navigations
         * and the request sent with the code.
         */
        const val RETURN_URL = "shopapp://auth"
        private const val ARG_PARAMS = "params"
        private const val ARG_CODE = "code"

        /**
         * Either argument may be null. With a null or empty code, the fragment loads the current
         * state instead of authorizing.
         */
        fun newInstance(params: String?, code: String?): BrandConnectedFragment {
            val fragment = BrandConnectedFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_PARAMS, params)
                putString(ARG_CODE, code)
            }
            return fragment
        }
    }
}
