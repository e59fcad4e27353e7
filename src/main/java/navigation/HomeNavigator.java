package navigation;

import androidx.fragment.app.Fragment;

/** What the navigators ask of the screen that hosts the bottom navigation (MainActivity). */
public interface HomeNavigator {
    /**
     * Tells whether the bottom navigation has this item.
     */
    boolean isMenuItemAvailable(int menuItemId);

    void selectMenuItem(int menuItemId);

    void showFragment(Fragment fragment);
}
