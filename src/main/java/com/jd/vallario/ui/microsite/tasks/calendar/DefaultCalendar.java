/*
 * Works on events through the calendar content provider. addEvent inserts a one-hour event into
 * the first calendar the provider lists and returns the new event's id. hasEvent and removeEvent
 * find that event again through the id kept on the entry. An id of -1 stands for no calendar or a
 * failed insert, and a missing event id makes the other two methods return false.
 */
package com.jd.vallario.ui.microsite.tasks.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.jd.vallario.ui.microsite.models.CalendarEntry;

import java.util.TimeZone;

/**
 * Adds, finds and removes the microsite's events in the device's first calendar (CalendarContract). An
 * entry's notes carry its start time in UTC milliseconds when given; otherwise the event starts now.
 */
public class DefaultCalendar implements Calendar {

    /**
     * 3,600,000 ms; every event gets this length.
     */
    private static final long ONE_HOUR = 60L * 60L * 1000L;

    /**
     * Takes the first row of an unfiltered query over all calendars, with no sort order given;
     * returns -1 when the cursor is null or empty. try-with-resources closes the cursor and skips
     * a null one.
     */
    private long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1L;
    }

    /**
     * For example, notes " 3600000 " trim to 3600000 and start one hour after the epoch, while
     * notes "Bring a coat" or null start the event now.
     */
    private long startOf(CalendarEntry entry) {
        String notes = entry.getNotes();
        if (notes != null) {
            try {
                return Long.parseLong(notes.trim());
            } catch (NumberFormatException ignored) {
                // not a time: the notes are plain text
            }
        }
        return System.currentTimeMillis();
    }

    @Override
    public long addEvent(Context context, CalendarEntry calendarEntry) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId == -1L) {
            return -1L;
        }
        long start = startOf(calendarEntry);
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, calendarEntry.getTitle());
        values.put(CalendarContract.Events.DESCRIPTION, calendarEntry.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, calendarEntry.getLocation());
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, start + ONE_HOUR);
        // DTSTART and DTEND are UTC milliseconds; the zone only says how the provider presents
        // them.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, values);
        // The new event's id is the last segment of the returned URI.
        return uri == null ? -1L : ContentUris.parseId(uri);
    }

    @Override
    public boolean removeEvent(Context c, CalendarEntry calendarEntry) {
        Long eventId = calendarEntry.getEventId();
        if (eventId == null) {
            return false;
        }
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        // True only when at least one row was deleted, so an id that is already gone gives false.
        return c.getContentResolver().delete(uri, null, null) > 0;
    }

    @Override
    public boolean hasEvent(Context c, CalendarEntry calendarEntry) {
        Long eventId = calendarEntry.getEventId();
        if (eventId == null) {
            return false;
        }
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        try (Cursor cursor = c.getContentResolver().query(uri, new String[]{CalendarContract.Events._ID}, null, null, null)) {
            // True when the lookup by id returns a row.
            return cursor != null && cursor.moveToFirst();
        }
    }
}
