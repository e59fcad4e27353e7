/*
 * Ends the microsite session. When the message's data.active is true the customer is logged out
 * first, and in every case a NAVIGATE_TO_HOME event is posted back.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import app.customer.SessionManager
import com.jd.vallario.ui.microsite.MicroSiteViewModel
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

class CloseTask(
    private val context: Context,
    private val customerRepository: SessionManager
) : MicrositeTask {
    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        // A missing data object or a null active flag counts as false, so no logout happens.
        if (message.data?.active == true) {
            customerRepository.logout(context)
        }
        val microSiteMessage = MicroSiteMessage()
        microSiteMessage.event = MicroSiteViewModel.UIEvents.NAVIGATE_TO_HOME
        postPerform(microSiteMessage)
    }
}
