/*
 * Turns a URL string that may lack a scheme into a view intent and hands it to whichever app can
 * show it, reporting the outcome as a Boolean. The single method normalises the text, checks it
 * against the platform web-URL pattern, parses it, then starts an activity from the application
 * context. Every failure along the way is logged and returns false. The two known launch
 * exceptions also send an analytics event carrying the URL.
 */
package com.selviren.mobile.sdk.core.natives.browser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Patterns
import application.AppContext
import component.AnalyticsEvent
import component.SdkComponent
import delegate.PropertyDelegate
import logging.Logger
import java.net.URISyntaxException

/**
 * Controller for opening external URLs.
 * @param parent The parent SDK component.
 */
internal class ExternalBrowserController(parent: SdkComponent?) : SdkComponent {

    override var parentComponent: SdkComponent? by PropertyDelegate(parent)

    /**
     * Opens an external URL in the browser.
     * @param url The URL to open.
     * @return `true` if the URL was successfully opened, `false` otherwise.
     */
    fun openExternalUrl(url: String?): Boolean {
        if (url != null) {
            val urlString = if (!url.contains("://")) {
                "https://$url"
            } else {
                url
            }
            // The check runs on the normalised string, but the error log shows the caller's
            // original input.
            if (!Patterns.WEB_URL.matcher(urlString).matches()) {
                Logger.error(this, "An invalid url was provided: $url")
                return false
            }
            // The return inside getOrElse is a non-local return from openExternalUrl, so a parse
            // failure ends the whole method with false.
            val uri = runCatching {
                Uri.parse(urlString)
            }.getOrElse {
                Logger.error(this, "Failed to parse url. Exception: ${it.message}")
                return false
            }
            // With no application context, the elvis branch logs and yields false. Otherwise fold
            // turns a started activity into true and any throwable into false.
            return AppContext.getApplication()?.let { context ->
                runCatching {
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        // Starting an activity from a non-activity context needs
                        // FLAG_ACTIVITY_NEW_TASK. The assignment replaces any other flags.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.also {
                        context.startActivity(it)
                    }
                }.fold(onSuccess = {
                    true
                }, onFailure = {
                    when (it) {
                        is ActivityNotFoundException -> {
                            // No installed app accepts ACTION_VIEW for this URI. The failure is
                            // logged and reported as externalActivityNotFound, with the URL as a
                            // parameter.
                            val errorMessage =
                                "ActivityNotFoundException was thrown when trying to resolve url for external browser. " +
                                        "error: ${it.message}"
                            Logger.error(this, "$errorMessage\nurl: $uri")
                            AnalyticsEvent.send(
                                from = this,
                                event = AnalyticsEvent.create(
                                    from = this,
                                    eventName = "externalActivityNotFound",
                                    message = errorMessage
                                ).withParams(
                                    mapOf("url" to uri.toString())
                                )
                            )
                        }

                        is URISyntaxException -> {
                            val errorMessage =
                                "URISyntaxException was thrown when trying to resolve url for external browser. " +
                                        "error: ${it.message}"
                            Logger.error(this, "$errorMessage\nurl: $uri")
                            AnalyticsEvent.send(
                                from = this,
                                event = AnalyticsEvent.create(
                                    from = this,
                                    eventName = "externalBrowserUriSyntaxException",
                                    message = errorMessage
                                ).withParams(
                                    mapOf("url" to uri.toString())
                                )
                            )
                        }

                        else -> {
                            // Any other throwable is only logged, sends no analytics event, and
                            // still results in false.
                            Logger.error(this, "Failed to open external activity when trying to resolve url ($uri) for external browser. error: ${it.message}")
                        }
                    }
                    false
                })
            } ?: run {
                Logger.error(this, "Failed to open external activity when trying to resolve url ($uri) for external browser. error: Application context is missing.")
                false
            }
        } else {
            // Only a null url reaches here; an empty string goes through the prefix and pattern
            // check instead.
            Logger.error(this, "Incorrect or missing url")
            return false
        }
    }
}
