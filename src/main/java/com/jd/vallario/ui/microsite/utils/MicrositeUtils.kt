/*
 * Converts between UTC timestamp strings of the form yyyy-MM-ddTHH:mm:ss.000Z and Calendar or
 * epoch-millisecond values, using a UK-locale SimpleDateFormat fixed to UTC.
 */
package com.jd.vallario.ui.microsite.utils

import app.crashreporting.recordException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object MicrositeUtils {

    fun parseUtcCalendar(calenderString: String): Calendar {
        val calendar: Calendar = Calendar.getInstance()
        val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.UK).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        try {
            // The pattern matches ".000Z" literally, so only strings with zero milliseconds parse;
            // on failure the exception is recorded and the calendar keeps the current time.
            calendar.time = utcFormat.parse(calenderString)
        } catch (e: ParseException) {
            recordException(e, true)
        }
        return calendar
    }

    /**
     * Drops the milliseconds from [dateTime] by formatting and re-parsing it in UTC
     */
    fun normalizeToUtcMillis(dateTime: Long): Long {
        val sourceCalendar = Calendar.getInstance().apply {
            timeInMillis = dateTime
        }
        val sourceFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000Z'", Locale.UK).apply {
            calendar = sourceCalendar
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // Formatting keeps only whole seconds, and parsing the result back gives the start of that
        // second; for example, 5123 becomes 5000.
        val formatted = sourceFormat.format(sourceCalendar.time)
        val dateObject = sourceFormat.parse(formatted)
        return dateObject.time
    }
}
