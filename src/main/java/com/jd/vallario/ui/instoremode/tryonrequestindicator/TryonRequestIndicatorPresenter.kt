/*
 * Fetches the try-on requests for a store and user, and tells the indicator view either to show
 * their count or to hide itself. It registers with the view at construction and again on start.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator

import app.callback.ResultCallback
import app.logging.AppNetworkStatus
import app.tryon.TryonResponse
import app.tryonrequest.TryonRequestRepository

class TryonRequestIndicatorPresenter(
    private val _view: `TryonRequestIndicatorContract$View`,
    private val tryonRequestRepository: TryonRequestRepository
) : `TryonRequestIndicatorContract$Presenter` {

    init {
        _view.setPresenter(this)
    }

    override fun start() {
        _view.setPresenter(this)
    }

    val view: `TryonRequestIndicatorContract$View`
        get() = _view

    override fun requestTryon(storeId: String, userId: String, networkStatus: AppNetworkStatus) {
        tryonRequestRepository.fetchTryonRequests(storeId, userId, networkStatus, true, object : ResultCallback<TryonResponse?> {
            override fun onSuccess(result: TryonResponse?) {
                // A null result changes nothing. An empty list hides the indicator, and a list of,
                // say, 2 requests shows a countdown of 2. A failed fetch also hides the indicator.
                result?.let {
                    if (it.tryonRequests.isEmpty()) {
                        view.hideIndicator()
                    } else {
                        view.showCountdown(it.tryonRequests.size)
                    }
                }
            }

            override fun onError(errorCode: Int) {
                view.hideIndicator()
            }
        })
    }
}
