package host;

import com.jd.vallario.ui.MainActivity;

/**
 * Implemented by the activity that hosts the tab holders and their screens: lets a screen set the
 * title and the kind of action bar shown above it.
 */
public interface HostListener {

    /** Shows {@code title} in the host's toolbar. */
    void setTitle(String title);

    /** Switches the host's action bar to {@code actionBarType}. */
    void setActionBarType(MainActivity.ActionBarType actionBarType);

    /** Shows the title of the screen now on top (a message, a sub-page) in the host's toolbar. */
    default void setScreenTitle(String title) {
        // All three title defaults route to setTitle, so an implementation that overrides only
        // setTitle handles every name.
        setTitle(title);
    }

    /** Same as {@link #setTitle(String)}, the name some holders use. */
    default void setToolbarTitle(String title) {
        // Overriding one alias changes only the callers of that name.
        setTitle(title);
    }

    /** Same as {@link #setTitle(String)}, the name the microsite holder uses. */
    default void setActionBarTitle(String title) {
        setTitle(title);
    }

    /** Shows or hides the host's action bar ({@link android.view.View#VISIBLE}, {@link android.view.View#GONE}). */
    void setActionBarVisibility(int visibility);
}
