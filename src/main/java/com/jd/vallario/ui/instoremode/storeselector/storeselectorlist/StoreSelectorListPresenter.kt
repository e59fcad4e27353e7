package com.jd.vallario.ui.instoremode.storeselector.storeselectorlist

import android.content.Context
import app.callback.ResultCallback
import app.logging.NetworkStatus
import app.mesh.FasciaConfig
import app.store.StoreDetails
import app.storelocator.StoreListCallback
import app.storelocator.StoreRepository
import com.jd.vallario.ui.instoremode.InstoreFilter
import com.privirio.meshcommercesdk.retrofit.model.store.UserLocation

class StoreSelectorListPresenter(
    private val _view: StoreSelectorListContract.View,
    private val storeRepository: StoreRepository,
    private val fasciaConfig: FasciaConfig,
    private val instoreFilter: InstoreFilter?
) : StoreSelectorListContract.Presenter {

    init {
        _view.setPresenter(this)
    }

    val view: StoreSelectorListContract.View
        get() = _view

    private var refresh = false

    override fun loadStores(context: Context, networkStatus: NetworkStatus) {
        view.setLoading(true)

        instoreFilter?.let { filter ->
            storeRepository.fetchStoreDetails(
                context,
                networkStatus,
                filter.clientId,
                object : ResultCallback<StoreDetails?> {
                    override fun onSuccess(result: StoreDetails?) {
                        view.setLoading(false)
                        if (result != null) {
                            view.showStoreChoice(result.storeId!!, result.name!!)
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

        if (category == null) {
            loadStores(context, networkStatus, "", userLocation)
        } else {
            loadStores(context, networkStatus, category, userLocation)
        }

    }

    private fun loadStores(context: Context, networkStatus: NetworkStatus, category: String, userLocation: UserLocation?) {
        storeRepository.fetchStores(true, context, category, networkStatus, refresh, userLocation, object : StoreListCallback {
            override fun onSuccess(
                list1: List<StoreDetails>?,
                list2: List<StoreDetails>?,
                deliveryStores: List<StoreDetails>?,
                collectStores: List<StoreDetails>?
            ) {
                view.setLoading(false)

                list1?.let {
                    if (list1.size > 5) {
                        view.showStores(list1)
                    } else {
                        view.showStores(list1)
                    }
                    view.setEmptyState(false)
                } ?: view.setEmptyState(true)
            }

            override fun onError(errorCode: Int) {
                view.setLoading(false)
                view.setEmptyState(true)
            }
        })
    }

    fun setRefreshing(refresh: Boolean) {
        this.refresh = refresh

        if (refresh) {
            view.showMessage(null)
        }
    }

    override fun isLocationEnabled(): Boolean {
        return refresh
    }
}
