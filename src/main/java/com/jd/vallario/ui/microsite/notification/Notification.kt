package com.jd.vallario.ui.microsite.notification

/**
 * A reminder the microsite asks the app to schedule: [message] is shown at [date] (UTC, ISO 8601) and
 * tapping it performs [action] (which opens a microsite path).
 */
class Notification {
    /**
     * These are empty strings rather than null until set; action may stay null.
     */
    var date: String = ""
    var message: String = ""
    var action: Map<String, Any?>? = null
}
