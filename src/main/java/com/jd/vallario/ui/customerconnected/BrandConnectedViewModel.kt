package com.jd.vallario.ui.customerconnected

import android.content.Context
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResultCallback
import app.cart.CartManager
import cartmodel.Cart
import cart.model.CartProduct
import com.scotts.menswear.R
import app.customer.SessionManager
import app.customer.TokenStore
import kotlinx.coroutines.launch
import model.Customer
import model.NikeConnectRequest
import model.NikeConnectResponse
import app.logging.AppNetworkStatus
import app.tracking2.ProductTracker

class BrandConnectedViewModel(
    private var customerRepository: SessionManager,
    private val cartRepository: CartManager
) : ViewModel() {
    private var connectRequested = MutableLiveData<Boolean>()
    private var disconnectRequested = MutableLiveData<Boolean>()
    private var cartUpdated = MutableLiveData<Boolean>()
    private var connectionState = MutableLiveData<BrandConnectedFragment.ConnectedState>()
    private var loading = ObservableField<Boolean>()
    private var showNotConnected = ObservableField<Boolean>()
    private var showConnected = ObservableField<Boolean>()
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
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                val request = NikeConnectRequest(code, redirectUri = "shopapp://auth")
                customerRepository.signInAndSyncCart(context, request, customerRepository.currentCustomer().id, object :
                    ResultCallback<NikeConnectResponse> {
                    override fun onSuccess(response: NikeConnectResponse) {

                        if (response.isSuccess &&
                            customerRepository.copyCustomer() != null &&
                            (customerRepository.copyCustomer().nikeConnectDetails != null)
                        ) {
                            if (customerRepository.copyCustomer().nikeConnectDetails.isConnected) {
                                message.l(context.getString(R.string.nike_connect_success))
                            }
                            refreshConnectionState(context)
                            ProductTracker.getInstance().startSession(context)
                            ProductTracker.getInstance().resetCategoryState()
                            ProductTracker.getInstance().setOptOut(true)
                        }
                        loading.set(false)
                    }

                    override fun onError(errorCode: Int) {
                        loading.set(false)
                        if (errorCode == 110) {
                            reloadCustomerData(context, appNetworkStatus)
                        }
                    }
                }, appNetworkStatus)
            }
        } else {
            val msg = context.getString(R.string.check_internet)
            message.l(msg)
        }
    }

    fun updateConnectionState(context: Context) {
        val id = customerRepository.getCustomerId(context)

        if (id == null) {
            connectionState.j(BrandConnectedFragment.ConnectedState.NotLoggedIn())
        } else {
            if (customerRepository.hasValidSession(context) &&
                customerRepository.copyCustomer() != null &&
                customerRepository.copyCustomer().nikeConnectDetails != null &&
                !customerRepository.copyCustomer().nikeConnectDetails.isConnected
            ) {
                connectionState.j(
                    BrandConnectedFragment.ConnectedState.LoggedInNotConnected(
                        authUrl = customerRepository.copyCustomer().nikeConnectDetails.authUrl,
                        returnUrl = "shopapp://auth"
                    )
                )
            } else if (customerRepository.copyCustomer() != null) {
                if (customerRepository.copyCustomer().nikeConnectDetails != null) {
                    if (customerRepository.copyCustomer().nikeConnectDetails.isConnected) {
                        connectionState.j(BrandConnectedFragment.ConnectedState.Connected())
                    }
                }
            }
        }
    }

    fun disconnect(context: Context, appNetworkStatus: AppNetworkStatus) {
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                customerRepository.registerAndSyncCart(context, customerRepository.currentCustomer().id, object :
                    ResultCallback<NikeConnectResponse> {
                    override fun onSuccess(response: NikeConnectResponse) {

                        if (response.isSuccess &&
                            customerRepository.copyCustomer() != null &&
                            customerRepository.copyCustomer().nikeConnectDetails != null
                        ) {
                            if (customerRepository.copyCustomer().nikeConnectDetails.isConnected.not()) {
                                message.l(context.getString(R.string.nike_disconnect_success))
                            }
                            refreshConnectionState(context)
                            ProductTracker.getInstance().trackAppOpen()
                            ProductTracker.getInstance().setOptOut(false)
                        }

                        loading.set(false)
                    }

                    override fun onError(errorCode: Int) {
                        loading.set(false)
                    }
                }, appNetworkStatus)
            }
        } else {
            val msg = context.getString(R.string.check_internet)
            message.l(msg)
        }
    }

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
        if (AppNetworkStatus(context).isOnline()) {
            viewModelScope.launch {
                loading.set(true)

                cartRepository.replaceItems(
                    context = context,
                    appNetworkStatus = AppNetworkStatus(context),
                    callback = object : ResultCallback<Cart> {

                        override fun onSuccess(response: Cart) {
                            loading.set(false)
                            cartUpdated.j(true)
                            disconnect(context, AppNetworkStatus(context))
                        }

                        override fun onError(errorCode: Int) {
                            loading.set(false)

                        }
                    },
                    products = products
                )
            }
        } else {
            message.l(context.getString(R.string.check_internet))
        }
    }

    fun onConnectClicked(view: View) {
        disconnectRequested.j(true)
    }

    fun onDisconnectClicked(view: View) {
        connectRequested.j(true)
    }

    fun reloadCustomerData(context: Context, appNetworkStatus: AppNetworkStatus) {
        if (appNetworkStatus.isOnline()) {
            viewModelScope.launch {
                loading.set(true)
                customerRepository.loadCart(context, customerRepository.currentCustomer().id, object : ResultCallback<Customer> {
                    override fun onSuccess(response: Customer) {
                        loading.set(false)
                        if (response.nikeConnectDetails != null && response.nikeConnectDetails.isConnected) {
                            message.l(context.getString(R.string.nike_connect_success))
                        } else {
                            message.l(context.getString(R.string.nike_disconnect_success))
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
            message.l(msg)
        }
    }

    fun refreshConnectionState(context: Context) {
        val id = customerRepository.getCustomerId(context)

        if (id == null) {
            showNotConnected.set(true)
        } else {
            if (customerRepository.hasValidSession(context)) {
                val customer = customerRepository.currentCustomer()

                if (customer?.nikeConnectDetails != null) {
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
                    customerRepository.loadCartIfNeeded(context, TokenStore.getInstance().getStoredCustomerId(context),
                        object : ResultCallback<Customer?> {
                            override fun onSuccess(customer: Customer?) {
                                loading.set(false)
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
                                showNotConnected.set(false)
                            }
                        }, AppNetworkStatus(context) )
                }
            }
        }
    }
}
