package callback;

import android.view.View;

/**
 * Data binding's click listener for a bound view: hands the click to the binding with the view's source id (the
 * binding then calls the view model's handler for that view).
 */
public final class ClickHandler implements View.OnClickListener {

    /** The binding that handles the clicks of its views. */
    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    /**
     * Fixed per listener; it lets one binding callback tell its views apart.
     */
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // callback must not be null.
        callback.onClick(sourceId, view);
    }
}
