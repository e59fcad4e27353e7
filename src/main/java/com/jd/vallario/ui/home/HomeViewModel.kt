/*
 * Loads home content from the repository and exposes it to the UI through LiveData for the content
 * and for error codes, plus an observable progress visibility. fetchHomeContent shows the progress
 * indicator, then collects the repository flow in viewModelScope; every emission, whether success
 * or failure, hides the indicator again. requestHomeContent is a separate path that fetches
 * snippets through the nav cache and sends each one to analytics.
 */
package com.jd.vallario.ui.home

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.callback.ResultCallback
import app.callback.Resource
import app.config.SnippetList
import app.config.Snippet
import app.logging.NetworkStatus2 as NetworkStatus
import app.mesh.FasciaConfig2 as FasciaConfig
import app.nav.NavCache
import app.nav.NavRemoteSource
import home.data.HomeContentRepository
import homecontent.HomeContent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HomeViewModel(private val homeContentRepository: HomeContentRepository) : ViewModel() {
    val homeContent = MutableLiveData<HomeContent>()
    val errorCode = MutableLiveData<Int>()
    /**
     * Starts as GONE, so no spinner shows before the first fetchHomeContent call.
     */
    val progressVisibility = ObservableField<Int>(View.GONE)

    fun fetchHomeContent(target: String, environment: String, country: String) {
        progressVisibility.set(View.VISIBLE)

        // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            val app = FasciaConfig.getInstance().appNameForContentEditor
            homeContentRepository.getHomeContents(app, target, country, environment).collect { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS ->
                    {
                        // A SUCCESS with null data keeps the previous homeContent but still hides
                        // progress.
                        val result = resource.data
                        result?.let { data ->
                            homeContent.value = data
                        }
                        progressVisibility.set(View.GONE)
                    }

                    else -> {
                        // Every status other than SUCCESS lands here; a null errorCode leaves the
                        // error LiveData unchanged.
                        resource.errorCode?.let {
                            errorCode.value = it
                        }
                        progressVisibility.set(View.GONE)
                    }
                }
            }
        }
    }

    private fun trackSnippets(snippets: List<Snippet>) {
        val analytics = Analytics.getInstance()
        for (snippet in snippets) {
            analytics.track(snippet)
        }
    }

    fun requestHomeContent(networkStatus: NetworkStatus) {
        val config = FasciaConfig.getInstance()
        with(config) {
            val remoteSource = NavRemoteSource.getInstance(config.storeId)
            val navCache = NavCache.getInstance(remoteSource)
            // Only the success callback has an effect: each snippet in the response is tracked one
            // by one.
            navCache.getSnippet(networkStatus, object : ResultCallback<SnippetList> {
                override fun onSuccess(response: SnippetList) {
                    val list = response.snippets
                    trackSnippets(list)
                }

                override fun onError(errorCode: Int) {}
            })
        }
    }

}
