/*
 * Connects a store selector view to the store repository and turns repository callbacks into view
 * updates. It registers itself with the view when built and again in start. With a filter,
 * loadStores fetches one store by the filter's client id and offers it as the choice.
 * loadStoresNear searches by location and category, then shows the first list or an empty state.
 * Each request sets loading on and clears it in both callbacks.
 */
package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist

import android.content.Context
import app.callback.ResultCallback
import app.logging.NetworkStatus2 as NetworkStatus
import app.mesh.FasciaConfig2 as FasciaConfig
import com.vallario.domain.entities.store.StoreDetails
import listeners.StoreListCallback
import repository.StoreRepository
import com.jd.vallario.ui.instoremode.InstoreFilter
import com.vallario.domain.entities.store.UserLocation

class StoreSelectorListPresenter(
    private val _view: `StoreSelectorListContract$View`,
    private val storeRepository: StoreRepository,
    private val fasciaConfig: FasciaConfig,
    private val instoreFilter: InstoreFilter?
) : `StoreSelectorListContract$Presenter` {

    init {
        _view.setPresenter(this)
    }

    override fun start() {
        _view.setPresenter(this)
    }

    val view: `StoreSelectorListContract$View`
        get() = _view

    /**
     * Passed to searchStores and returned by isLocationEnabled; starts false.
     */
    private var refresh = false

    override fun loadStores(context: Context, networkStatus: NetworkStatus) {
        // Without an instoreFilter no request is made, so loading is switched off at once.
        view.setLoading(instoreFilter != null)

        instoreFilter?.let { filter ->
            storeRepository.loadStoreDetails(
                context,
                networkStatus,
                filter.clientId, true, null,
                object : ResultCallback<StoreDetails?> {
                    override fun onSuccess(result: StoreDetails?) {
                        view.setLoading(false)
                        // A null result only clears loading; no store choice is shown.
                        if (result != null) {
                            view.showStoreChoice(result.name!!, result.storeID!!)
                        }
                    }

                    override fun onError(errorCode: Int) {
                        view.setLoading(false)
                    }
                })
        }
    }

    override fun loadStoresNear(
        context: Context, networkStatus: NetworkStatus,
        userLocation: UserLocation?, category: String?
    ) {
        view.setLoading(true)

        // A null category is sent as an empty string, because the private overload takes a
        // non-null String.
        if (category == null) {
            loadStores(context, networkStatus, "", userLocation)
        } else {
            loadStores(context, networkStatus, category, userLocation)
        }

    }

    private fun loadStores(context: Context, networkStatus: NetworkStatus, category: String, userLocation: UserLocation?) {
        // The refresh value is read when this call is made, so setRefreshing must run first to
        // affect it.
        storeRepository.searchStores(true, context, category, networkStatus, refresh, userLocation, object : StoreListCallback {
            override fun onStoresLoaded(
                list1: List<StoreDetails>?,
                list2: List<StoreDetails>?,
                deliveryStores: List<StoreDetails>?,
                collectStores: List<StoreDetails>?
            ) {
                view.setLoading(false)

                // Only the first list is used. A null list sets the empty state, while an empty
                // non-null list clears it.
                list1?.let {
                    if (list1.size > 5) {
                        view.showStores(list1)
                    } else {
                        view.showStores(list1)
                    }
                    view.setEmptyState(false)
                } ?: view.setEmptyState(true)
            }

            // Every error code is handled the same way: loading off, empty state on.
            override fun onError(errorCode: Int) {
                view.setLoading(false)
                view.setEmptyState(true)
            }
        })
    }

    fun setRefreshing(refresh: Boolean) {
        this.refresh = refresh

        // Only turning refresh on calls showMessage(null); turning it off leaves the message as it
        // is.
        if (refresh) {
            view.showMessage(null)
        }
    }

    override fun isLocationEnabled(): Boolean {
        return refresh
    }
}
