/*
 * Callbacks a menu screen implements to redraw a range of menu rows, open a category or an info
 * page, and react to a toggled category.
 */
package app.navigation;

import app.deeplink.ExpandableMenuModel;

/** The category menu screen that {@link app.deeplink.NavigationItemClickHandler} drives. */
public interface NavigationView {
    void updateMenuItems(int start, int count, ExpandableMenuModel.ExpandMode mode);

    void openNavigation(String slug, String filters, int level);

    void openInfoPage(String slug, boolean inApp);

    void onCategoryToggled(String category, String path);
}
