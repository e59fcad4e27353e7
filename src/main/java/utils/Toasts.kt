package utils

import android.content.Context
import android.widget.Toast

/** Shows the message briefly over the current screen. */
fun Context.showToast(message: String) {
    // Call from a thread with a Looper, normally the main thread.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
