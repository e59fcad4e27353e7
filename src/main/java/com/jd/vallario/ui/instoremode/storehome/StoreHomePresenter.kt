/*
 * Drives the in-store home screen: each public call starts an asynchronous repository request, and
 * its ResultCallback pushes the outcome back into the view contract. loadStoreDetails caches the
 * returned store so getStoreName can answer later. fetchStores falls back to a second lookup
 * through fetchProductByBarcode when the barcode service returns no SKU. loadStoreDetails and
 * fetchStores turn the view's loading state on, and every outcome, including the chained lookup,
 * turns it off. The presenter registers itself with the view when it is constructed and again in
 * start.
 */
package com.jd.vallario.ui.instoremode.storehome

import android.content.Context
import app.barcode.BarcodeLookupResult
import app.storebarcode.StoreBarcodeRepository as StoreBarcodeRepository2
import app.callback.ResultCallback
import app.customer.SessionManager
import app.logging.AppNetworkStatus
import order.model.OrderList
import app.orders.OrderTrackingRepository
import app.product.model.Product2
import search.SearchController
import app.instore.SizeLookup
import repository.StoreRepository
import com.vallario.domain.entities.store.StoreDetails as StoreDetails2
import app.tryon.TryonResponse
import app.tryonrequest.TryonRequestRepository
import java.util.Calendar

class StoreHomePresenter(

    val view: `StoreHomeContract$View`,
    private val storesRepository: StoreRepository,
    private val ordersRepository: OrderTrackingRepository,
    private val customerRepository: SessionManager,
    private val storeBarcodeRepository: StoreBarcodeRepository2,
    private val productRepository: SearchController,
    private val tryonRequestRepository: TryonRequestRepository

) : `StoreHomeContract$Presenter` {

    /**
     * Null until loadStoreDetails succeeds with a non-null store; getStoreName reads it.
     */
    private var store: StoreDetails2? = null
    /**
     * Second step of fetchStores: it clears the loading state left on by that call on every
     * outcome. A missing or empty SKU shows the same resource 26 as the failure path.
     */
    private fun fetchProductByBarcode(barcode: String?, networkStatus: AppNetworkStatus) {

        productRepository.loadProducts(
            networkStatus,
            barcode, object : ResultCallback<Product2> {
                override fun onSuccess(barcode: Product2) {
                    view.setLoading(false)
                    if (barcode.sku?.isNotEmpty() == true) {
                        view.showPhone(barcode.sku!!)
                    } else {
                        view.showCountRes(26)
                    }
                }

                override fun onError(stringResId: Int) {
                    view.setLoading(false)
                    view.showCountRes(26)
                }
            }
        )
    }

    override fun loadStoreDetails(
        storeId: String?,
        context: Context,
        networkStatus: AppNetworkStatus
    ) {
        view.setLoading(true)

        storesRepository.loadStoreDetails(
            context,
            networkStatus,
            storeId,
            false,
            null,
            object : ResultCallback<StoreDetails2?> {
                override fun onSuccess(response: StoreDetails2?) {

                    view.setLoading(false)

                    if (response != null) {
                        store = response
                        view.showMessage(response.name)
                        view.showOpeningHours(response)
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so on a Wednesday
                        // this passes 4.
                        view.showTitleRes(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
                        view.showStoreDetails(response)
                        view.showHeading(response.phone)
                        view.showStoreInfo(response.latitude, response.longitude)
                        view.showStoreName(response.name)
                        // Uses the requested storeId, not an id taken from the response.
                        SizeLookup.setStoreId(storeId)
                    } else {
                        // A null store and a failed request both end in hideEmptyState and leave
                        // the cached store unchanged.
                        view.hideEmptyState()
                    }
                }

                override fun onError(stringResId: Int) {
                    view.setLoading(false)
                    view.hideEmptyState()
                }
            })
    }

    override fun selectStore(
        context: Context,
        email: String?,
        networkStatus: AppNetworkStatus,
        token: String?,
        checkOrders: Boolean
    ) {
        // Skips the request unless orders are wanted and both the token and the email are present.
        if (checkOrders && token != null && email != null) {
            ordersRepository.loadSummary(networkStatus,
                token,
                email,
                object : ResultCallback<OrderList?> {
                    override fun onSuccess(response: OrderList?) {
                        // Three orders call showOrderCount(3), and exactly one order passes its
                        // clientID to showAddress. No orders, a null response or an error leave
                        // the view unchanged.
                        if (response != null && response.orders.isNotEmpty()) {
                            if (response.orders.size > 1) {
                                view.showOrderCount(response.orders.size)
                            } else {
                                view.showAddress(response.orders[0].clientID)
                            }
                        }
                    }

                    override fun onError(stringResId: Int) {

                    }
                },
                context)
        }
    }

    override fun updateStore(storeId: String, userId: String, networkStatus: AppNetworkStatus) {

        tryonRequestRepository.fetchTryonRequests(
            storeId,
            userId,
            networkStatus,
            false,
            object : ResultCallback<TryonResponse?> {
                override fun onSuccess(response: TryonResponse?) {
                    if (response != null) {
                        // An empty list shows the empty state. A null response or an error does
                        // nothing, and this method never touches the loading state.
                        if (response.tryonRequests.isEmpty()) {
                            view.showEmptyState()
                        } else {
                            view.showStores(response.tryonRequests)
                        }
                    }
                }

                override fun onError(stringResId: Int) {

                }
            })

    }

    override fun fetchStores(barcode: String, networkStatus: AppNetworkStatus) {

        view.setLoading(true)
        storeBarcodeRepository.lookupBarcode(
            barcode,
            networkStatus,
            object : ResultCallback<BarcodeLookupResult?> {
                override fun onSuccess(result: BarcodeLookupResult?) {
                    // A SKU from the barcode service is shown directly. Otherwise a product
                    // barcode triggers the product search, and with neither the lookup ends with
                    // resource 26.
                    if (result?.sku != null) {
                        view.setLoading(false)
                        view.showPhone(result.sku!!)
                    } else {
                        result?.productBarcode?.let { fetchProductByBarcode(it, networkStatus) }
                            ?: run {
                                view.setLoading(false)
                                view.showCountRes(26)
                            }
                    }
                }

                override fun onError(stringResId: Int) {
                    view.setLoading(false)
                    // Unlike the not-found branches, a failure shows whatever string resource id
                    // the repository reported.
                    view.showCountRes(stringResId)
                }
            })
    }

    override fun getStoreName(): String? = store?.name

    /**
     * This method and getStoreAddress both delegate to the session manager with the given context.
     */
    override fun isStoreOpen(context: Context): Boolean =
        customerRepository.hasValidSession(context)

    override fun getStoreAddress(context: Context?): String =
        customerRepository.getCustomerId(context)

    override fun start() {
        view.setPresenter(this)
    }

    init {

        // Registers with the view as soon as the presenter is built; start repeats the same
        // registration.
        view.setPresenter(this)
    }
}
