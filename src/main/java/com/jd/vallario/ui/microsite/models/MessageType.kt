/*
 * Lists the message IDs a microsite can send, and each enum value carries the string used in the
 * message.
 */
package com.jd.vallario.ui.microsite.models

enum class MessageType(val type: String) {
    OAUTH_GET("oauth-get"),
    OAUTH_REFRESH("oauth-refresh"),
    CLOSE("close"),
    SHARE("share"),
    SHARE_IMAGE("share-image"),
    EXTERNAL_URL("navigate-to-external"),
    ADD_TO_CALENDAR("calendar-event"),
    NOTIFICATION_SUBSCRIBE("notification-subscribe"),
    UNKNOWN("unknown");
    companion object {
        /**
         * Scans all values in order with an exact, case-sensitive comparison; any string that
         * matches none maps to UNKNOWN rather than failing.
         */
        fun fromValue(value: String): MessageType {
            for (type in values()) {
                if (type.type == value) {
                    return type
                }
            }
            return UNKNOWN
        }
    }
}
