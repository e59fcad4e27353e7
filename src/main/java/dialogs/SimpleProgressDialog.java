package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A modal spinner shown while something is prepared (e.g. a story's assets downloading), and the message shown when
 * it fails.
 */
public final class SimpleProgressDialog {

    private SimpleProgressDialog() {
    }

    /** Shows the spinner and returns it, for the caller to dismiss when done. */
    public static Dialog build(Context context) {
        Dialog dialog = new Dialog(context);
        FrameLayout content = new FrameLayout(context);
        // 24dp in pixels: a density of 2.0 gives 48px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(content);
        // Back presses and outside touches don't close it. The caller must dismiss the returned
        // dialog, or it stays up.
        dialog.setCancelable(false);
        // Shown before returning, so the context must be one that can show windows, such as an
        // activity.
        dialog.show();
        return dialog;
    }

    /** Shows the message with an OK button. */
    public static void showMessage(Context context, String message) {
        // Uses the AppCompat builder, so the context needs an AppCompat theme.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> d.dismiss())
                .show();
    }
}
