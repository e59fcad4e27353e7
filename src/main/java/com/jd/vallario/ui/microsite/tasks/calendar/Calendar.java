/*
 * Contract for adding, removing and checking a CalendarEntry, with an Android Context on each
 * call.
 */
package com.jd.vallario.ui.microsite.tasks.calendar;

import android.content.Context;

import com.jd.vallario.ui.microsite.models.CalendarEntry;

public interface Calendar {
    /**
     * Add returns a long, while remove and has return booleans.
     */
    long addEvent(Context context, CalendarEntry calendarEntry) ;
    boolean removeEvent(Context c, CalendarEntry calendarEntry);
    boolean hasEvent(Context c, CalendarEntry calendarEntry);
}
