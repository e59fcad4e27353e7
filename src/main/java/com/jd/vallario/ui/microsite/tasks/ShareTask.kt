package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import android.content.Intent
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

/**
 * Opens the system share sheet with the text the microsite asks to share: the message's title as the
 * subject and its footer (the text or link) as the body.
 */
class ShareTask(private val context: Context) : MicrositeTask {

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        val data = message.data ?: return
        // The footer is used before the payload message, the reverse of ShareImageTask. If both
        // are null, nothing is shared.
        val text = data.footer ?: data.payload?.message ?: return
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, data.title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(sendIntent, data.title)
        // NEW_TASK is needed because the context need not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
