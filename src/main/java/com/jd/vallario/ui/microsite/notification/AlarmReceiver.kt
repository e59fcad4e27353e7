/*
 * Turns a fired alarm broadcast into a notification that reopens the app at a microsite path.
 * onReceive reads the "message" and "action" extras that were set when the alarm was scheduled,
 * and takes data.path out of the action JSON. It wraps a MainActivity launch carrying that path in
 * a PendingIntent and posts it on the "LAUNCH_APP" channel. On Android O and later it creates that
 * channel first.
 */
package com.jd.vallario.ui.microsite.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.util2.AppUtils
import com.scotts.menswear.R
import com.jd.vallario.ui.MainActivity
import org.json.JSONException
import org.json.JSONObject

class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(
        context: Context,
        intent: Intent
    ) {
        // Without a message no notification is shown at all.
        val message = intent.getStringExtra("message") ?: return
        Log.i("Alarm", "Alarm received${message}")

        // The action extra is JSON shaped like {"data":{"path":...}}; if it is absent the alarm is
        // only logged.
        intent.getStringExtra("action")?.also { alarmAction ->
            val micrositePath = try {
                val jsonObject = JSONObject(alarmAction)
                jsonObject.getJSONObject("data").getString(KEY_PATH)
            } catch (e: JSONException) {
                // A malformed action is reported, and the notification is still shown, opening the
                // app with an empty microsite path.
                AppUtils.recordException(e, true)
                ""
            }
            val launchIntent = Intent(context, MainActivity::class.java).apply {
                putExtra("IS_MICROSITE_PATH", micrositePath)
                putExtra("IS_MICROSITE", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // Request code 5 is fixed and FLAG_UPDATE_CURRENT is set, so each alarm rewrites the
            // extras of one shared PendingIntent with its own path.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    5,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val CHANNEL_ID = "LAUNCH_APP"
            val builder = NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setSmallIcon(com.scotts.menswear.R.drawable.ic_notification)
                setContentTitle(context.getString(R.string.app_name))
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                setContentText(message)
            }

            // A fixed notification ID means each new alarm replaces the notification left by the
            // previous one instead of stacking.
            val launchID = 10101
            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                // Channels exist only from API 26; creating one whose ID already exists does not
                // add a second, so repeating it on every alarm is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(
                        NotificationChannel(
                            CHANNEL_ID,
                            "Launch notifications",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    )
                    builder.setChannelId(CHANNEL_ID)
                }
                notify(launchID, builder.build())
            }
        }
    }

    companion object {
        private const val KEY_PATH = "path"
    }
}
