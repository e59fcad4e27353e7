/*
 * Contract with two boolean permission checks, read and write, each given a Context.
 */
package com.jd.vallario.ui.microsite.tasks.calendar;

import android.content.Context;

public interface CalendarPermissionsHandler {
    boolean hasReadPermission(Context c);
    boolean hasWritePermission(Context c);
}
