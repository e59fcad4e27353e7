/*
 * Handles a tap on a side-menu row. A leaf row is routed by the level code ExpandableMenuModel
 * gave it. It goes through DeepLinkNavigator, starts GetTheLookActivity, or asks the
 * NavigationView to open a navigation or info page, and is then tracked as a menu entry. A group
 * row is toggled: an expanded one collapses, and otherwise an open group is closed before this one
 * expands. Each model change is reported to the NavigationView with its index, row count and
 * ExpandMode.
 */
package app.deeplink;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.scotts.menswear.R;

import app.catalog.CategoryNode;
import navigation.HomeNavigator;
import app.navigation.NavigationView;
import app.tracking2.EnhancedEcommerceTracker;
import app.tracking2.ProductTracker;

public class NavigationItemClickHandler {

    private final AppCompatActivity activity;

    private final HomeNavigator listener;

    private final NavigationView navigationView;

    private final ExpandableMenuModel menuModel;

    public NavigationItemClickHandler(AppCompatActivity activity, NavigationView navigationView, ExpandableMenuModel
            expandableMenuModel) {
        this.activity = activity;

        // The activity is cast here, so it must implement HomeNavigator.
        this.listener = (HomeNavigator) activity;

        this.navigationView = navigationView;
        menuModel = expandableMenuModel;
    }

    public void onItemClick(int position) {
        CategoryNode item = menuModel.getItem(position);

        DeepLinkNavigator dlNavigator = DeepLinkNavigator.getInstance();
        if (item.isLeaf()) {
            if (item.getLevel() == 4) { // custom

                // When listener is null, the break inside the home case is skipped and control
                // falls through to the accountmanager case.
                switch (item.getSlug()) {
                    case "home":
                        if (listener != null) {
                            listener.selectMenuItem(R.id.menu_home);
                            break;
                        }
                    case "accountmanager":
                        dlNavigator.openNavigationPosition(activity, position, item, listener, menuModel);
                        break;
                    default:
                        // Other custom slugs go through the same CUSTOM routing that banners use.
                        dlNavigator.routeByType(
                                activity, "CUSTOM",
                                item.getSlug(),
                                null,
                                true,
                                listener,
                                null, null
                        );
                        break;
                }
            } else if (item.getLevel() == 2) { // category
                String categorySlug = item.getSlug();
                dlNavigator.openProductListing(activity, categorySlug, null, item.getFilters(), null, false, null, false, true, null);
            } else if (item.getLevel() == 7) { // products
                String productsTarget = item.getSlug();
                dlNavigator.openProductListing(activity, null, null, item.getFilters(), productsTarget, false, null, false, true, null);
            } else if (item.getLevel() == 0) { // search
                String searchTarget = item.getSlug();
                dlNavigator.openProductListing(activity, null, null, item.getFilters(), searchTarget, false, null, false, true, null);
            }
            else if (item.getLevel() == 8 || item.getLevel() == 9) { // inspiration or inspiration collection
                Bundle bundle = new Bundle();
                if (item.getLevel() == 8) {
                    bundle.putString("inspirationID", item.getSlug());
                } else {
                    bundle.putString("inspirationCollectionID", item.getSlug());
                }
                Intent intent = new Intent(activity, GetTheLookActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (item.getLevel() == 3) { // navigation page
                // The row is collapsed first and the view refreshed with ExpandMode.NONE before
                // the navigation opens. Filters are passed in their string form, or as an empty
                // string when there are none.
                menuModel.collapse(position);
                navigationView.updateMenuItems(menuModel.indexOf(item), -1, ExpandableMenuModel.ExpandMode.NONE);
                String navigationSlug = item.getSlug();
                navigationView.openNavigation(navigationSlug, item.getFilters() != null ? item.getFilters().toString() : "", item.getLevel());
            } else if (item.getLevel() == 13) { // navigation slug
                String navigationSlug = item.getSlug();
                navigationView.openNavigation(navigationSlug, item.getFilters() != null ? item.getFilters().toString() : "", item.getLevel());
            } else if (item.getLevel() == 14) { // info page slug
                String infoPageSlug = item.getSlug();
                navigationView.openInfoPage(infoPageSlug, true);
            } else if (item.getLevel() == 6) {// product

                dlNavigator.routeByType(activity, "PRODUCT", item.getSlug(),
                        null, true, listener, null, null);


            } else if (item.getLevel() != 5) { // anything but "no link"

                dlNavigator.openNavigationPosition(activity, position, item, listener, menuModel);

            }


            // Tapping home closes every open group.
            if (item.getSlug().equalsIgnoreCase("home")) {
                menuModel.collapseAll();
                navigationView.updateMenuItems(menuModel.indexOf(item), -1, ExpandableMenuModel.ExpandMode.NONE);
            }
            // For example, slug "sale" with filters gives "sale + " followed by the filter list's
            // string form. The status entry uses subtitle and slug, such as "Men - sale".
            String leafName = item.getSlug();
            if (item.getFilters() != null)
                leafName = leafName + " + " + item.getFilters().toString();

            ProductTracker productTracker = ProductTracker.getInstance();

            productTracker.trackStatus(EnhancedEcommerceTracker.EntrySource.MENU, item.getSubtitle() + " - " + item.getSlug());
            productTracker.trackNavigation(item.getSubtitle(), leafName);
        } else {
            if (item.isExpanded()) {
                int[] ret = menuModel.collapse(menuModel.indexOf(item));
                navigationView.updateMenuItems(ret[0], ret[1], ExpandableMenuModel.ExpandMode.COLLAPSE);
            } else {
                // The check parentIndex > 0 leaves an open group at row 0 as it is. indexOf is
                // called again before expand because collapsing a group above this row shifts its
                // position.
                int parentIndex = menuModel.findParentIndex(menuModel.indexOf(item));
                if (parentIndex > 0) {
                    int[] ret = menuModel.collapse(parentIndex);
                    navigationView.updateMenuItems(ret[0], ret[1], ExpandableMenuModel.ExpandMode.COLLAPSE);
                }
                int[] ret = menuModel.expand(menuModel.indexOf(item));
                navigationView.updateMenuItems(ret[0], ret[1], ExpandableMenuModel.ExpandMode.EXPAND);
            }
            String nodePath = "";
            if (item.getFilters() != null)
                nodePath = item.getFilters().toString();
            navigationView.onCategoryToggled(item.getSubtitle(), nodePath);
            ProductTracker.getInstance().pushCategory(item.getSubtitle());
        }
    }
}
