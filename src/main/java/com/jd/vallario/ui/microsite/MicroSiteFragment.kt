/*
 * Shows a channel microsite in a web view, but only while the customer has a session. onResume and
 * refresh check TokenStore. The first time a logged-in check finds the web view hidden, it shows
 * the web view and sets it up: a link filter, JavaScript and DOM storage, a bridge named "Android"
 * that forwards page messages to the view model, the channel page itself, and observers for
 * navigation, permission and outgoing-message events. Outgoing messages are sent back to the page
 * as JSON through mosaicBridge.postMessage. Logging out blanks and hides the view, so the next
 * login repeats the setup.
 */
package com.jd.vallario.ui.microsite

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WebViewBaseBinding
import app.mesh.FasciaConfig2 as FasciaConfig
import app.customer.TokenStore
import com.google.gson.Gson
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.scotts.menswear.R
import config.SessionInfo
import dagger.hilt.android.AndroidEntryPoint

@Instrumented
@AndroidEntryPoint
class MicroSiteFragment : Hilt_MicroSiteFragment(), ActionBarProperties {

    private val viewModel by viewModels<MicroSiteViewModel>()
    private lateinit var binding: WebViewBaseBinding

    /**
     * Registered when the fragment is constructed, because the Activity Result API only accepts
     * registrations made before the fragment reaches STARTED.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        onPermissionResult(result)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun handleLoggedInCustomer() {
        // The view model builds the URL from the session's channel and the fascia config. Only its
        // scheme and host are used to filter navigations.
        val channelUrl = viewModel.buildChannelUrl(SessionInfo.getInstance().mosaicApiChannel, FasciaConfig.getInstance())
        val channelUri = Uri.parse(channelUrl)
        binding.micrositeWebview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val target = request.url
                // Links with the same scheme and host as the channel URL stay in the web view. A
                // different host, or http where the channel uses https, opens in a Custom Tab and
                // is blocked here.
                if (target.scheme == channelUri.scheme && target.host == channelUri.host) return false
                CustomTabsIntent.Builder().build().launchUrl(requireContext(), target)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d("PAGE_FINISHED", "onPageFinished called")
            }
        }

        binding.micrositeWebview.settings.javaScriptEnabled = true
        binding.micrositeWebview.isFocusableInTouchMode = true

        binding.micrositeWebview.addJavascriptInterface(WebAppInterface(requireContext()), "Android")
        binding.micrositeWebview.settings.domStorageEnabled = true

// Enable Chrome DevTools debugging for debug builds only
        if (requireActivity().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.micrositeWebview.loadUrl(channelUrl)
        viewModel.uiEventBus.observe(viewLifecycleOwner) { event ->
            when(event){
                // Only acts when the parent is a BaseHomeFragment. Under any other parent the
                // event is ignored.
                MicroSiteViewModel.UIEvents.NAVIGATE_TO_HOME ->{
                    if(parentFragment is BaseHomeFragment){
                        (parentFragment as BaseHomeFragment).getNavigationListener()?.selectMenuItem(R.id.menu_home)
                    }
                }
                MicroSiteViewModel.UIEvents.REQUEST_CALENDAR_PERMISSIONS ->{
                    requestCalendarPermissions()
                }
                else -> Log.d("MicroSiteFragment", "invalid UI Event")
            }
        }
        viewModel.microSiteMessage.observe(viewLifecycleOwner) { message ->
            if(message.messageId != null){
                val jsonInput = Gson().toJson(message)
                postToBridge(jsonInput)
            }
        }
    }

    private fun updateLoginState() {
        val isLoggedIn = TokenStore.getInstance().hasSession(requireContext())
        if (isLoggedIn) {
            // Setup runs only when the view is GONE, which makes repeated onResume calls harmless
            // while it is shown. This relies on the layout starting the view as GONE and on logout
            // hiding it again.
            if (binding.micrositeWebview.visibility == View.GONE) {
                binding.micrositeWebview.isVisible = true
                handleLoggedInCustomer()
            }
        } else {
            // Loading a blank page drops the microsite content before the view is hidden.
            binding.micrositeWebview.loadUrl("about:blank")
            binding.micrositeWebview.isVisible = false
        }
    }

    private fun postToBridge(json: String){
        // The JSON is inserted directly as the argument, so the page receives an object literal
        // rather than a string.
        val jsCode = "mosaicBridge.postMessage($json);"
        // Queued on the web view so that evaluateJavascript runs on its UI thread.
        binding.micrositeWebview.post {
            binding.micrositeWebview.evaluateJavascript(jsCode, null)
        }

    }

    private fun requestCalendarPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
        )
    }

    private fun onPermissionResult(granted: Map<String, Boolean>) {
       //TODO: Handle permissions accordingly
    }

    /**
     * Returns true only when back was consumed by moving back in the web view's history. Otherwise
     * the host handles back.
     */
    override fun canNavigateBack(): Boolean {
        var ableToGoBack = false
        if (binding.micrositeWebview.canGoBack()) {
            binding.micrositeWebview.goBack()
            ableToGoBack = true
        }
        return ableToGoBack
    }

    override fun getActionBarFlags(): Int = 8

    override fun getActionBarType() = MainActivity.ActionBarType.MICROSITE

    override fun getTitle(): String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         binding = DataBindingUtil.inflate(inflater, R.layout.microsite_fragment, container, false)
            return binding.root
    }

    /**
     * Page scripts call this as Android.postMessage. WebView runs such methods on a background
     * thread, not the UI thread. Null messages are dropped.
     */
    inner class WebAppInterface(private val mContext: Context) {
        @JavascriptInterface
        fun postMessage(message: String?) {
            if (message != null) {
                Log.d("MicroSiteFragment", "MosaicBridge## $message")
                viewModel.handleMessage(message, requireContext())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateLoginState()
    }

    /**
     * Does nothing unless the fragment is added.
     */
    fun loadUrl(path: String) {
        if (isAdded) {
            binding.micrositeWebview.loadUrl(path)
        }
    }

    /**
     * Runs the same login check as onResume.
     */
    fun refresh(){
        updateLoginState()
    }

    companion object
}
