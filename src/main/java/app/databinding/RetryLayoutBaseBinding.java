/*
 * Holds the retry button and view container of a retry layout, filled in by a subclass
 * constructor; it binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;

public abstract class RetryLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final CustomButton retryButton;
    @NonNull
    public final LinearLayout viewContainer;

    /**
     * localfieldCount goes straight up as the number of observable slots; RetryViewBinding passes
     * 0.
     */
    protected RetryLayoutBaseBinding(Object component, View root, int localfieldCount, CustomButton retryButton, LinearLayout viewContainer) {
        super(component, root, localfieldCount);


        this.retryButton = retryButton;
        this.viewContainer = viewContainer;
    }
}
