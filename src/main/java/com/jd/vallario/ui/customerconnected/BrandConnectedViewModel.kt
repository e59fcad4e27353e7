/*
 * Drives a screen that links and unlinks the customer's account with a brand connection. It keeps
 * data-binding flags and LiveData events in step with the session's cached cart. Connect and
 * disconnect clicks only raise LiveData flags. authorize and disconnect do the actual work: each
 * checks connectivity, sets loading, calls the session manager with a callback and, on success,
 * calls refreshConnectionState and switches the tracker's opt-out. onProductsChanged may first
 * rewrite the cart without connected products before it disconnects.
 */
package com.jd.vallario.ui.customerconnected

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResultCallback
import app.cart.CartManager
import cart.model.Cart2
import cart.model.CartProduct
import com.scotts.menswear.R
import app.customer.SessionManager
import app.customer.TokenStore
import kotlinx.coroutines.launch
import app.data.model.Customer2
import com.vallario.domain.entities.customer.NikeConnectRequest
import app.data.model.NikeConnectResponse2
import app.logging.AppNetworkStatus
import app.tracking2.ProductTracker

/**
 * Both repositories are held for the ViewModel's lifetime and exposed through getters.
 * customerRepository is a var, but nothing here reassigns it.
 */
class BrandConnectedViewModel(
    private var customerRepository: SessionManager,
    private val cartRepository: CartManager
) : ViewModel() {
    /**
     * Click signals are set to true on each click and never reset here. LiveData dispatches every
     * setValue, even with an unchanged value, so each click reaches active observers.
     */
    private var connectRequested = MutableLiveData<Boolean>()
    private var disconnectRequested = MutableLiveData<Boolean>()
    private var cartUpdated = MutableLiveData<Boolean>()
    /**
     * Only updateConnectionState sets this. refreshConnectionState instead drives the
     * showNotConnected and showConnected flags, so connection state is reported through two
     * separate channels.
     */
    private var connectionState = MutableLiveData<BrandConnectedFragment.ConnectedState>()
    /**
     * Starts as null until first set. It is set true before each network call and false in every
     * callback branch.
     */
    private var loading = ObservableField<Boolean>()
    private var showNotConnected = ObservableField<Boolean>()
    private var showConnected = ObservableField<Boolean>()
    /**
     * Written with postValue, so callbacks on any thread deliver on the main thread. Several quick
     * posts before delivery collapse into the last one.
     */
    private var message = MutableLiveData<String>()
    private var cartCount = ObservableField<Int>(0)

    fun getCartRepository(): CartManager {
        return cartRepository
    }

    fun getCustomerRepository(): SessionManager {
        return customerRepository
    }

    fun getDisconnectRequested(): MutableLiveData<Boolean> {
        return disconnectRequested
    }

    fun getConnectRequested(): MutableLiveData<Boolean> {
        return connectRequested
    }

    fun getLoading(): ObservableField<Boolean> {
        return loading
    }

    fun getMessage(): MutableLiveData<String> {
        return message
    }

    fun getConnectionState(): MutableLiveData<BrandConnectedFragment.ConnectedState> = connectionState

    fun getCartUpdated(): MutableLiveData<Boolean> {
        return cartUpdated
    }

    fun authorize(code: String, context: Context, appNetworkStatus: AppNetworkStatus) {
        // When offline, the coroutine is skipped and only the check-internet text is posted;
        // loading is left untouched.
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                // This redirect is the same value passed as returnUrl to LoggedInNotConnected in
                // updateConnectionState.
                val request = NikeConnectRequest(code, redirectUrl = "shopapp://auth")
                customerRepository.signInAndSyncCart(context, request, customerRepository.getCustomerId(context), object :
                    ResultCallback<NikeConnectResponse2> {
                    override fun onSuccess(response: NikeConnectResponse2) {

                        // copyCart is called again for each check rather than cached. The success
                        // text appears only if the cart now reports connected, but refresh and
                        // tracker updates run whenever the details exist.
                        if (response.isSuccess &&
                            customerRepository.copyCart() != null &&
                            (customerRepository.copyCart().nikeConnectDetails != null)
                        ) {
                            if (customerRepository.copyCart().nikeConnectDetails.isConnected) {
                                message.postValue(context.getString(R.string.nike_connect_success))
                            }
                            refreshConnectionState(context)
                            ProductTracker.getInstance().startSession(context)
                            ProductTracker.getInstance().resetCategoryState()
                            // Connecting opts the tracker out; disconnect reverses this with
                            // setOptOut(false).
                            ProductTracker.getInstance().setOptOut(true)
                        }
                        // This runs on every success callback, including one whose response
                        // reports failure, so the spinner always clears.
                        loading.set(false)
                    }

                    override fun onError(errorCode: Int) {
                        loading.set(false)
                        // Only error code 110 triggers reloadCustomerData, which posts connect or
                        // disconnect text based on freshly loaded data. Any other code just clears
                        // loading.
                        if (errorCode == 110) {
                            reloadCustomerData(context, appNetworkStatus)
                        }
                    }
                }, appNetworkStatus)
            }
        } else {
            val msg = context.getString(R.string.check_internet)
            message.postValue(msg)
        }
    }

    fun updateConnectionState(context: Context) {
        val id = customerRepository.getCustomerId(context)

        if (id == null) {
            // Uses setValue, so updateConnectionState must run on the main thread.
            connectionState.setValue(BrandConnectedFragment.ConnectedState.NotLoggedIn())
        } else {
            // The not-connected state requires a valid session. With an invalid session this falls
            // through to the next branch, which can still emit Connected from cached details.
            if (customerRepository.hasValidSession(context) &&
                customerRepository.copyCart() != null &&
                customerRepository.copyCart().nikeConnectDetails != null &&
                !customerRepository.copyCart().nikeConnectDetails.isConnected
            ) {
                connectionState.setValue(
                    BrandConnectedFragment.ConnectedState.LoggedInNotConnected(
                        authUrl = customerRepository.copyCart().nikeConnectDetails.authorizeUrl,
                        returnUrl = "shopapp://auth"
                    )
                )
            } else if (customerRepository.copyCart() != null) {
                // If the details are missing, or the session is invalid and the details show not
                // connected, connectionState keeps its previous value.
                if (customerRepository.copyCart().nikeConnectDetails != null) {
                    if (customerRepository.copyCart().nikeConnectDetails.isConnected) {
                        connectionState.setValue(BrandConnectedFragment.ConnectedState.Connected())
                    }
                }
            }
        }
    }

    fun disconnect(context: Context, appNetworkStatus: AppNetworkStatus) {
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                customerRepository.registerAndSyncCart(context, customerRepository.getCustomerId(context), object :
                    ResultCallback<NikeConnectResponse2> {
                    override fun onSuccess(response: NikeConnectResponse2) {

                        // Mirrors authorize: the success text is posted only if the cart now
                        // reports not connected, while refresh and tracker changes run whenever
                        // the details exist.
                        if (response.isSuccess &&
                            customerRepository.copyCart() != null &&
                            customerRepository.copyCart().nikeConnectDetails != null
                        ) {
                            if (customerRepository.copyCart().nikeConnectDetails.isConnected.not()) {
                                message.postValue(context.getString(R.string.nike_disconnect_success))
                            }
                            refreshConnectionState(context)
                            ProductTracker.getInstance().trackAppOpen()
                            ProductTracker.getInstance().setOptOut(false)
                        }

                        loading.set(false)
                    }

                    override fun onError(errorCode: Int) {
                        // Failure only clears loading; no message is posted and connection state
                        // is not refreshed.
                        loading.set(false)
                    }
                }, appNetworkStatus)
            }
        } else {
            val msg = context.getString(R.string.check_internet)
            message.postValue(msg)
        }
    }

    /**
     * The empty check uses the unfiltered list. For example, three products with one connected
     * product replace the cart with the other two, then disconnect after success. An empty list
     * disconnects immediately with no cart rewrite. If every product is connected, the filtered
     * list is empty and the cart is replaced with nothing.
     */
    fun onProductsChanged(products: List<CartProduct>, context: Context) {
        val filteredProducts = products.filterNot { it.isNikeConnectedProduct }
        if (products.isEmpty()) {
            disconnect(context = context, appNetworkStatus = AppNetworkStatus(context))
        } else {
            removeConnectedProductsFromCart(context, filteredProducts)
        }
    }

    fun getShowNotConnected(): ObservableField<Boolean> = showNotConnected

    fun getShowConnected(): ObservableField<Boolean> = showConnected

    private fun removeConnectedProductsFromCart(
        context: Context,
        products: List<CartProduct>
    ) {
        // Each step builds a fresh AppNetworkStatus from the context instead of receiving one as a
        // parameter.
        if (AppNetworkStatus(context).isOnline()) {
            viewModelScope.launch {
                loading.set(true)

                cartRepository.replaceItems(
                    context,
                    AppNetworkStatus(context),
                    object : ResultCallback<Cart2> {

                        override fun onSuccess(response: Cart2) {
                            loading.set(false)
                            // cartUpdated is raised before disconnect, which then runs its own
                            // online check and loading cycle.
                            cartUpdated.setValue(true)
                            disconnect(context, AppNetworkStatus(context))
                        }

                        // On failure disconnect is not attempted, so the account stays connected.
                        override fun onError(errorCode: Int) {
                            loading.set(false)

                        }
                    },
                    products
                )
            }
        } else {
            message.postValue(context.getString(R.string.check_internet))
        }
    }

    /**
     * The view argument is unused; the signature matches a data-binding click handler.
     */
    fun onConnectClicked(view: View) {
        connectRequested.setValue(true)
    }

    fun onDisconnectClicked(view: View) {
        disconnectRequested.setValue(true)
    }

    fun reloadCustomerData(context: Context, appNetworkStatus: AppNetworkStatus) {
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                // Fetches the customer again so the message reflects server state rather than the
                // cached cart.
                customerRepository.loadCart(context, customerRepository.getCustomerId(context), object : ResultCallback<Customer2> {
                    override fun onSuccess(response: Customer2) {
                        loading.set(false)
                        // Null details count as disconnected, so the disconnect text is shown.
                        if (response.nikeConnectDetails != null && response.nikeConnectDetails.isConnected) {
                            message.postValue(context.getString(R.string.nike_connect_success))
                        } else {
                            message.postValue(context.getString(R.string.nike_disconnect_success))
                        }
                        refreshConnectionState(context)
                    }

                    override fun onError(errorCode: Int) {
                        loading.set(false)
                    }

                }, appNetworkStatus)
            }
        } else {
            val msg = context.getString(R.string.check_internet)
            message.postValue(msg)
        }
    }

    /**
     * Sets the two visibility flags from the cached cart when possible, and otherwise from a
     * customer load. Nothing is decided when the session is invalid.
     */
    fun refreshConnectionState(context: Context) {
        val id = customerRepository.getCustomerId(context)

        if (id == null) {
            // Only showNotConnected is set here; showConnected keeps whatever value it had.
            showNotConnected.set(true)
        } else {
            // With an invalid session, neither flag nor loading changes.
            if (customerRepository.hasValidSession(context)) {
                val customer = customerRepository.getCartOrNull()

                if (customer?.nikeConnectDetails != null) {
                    // A not-connected account sets both flags false, so showNotConnected is false
                    // here too.
                    if (!customer.nikeConnectDetails.isConnected) {
                        showNotConnected.set(false)
                        showConnected.set(false)
                    } else {
                        showNotConnected.set(false)
                        showConnected.set(true)
                    }
                } else {
                    // No connection details cached yet, so fetch the customer first
                    loading.set(true)
                    // Uses the id from TokenStore instead of getCustomerId, unlike the other
                    // session calls here. Both flags stay as they were until the callback runs.
                    customerRepository.loadCartIfNeeded(context, TokenStore.getInstance().getStoredCustomerId(context),
                        object : ResultCallback<Customer2?> {
                            override fun onSuccess(customer: Customer2?) {
                                loading.set(false)
                                // A null customer sets only showNotConnected false and leaves
                                // showConnected unchanged.
                                if (customer != null) {
                                    if (customer.nikeConnectDetails != null &&
                                        !customer.nikeConnectDetails.isConnected
                                    ) {
                                        showNotConnected.set(false)
                                        showConnected.set(false)
                                    } else if (customer.nikeConnectDetails != null) {
                                        showNotConnected.set(false)
                                        showConnected.set(true)
                                    } else {
                                        showNotConnected.set(false)
                                        showConnected.set(false)
                                    }
                                } else {
                                    showNotConnected.set(false)
                                }
                            }

                            override fun onError(errorCode: Int) {
                                loading.set(false)
                                // On error showConnected is left unchanged, as in the
                                // null-customer case.
                                showNotConnected.set(false)
                            }
                        }, AppNetworkStatus(context) )
                }
            }
        }
    }
}
