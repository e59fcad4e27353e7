/*
 * Checks READ_CALENDAR and WRITE_CALENDAR separately with ContextCompat, and each check is true
 * only when that permission is granted. Neither method asks the user for the permission.
 */
package com.jd.vallario.ui.microsite.tasks.calendar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Answers from the runtime permissions the app holds for the device's calendar. */
public class DefaultCalendarPermissionsHandler implements CalendarPermissionsHandler {

    @Override
    public boolean hasReadPermission(Context c) {
        return ContextCompat.checkSelfPermission(c, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasWritePermission(Context c) {
        return ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }
}
