/*
 * Receives JSON messages from a microsite, runs the matching task and publishes the task's reply
 * through two LiveData streams. handleMessage parses the text into a MicroSiteMessage and asks a
 * fresh MicroSiteTaskFactory for a task by messageId. It then hands the task a callback: replies
 * that carry a UI event go to uiEventBus, and all other replies go to microSiteMessage.
 */
package com.jd.vallario.ui.microsite

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.customer.TokenStore
import app.logging.ServiceFactory
import app.mesh.FasciaConfig2
import com.google.gson.Gson
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

class MicroSiteViewModel : ViewModel() {

    val microSiteMessage: MutableLiveData<MicroSiteMessage> by lazy { MutableLiveData<MicroSiteMessage>() }
    val uiEventBus: MutableLiveData<UIEvents> by lazy { MutableLiveData<UIEvents>() }

    /**
     * Appends the channel as an extra query parameter, so micrositeLiveUrl must already contain a
     * query string; a URL ending "?id=1" with channel "app" becomes "?id=1&channel=app". The
     * channel is inserted as given.
     */
    fun buildChannelUrl(
        apiChannel: String,
        fasciaConfig: FasciaConfig2,
    ): String = "${fasciaConfig.micrositeLiveUrl}&channel=$apiChannel"

    enum class UIEvents {
        NAVIGATE_TO_HOME,
        REQUEST_CALENDAR_PERMISSIONS
    }

    fun handleMessage(json: String?, context: Context) {
        json?.let {
            val microSiteMessage = Gson().fromJson(it, MicroSiteMessage::class.java)
            microSiteMessage.messageId?.let { messageId ->
                val customerRepositoryUtils = TokenStore.getInstance()
                val customerRepository = ServiceFactory.createSessionProvider()
                val microSiteTaskFactory = MicroSiteTaskFactory(customerRepositoryUtils, customerRepository)
                val microSiteTask = microSiteTaskFactory.createTask(context, messageId)
                // postValue lets the task call back from any thread. A null JSON string, a null
                // messageId or an unmatched ID produce no reply.
                microSiteTask?.run(microSiteMessage, { response ->
                    response.event?.let {
                        uiEventBus.postValue(it)
                    } ?: this@MicroSiteViewModel.microSiteMessage.postValue(response)
                })
            }
        }
    }
}
