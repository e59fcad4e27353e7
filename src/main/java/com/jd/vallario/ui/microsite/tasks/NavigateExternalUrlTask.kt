/*
 * Opens a URL sent by the microsite in a Custom Tab with default tab settings.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.jd.vallario.ui.microsite.models.MicroSiteMessage

class NavigateExternalUrlTask(private val context: Context) : MicrositeTask {

    private fun openUrl(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        // The URL is read from data.startDate. If that is null nothing opens, and this task never
        // posts a reply through postPerform.
        message.data?.startDate?.let { stringUrl ->
            openUrl(stringUrl)
        }
    }
}
