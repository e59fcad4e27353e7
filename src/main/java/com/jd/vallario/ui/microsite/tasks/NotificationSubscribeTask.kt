/*
 * Schedules local notifications requested by a microsite as AlarmManager alarms handled by
 * AlarmReceiver. A subscribe first cancels the alarms stored by the previous subscribe. It then
 * sets one alarm per notification, using its list index as the request code, replies with a
 * success message and saves the new list to DataStore. Saving the list is what lets the next
 * subscribe find and cancel these alarms, so the two steps must stay paired.
 */
package com.jd.vallario.ui.microsite.tasks

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.notification.AlarmReceiver
import com.jd.vallario.ui.microsite.notification.Notification
import com.jd.vallario.ui.microsite.utils.DataStore
import com.jd.vallario.ui.microsite.utils.MicrositeUtils
import java.util.Calendar

class NotificationSubscribeTask(private val context: Context) : MicrositeTask {

    private fun cancelAlarms(context: Context) {
        DataStore.getSavedNotifications(context)?.let { savedNotifications ->
            savedNotifications.forEachIndexed { index, notification ->
                val intent = Intent(context, AlarmReceiver::class.java)
                intent.putExtra("message", notification.message)
                // The request code is the index the notification had when it was scheduled, and
                // PendingIntent matching ignores extras. That rebuilds the same PendingIntent as
                // scheduleAlarm did, even without the action extra.
                val pendingIntent = PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_IMMUTABLE)
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(
                    pendingIntent
                )
                pendingIntent.cancel()
                Log.i("Alarm", "Cancelled:${notification.message}")
            }
            DataStore.saveNotifications(context, null)
        }
    }

    /**
     * The reply carries the ID NOTIFICATION_SUBSCRIBE, the same notification list that was
     * requested, and success equal to subscribed.
     */
    private fun buildSubscribeResponse(subscribed: Boolean, notifications: List<Notification>): MicroSiteMessage {
        val response = MicroSiteMessage()
        val responseData = Data()
        response.data = responseData
        responseData.notifications = notifications
        response.messageId = MessageType.NOTIFICATION_SUBSCRIBE.type
        responseData.success = subscribed
        if (!subscribed) {
            responseData.title = "not-subscribed"
        }
        return response
    }

    private fun saveNotifications(context: Context, json: String) {
        DataStore.saveNotifications(context, json)
    }

    private fun scheduleAlarm(
        context: Context,
        date: Calendar,
        message: String,
        action: String,
        uiCode: Int
    ) {
        val intent = Intent(context, AlarmReceiver::class.java)
        intent.putExtra("message", message)
        intent.putExtra("action", action)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_IMMUTABLE is required for new PendingIntents from API 31. The uiCode request code
        // keeps each notification's alarm distinct, because intents that differ only in extras
        // would otherwise share one PendingIntent.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            uiCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; a date already in the
        // past makes the alarm fire straight away.
        alarmManager.set(
            AlarmManager.RTC_WAKEUP,
            date.timeInMillis,
            pendingIntent
        )
        Log.i("Alarm", "Set alarm $message")
    }

    private fun subscribe(context: Context, notifications: List<Notification>): MicroSiteMessage {
        // Cancelling first means a subscribe replaces the previous schedule instead of adding to
        // it; an empty list therefore only clears the stored alarms.
        cancelAlarms(context)
        notifications.forEachIndexed { index, notification ->
            val calendar = MicrositeUtils.parseUtcCalendar(notification.date)
            val message = notification.message
            val actionJson = Gson().toJson(notification.action)
            scheduleAlarm(context, calendar, message, actionJson, index)
        }
        return buildSubscribeResponse(true, notifications)
    }

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        message.data?.notifications?.let { notifications ->
            val updatedMessage = subscribe(context, notifications)
            // The reply goes out before the list is saved, so the store still holds the old list
            // while postPerform runs.
            postPerform(updatedMessage)
            saveNotifications(context, Gson().toJson(notifications))
        }
    }

    companion object
}
