package com.jd.vallario.ui.navigationcontainers;

import com.jd.vallario.ui.MainActivity;

/**
 * Interface that container fragments implement to describe their action bar.
 */
public interface ActionBarProperties {

    /**
     * Main title to be displayed when this is the current fragment.
     */
    String getTitle();

    /**
     * State of the visible action bar when this is the current fragment.
     */
    MainActivity.ActionBarType getActionBarType();

    /**
     * If there are multiple screens displayed within the current container, are back buttons
     * displayable in their respective toolbar?
     */
    default boolean canNavigateBack() {
        // Default true: a screen has to override this to hide its back button.
        return true;
    }

    /**
     * Any combination of flags that describe the behaviour of associated actionbar for this view.
     */
    int getActionBarFlags();

    /** The action bar mode of the screen: by default its flags. */
    default int getActionBarMode() {
        // Overriding only getActionBarFlags also changes this mode.
        return getActionBarFlags();
    }

    /** The visibility the host gives its action bar while this screen shows. */
    default int getActionBarVisibility() {
        return android.view.View.VISIBLE;
    }

    /** Whether the host's action bar reacts (title, up button) while this screen shows. */
    default boolean isActionBarEnabled() {
        return true;
    }
}
