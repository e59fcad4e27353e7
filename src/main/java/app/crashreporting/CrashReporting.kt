package app.crashreporting

import app.util2.AppUtils

/**
 * Records [exception] with the app's crash reporting when [shouldRecord] is set (Kotlin callers' name for
 * [AppUtils.recordException]).
 */
fun recordException(exception: Exception, shouldRecord: Boolean) {
    // Both arguments are passed to AppUtils unchanged.
    AppUtils.recordException(exception, shouldRecord)
}
