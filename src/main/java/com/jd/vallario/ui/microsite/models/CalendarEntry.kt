/*
 * Holds one calendar entry exchanged with the microsite. Gson fills the read-only fields from the
 * incoming JSON and reads action from the "eventAction" key. CalendarEventTask writes eventId,
 * succeeded and failureReason before the entry is sent back.
 */
package com.jd.vallario.ui.microsite.models

import com.google.gson.annotations.SerializedName

class CalendarEntry {
    var eventId: Long? = null
    val title: String? = null
    val location: String? = null
    val description: String? = null
    val notes: String? = null
    @SerializedName("eventAction")
    val action: String? = null
    var succeeded: Boolean = false
    var failureReason: String? = null

    companion object
}
