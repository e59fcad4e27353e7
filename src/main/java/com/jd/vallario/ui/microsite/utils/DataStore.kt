/*
 * Stores a list of Notification objects as one JSON string in the "launches_preferences" shared
 * preferences under the "notifications" key. saveNotifications writes the string it is given, and
 * getSavedNotifications reads it back and converts it with Gson.
 */
package com.jd.vallario.ui.microsite.utils

import android.content.Context
import android.content.SharedPreferences
import app.crashreporting.recordException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.vallario.ui.microsite.notification.Notification
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import org.json.JSONException

@Instrumented
object DataStore {

    /**
     * Get the saved notifications
     */
    fun getSavedNotifications(context: Context): MutableList<Notification>? {

        var notifications: MutableList<Notification>?
        val sharedPref: SharedPreferences =
                context.applicationContext.getSharedPreferences("launches_preferences", Context.MODE_PRIVATE)
        // This stays null if the read or conversion below throws a JSONException; that exception
        // is recorded rather than propagated.
        notifications = null
        try {
            // The TypeToken keeps the ArrayList<Notification> element type, so Gson builds
            // Notification objects rather than generic maps.
            val type = object : TypeToken<ArrayList<Notification>?>() {}.type
            val jsonNotifications = sharedPref.getString("notifications", "")
            notifications =
                    GsonInstrumentation.fromJson(Gson(), jsonNotifications, type)
        } catch (ex: JSONException) {
            recordException(ex, true)
        }
        return notifications
    }

    /**
     * Save the notifications
     *
     * @param notifications The notifications as JSON, stored only when not null
     */
    fun saveNotifications(context: Context, notifications: String?) {
        val editor: SharedPreferences.Editor =
                context.getSharedPreferences("launches_preferences", Context.MODE_PRIVATE).edit()
        // A null argument writes nothing, so the stored list is kept, but apply() still runs.
        notifications?.let {
            editor.putString("notifications", it)
        }
        editor.apply()
    }
}
