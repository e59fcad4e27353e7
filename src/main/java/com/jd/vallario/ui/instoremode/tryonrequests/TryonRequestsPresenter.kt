/*
 * Presenter for the try-on requests screen. It polls the request list on a timer and resolves a
 * SKU through the barcode repository and then the product search. submitRequest starts polling at
 * once and repeats every REFRESH_RATE ms; each result either shows the requests with their count
 * or, on error, the empty state. loadRequests stops the polling. cancelRequest chains a barcode
 * lookup into a product load and turns loading off at every end point.
 */
package com.jd.vallario.ui.instoremode.tryonrequests

import app.barcode.BarcodeLookupResult
import app.callback.ResultCallback
import app.logging.AppNetworkStatus
import app.product.model.Product2 as Product
import app.storebarcode.StoreBarcodeRepository
import app.tryon.TryonRequest
import app.tryon.TryonResponse
import app.tryonrequest.TryonRequestRepository
import java.util.Timer
import java.util.TimerTask
import search.SearchController

class TryonRequestsPresenter(
    private val _view: `TryonRequestsContract$View`,
    private val tryonRequestRepository: TryonRequestRepository,
    private val storeBarcodeRepository: StoreBarcodeRepository,
    private val productRepository: SearchController
) : `TryonRequestsContract$Presenter` {

    init {
        _view.setPresenter(this)
    }

    override fun start() {
        _view.setPresenter(this)
    }

    val view: `TryonRequestsContract$View`
        get() = _view

    override fun loadRequests() {
        // Cancels both the task and the timer and nulls them, so no further fetch runs until
        // submitRequest schedules again.
        refreshTimer?.cancel()
        refreshTimer = null
        timer?.cancel()
        timer = null
    }

    override fun submitRequest(storeId: String?, userId: String?, networkStatus: AppNetworkStatus) {
        // Any earlier task and timer are cancelled first, so repeated calls leave a single
        // schedule. Because these fields live in the companion object, this also stops a schedule
        // started by another instance.
        refreshTimer?.cancel()
        timer?.cancel()
        refreshTimer = object : TimerTask() {
            override fun run() {
                // Runs on the Timer's own background thread, not the caller's thread.
                fetchRequests(storeId, userId, networkStatus)
            }
        }

        // A new Timer is created each time because a cancelled Timer cannot schedule again. Fixed
        // rate with delay 0 fetches now and then every 10000 ms.
        timer = Timer().also { it.scheduleAtFixedRate(refreshTimer, 0L, REFRESH_RATE.toLong()) }
    }

    override fun cancelRequest(sku: String, networkStatus: AppNetworkStatus) {
        view.setLoading(true)

        storeBarcodeRepository.lookupBarcode(sku, networkStatus, object : ResultCallback<BarcodeLookupResult?> {
            override fun onSuccess(result: BarcodeLookupResult?) {
                // A message from the lookup takes precedence and ends the flow. Otherwise a
                // missing barcode shows error 26, and a barcode goes on to the product load, which
                // keeps loading on until the load returns.
                val message = result?.message
                if (message != null) {
                    view.setLoading(false)
                    view.showMessage(message)
                    return
                }

                val barcode = result?.barcode
                if (barcode == null) {
                    view.setLoading(false)
                    view.showError(26)
                    return
                }
                loadProductByBarcode(barcode, networkStatus)
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
                view.showError(errorCode)
            }
        })
    }

    fun fetchRequests(storeId: String?, userId: String?, networkStatus: AppNetworkStatus) {
        tryonRequestRepository.fetchTryonRequests(storeId, userId, networkStatus, false, object : ResultCallback<TryonResponse?> {
            override fun onSuccess(result: TryonResponse?) {
                // A null result or a null list leaves the current display unchanged.
                result?.tryonRequests?.let { displayRequests(it) }
            }

            override fun onError(errorCode: Int) {
                dismissRequests()
            }
        })
    }

    companion object {
        // Polling interval in milliseconds
        private const val REFRESH_RATE = 10000

        // Shared by all presenter instances
        private var refreshTimer: TimerTask? = null

        private var timer: Timer? = null
    }

    private fun dismissRequests() {
        view.showEmptyState()
    }

    private fun loadProductByBarcode(barcode: String, networkStatus: AppNetworkStatus) {
        productRepository.loadProducts(networkStatus, barcode, object : ResultCallback<Product> {
            override fun onSuccess(result: Product) {
                view.setLoading(false)

                val sku = result.getSku()
                // A null or empty SKU gives error 26, the same code a failed product load shows.
                if (!sku.isNullOrEmpty()) {
                    view.showMessage(sku)
                } else {
                    view.showError(26)
                }
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
                view.showError(26)
            }
        })
    }

    private fun displayRequests(tryonRequests: List<TryonRequest>) {
        view.showRequests(tryonRequests)
        view.showRequestCount(tryonRequests.size)
    }
}
