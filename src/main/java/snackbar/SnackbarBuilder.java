package snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Shows a message in a snackbar at the bottom of the given view. */
public class SnackbarBuilder {
    private final Context context;

    public SnackbarBuilder(Context context) {
        this.context = context;
    }

    /** Shows {@code message} in {@code anchor}, for long when {@code indefinite}, lifted by {@code bottomMargin} px. */
    public Snackbar show(String message, View anchor, boolean indefinite, int bottomMargin) {
        return show(message, anchor, indefinite, bottomMargin, false);
    }

    /** The same, with the error colour when {@code isError}. */
    public Snackbar show(String message, View anchor, boolean indefinite, int bottomMargin, boolean isError) {
        // anchor must sit in a view hierarchy; make looks upward from it for a parent to show in.
        Snackbar snackbar = Snackbar.make(anchor, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // A negative translation lifts the bar by bottomMargin pixels without changing its layout
        // bounds.
        view.setTranslationY(-bottomMargin);
        if (isError) {
            view.setBackgroundColor(Color.rgb(0xD0, 0x02, 0x1B));
        }
        snackbar.show();
        return snackbar;
    }
}
