/*
 * Applies calendar changes requested by a microsite and reports the outcome of each one. run needs
 * both read and write calendar permission. With them, each entry is deleted, added or checked
 * through the Calendar, then marked with succeeded and a failure reason. The entries are gathered
 * into one reply tagged ADD_TO_CALENDAR. Without both permissions the reply is only a
 * REQUEST_CALENDAR_PERMISSIONS event, which the view model routes to its UI event stream.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.Context
import com.jd.vallario.ui.microsite.MicroSiteViewModel
import com.jd.vallario.ui.microsite.models.CalendarEntry
import com.jd.vallario.ui.microsite.models.Data
import com.jd.vallario.ui.microsite.models.MessageType
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import com.jd.vallario.ui.microsite.tasks.calendar.Calendar
import com.jd.vallario.ui.microsite.tasks.calendar.CalendarPermissionsHandler

class CalendarEventTask(
    private val context: Context,
    private val calendar: Calendar,
    private val permissionsHandler: CalendarPermissionsHandler
) : MicrositeTask {

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        // A message without calendarEntries gets no reply at all.
        message.data?.calendarEntries?.let { calendarEntries ->
            if (permissionsHandler.hasWritePermission(context) && permissionsHandler.hasReadPermission(context)) {
                val microSiteMessage = MicroSiteMessage()
                microSiteMessage.messageId = MessageType.ADD_TO_CALENDAR.type
                val responseData = Data()
                val responseEntries = mutableListOf<CalendarEntry>()
                microSiteMessage.data = responseData
                responseData.calendarEntries = responseEntries
                // The incoming entry objects are edited in place and sent back. Entries whose
                // action is not delete, add or edit are left out of the reply, so the returned
                // list can be empty.
                calendarEntries.forEach { calendarEntry ->
                    when (calendarEntry.action) {
                        "delete" -> {
                            val deleted = calendar.removeEvent(context, calendarEntry)
                            if (deleted) {
                                calendarEntry.succeeded = true
                            } else {
                                calendarEntry.succeeded = false
                                calendarEntry.failureReason = "manual-deletion"
                            }
                            responseEntries.add(calendarEntry)
                        }
                        "add" -> {
                            val eventId = calendar.addEvent(context, calendarEntry)
                            // addEvent signals failure with -1, which is reported as
                            // not-authorised; any other value is stored in eventId and returned to
                            // the microsite.
                            if (eventId != -1L) {
                                calendarEntry.succeeded = true
                                calendarEntry.eventId = eventId
                            } else {
                                calendarEntry.succeeded = false
                                calendarEntry.failureReason = "not-authorised"
                            }
                            responseEntries.add(calendarEntry)
                        }
                        "edit" -> {
                            // Edit changes nothing in the calendar; it only reports whether the
                            // event still exists, and gives manual-deletion when it does not.
                            val hasEvent = calendar.hasEvent(context, calendarEntry)
                            if (hasEvent) {
                                calendarEntry.succeeded = true
                            } else {
                                calendarEntry.succeeded = false
                                calendarEntry.failureReason = "manual-deletion"
                            }
                            responseEntries.add(calendarEntry)
                        }
                    }
                }

                // One reply covers the whole batch and is sent after every entry has been
                // processed.
                postPerform(microSiteMessage)

            } else {
                val microSiteMessage = MicroSiteMessage()
                microSiteMessage.event = MicroSiteViewModel.UIEvents.REQUEST_CALENDAR_PERMISSIONS
                postPerform(microSiteMessage)
            }
        }
    }
}
