/*
 * Maps the message ID that a microsite sends to the task that handles it, and builds a new task
 * object on each call. The ID is trimmed and matched against the MessageType values. Each known
 * type gets one task, built with the context. The token and session types also get the TokenStore
 * and SessionManager that this factory holds. An ID that matches nothing gives null, and callers
 * treat that as a message to ignore.
 */
package com.jd.vallario.ui.microsite

import android.content.Context
import app.customer.SessionManager
import app.customer.TokenStore
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.tasks.CalendarEventTask
import com.jd.vallario.ui.microsite.tasks.CloseTask
import com.jd.vallario.ui.microsite.tasks.MicrositeTask
import com.jd.vallario.ui.microsite.tasks.NavigateExternalUrlTask
import com.jd.vallario.ui.microsite.tasks.NotificationSubscribeTask
import com.jd.vallario.ui.microsite.tasks.OAuthGetTask
import com.jd.vallario.ui.microsite.tasks.OAuthRefreshTask
import com.jd.vallario.ui.microsite.tasks.ShareImageTask
import com.jd.vallario.ui.microsite.tasks.ShareTask
import com.jd.vallario.ui.microsite.tasks.calendar.DefaultCalendar
import com.jd.vallario.ui.microsite.tasks.calendar.DefaultCalendarPermissionsHandler

/**
 * Holds the token store and session manager passed to the tasks it builds; only the OAuth and
 * close tasks receive them.
 */
class MicroSiteTaskFactory(
    private val customerRepositoryUtils: TokenStore,
    private val customerRepository: SessionManager
) {
    fun createTask(
        context: Context,
        messageType: String
    ): MicrositeTask? {
        // Only surrounding whitespace is removed and matching stays case sensitive, so " close "
        // selects CLOSE while "Close" falls through to UNKNOWN.
        val messageTypeEnum = MessageType.fromValue(messageType.trim().toString())
        // The when covers every MessageType value without an else, so adding a value to the enum
        // fails to compile until a branch is added here.
        return when (messageTypeEnum) {
            MessageType.OAUTH_GET -> OAuthGetTask(context, customerRepositoryUtils)
            MessageType.OAUTH_REFRESH -> {
                OAuthRefreshTask(
                    context,
                    customerRepository,
                    customerRepositoryUtils
                )
            }
            MessageType.CLOSE -> CloseTask(context,customerRepository)
            MessageType.SHARE -> ShareTask(context)
            MessageType.SHARE_IMAGE -> ShareImageTask(context)
            MessageType.EXTERNAL_URL -> NavigateExternalUrlTask(context)
            MessageType.ADD_TO_CALENDAR -> CalendarEventTask(context, DefaultCalendar(), DefaultCalendarPermissionsHandler())
            MessageType.NOTIFICATION_SUBSCRIBE -> NotificationSubscribeTask(context)
            MessageType.UNKNOWN -> null
        }
    }
}
