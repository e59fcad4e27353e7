/*
 * Holds the side menu as a flat list of the rows currently shown, built from a tree of category
 * nodes. The constructor turns each top-level MenuItem2 into a CategoryNode, recursing into its
 * children and recording a level code for its navigation type and its nesting depth. expand
 * inserts a node's children directly after it, and collapse removes every row shown beneath it.
 * Both return an index and a row count for the view. createFragment maps a row's level code to the
 * fragment that displays it.
 */
package app.deeplink;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.ArrayList;
import java.util.List;

import app.catalog.CategoryNode;
import app.config.MenuItem2;
import app.config.NavigationTarget;
import app.mesh.FeatureFlags;
import app.tracking2.ProductTracker;

public class ExpandableMenuModel {

    /**
     * Only the rows currently shown, in display order: top-level nodes plus the children of
     * expanded nodes.
     */
    private ArrayList<CategoryNode> items = new ArrayList<>();

    /**
     * Depth given to nodes as they are built: 1 for top-level items, raised while recursing into
     * children and restored afterwards.
     */
    private int nestingDepth;

    /**
     * An opaque Parcelable kept for callers; the model itself never reads it.
     */
    private Parcelable savedState;

    /**
     * Items that buildItem rejects are left out, so row positions need not match positions in the
     * source list.
     */
    public ExpandableMenuModel(List<MenuItem2> items) {
        this.items.clear();
        nestingDepth = 1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                CategoryNode item = buildItem(items.get(i));
                if (item != null) {
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * Recursively builds a tree.
     *
     * @param item The menu item at the current tree level you are on
     * @return Node object that maps to the menu item, or null if the item is skipped
     */
    private CategoryNode buildItem(Object item) {
        if (item == null) {
            return null;
        }

        if (item instanceof MenuItem2) {
            MenuItem2 categoryItem = (MenuItem2) item;
            // stays -1 when the item has no navigation
            int level = -1;
            String slug = "";
            String subTitle = categoryItem.getNavigationName();
            String title = categoryItem.getName();
            String iconUrl;
            if (categoryItem.getIcon() != null) {
                iconUrl = categoryItem.getIcon().getUrl();
            } else {
                iconUrl = "";
            }
            // A non-null children list, even an empty one, makes the node a group rather than a
            // leaf.
            boolean isLeaf = true;
            List<MenuItem2> itemList = null;

            if (categoryItem.getChildren() != null) {
                itemList = categoryItem.getChildren();
                isLeaf = false;
            }

            List<String> breadCrumbs = null;

            if (categoryItem.getStyles() != null && !categoryItem.getStyles().isEmpty()) {
                breadCrumbs = categoryItem.getStyles();
            }

            // A null premium flag counts as false.
            boolean premium =
                    categoryItem.getOnlyForPremiumMembers() != null ? categoryItem.getOnlyForPremiumMembers() :
                            false;

            List<ProductFilter> properties = null;
            if (categoryItem.getNavigation() != null) {
                NavigationTarget nav = categoryItem.getNavigation();

                // NavigationItemClickHandler and createFragment switch on these level codes. NAV
                // and NAV_PAGE share code 3, and 12 marks an unknown type.
                switch (nav.getType()) {
                    case "SEARCH":
                        level = 0;
                        break;
                    case "LINK":
                        level = 10;
                        break;
                    case "IFRAME":
                        level = 11;
                        break;
                    case "CUSTOM":
                        level = 4;
                        break;
                    case "NO_LINK":
                        level = 5;
                        break;
                    case "NAV":
                        level = 3;
                        break;
                    case "NAVSLUG":
                        level = 13;
                        break;
                    case "INSPIRATION":
                        level = 8;
                        break;
                    case "INSPIRATION_COLLECTION":
                        level = 9;
                        break;
                    case "INFO_PAGE":
                        level = 1;
                        break;
                    case "INFO_PAGE_SLUG":
                        level = 14;
                        break;
                    case "CATEGORY":
                        level = 2;
                        break;
                    case "PRODUCT":
                        level = 6;
                        break;
                    case "PRODUCTS":
                        level = 7;
                        break;
                    case "NAV_PAGE":
                        level = 3;
                        break;
                    default:
                        // unknown navigation type
                        level = 12;
                        break;
                }

                slug = nav.getTarget();
                // An item targeting "instoremode" is dropped, along with its children, unless
                // in-store mode is on.
                if (isHiddenInStoreMode(slug)) return null;
                if (nav.getFilters() != null) {
                    properties = nav.getFilters();
                }
            }

            // items with an unknown navigation type are skipped
            if (level == 12) {
                return null;
            }

            CategoryNode node = new CategoryNode(title, "", level, subTitle, slug,
                    nestingDepth,
                    isLeaf,
                    iconUrl, properties, breadCrumbs, premium);
            if (itemList != null) {
                // Children are built one level deeper: a top-level item at depth 1 gives its
                // children depth 2 and its grandchildren depth 3. The decrement restores the depth
                // for the next sibling.
                nestingDepth++;

                for (int j = 0; j < itemList.size(); j++) {
                    CategoryNode childNode = buildItem(itemList.get(j));
                    if (childNode != null) {
                        node.addChild(childNode);
                    }
                }
                nestingDepth--;
            }

            return node;
        }
        return null;
    }

    /**
     * Given a parent node, counts how many expanded items that it sees.
     * This is used in {@link #collapse} to know how many items to remove
     * from the ArrayList.
     *
     * @param node the parent node
     * @return number of items you see as you go through this current expanded sub-tree
     */
    private int countVisibleItems(CategoryNode node) {
        if (node == null) {
            return 0;
        }

        // collapse before you count
        node.setExpanded(false);

        // Counts the node itself plus one row per child, recursing into expanded children, which
        // are collapsed as well. For example, three children where the second is expanded with two
        // children of its own gives 1 + 1 + 3 + 1 = 6.
        int count = 1;
        for (int i = 0; i < node.getChildCount(); i++) {
            CategoryNode child = node.getChild(i);

            if (child.isExpanded()) {
                count += countVisibleItems(child);
            } else {
                count += 1;
            }
        }

        // The tracked category path is cleared on every call, including the nested ones.
        ProductTracker.getInstance().clearCategoryPath();

        return count;
    }

    private boolean isHiddenInStoreMode(String slug) {
        return (!FeatureFlags.getInstance().isInstoreMode() && slug.equals("instoremode"));
    }

    /**
     * Expects the node at index to be expanded, since every one of its children is counted. With
     * the count of 6 from the example above, rows index+1 to index+5 are removed. The returned
     * pair is {index, count}, so the second value includes the parent row itself.
     */
    public int[] collapse(int index) {
        CategoryNode node = items.get(index);

        int count = countVisibleItems(node);

        // remove all the visible items below the parent
        items.subList(index + 1, index + count).clear();

        int[] ret = new int[2];
        ret[0] = index;
        ret[1] = count;
        return ret;
    }


    /**
     * Returns the first other row that is an expanded group whose order is at least this row's
     * order, or where either order is 0; returns -1 when none qualifies. The click handler uses it
     * to find an open group to close before expanding another.
     */
    public int findParentIndex(int index) {
        CategoryNode node = items.get(index);

        for (int i = 0; i < items.size(); i++) {
            CategoryNode parentNode = items.get(i);
            if ((i != index)
                    && ((parentNode.getOrder() >= node.getOrder())
                    || (node.getOrder() == 0)
                    || (parentNode.getOrder() == 0))
                    && (parentNode.isExpanded())
                    && (!parentNode.isLeaf())) {
                return i;
            }
        }
        return -1;
    }

    public Fragment createFragment(int position) {
        CategoryNode item = getItem(position);


        // Only these level codes get a fragment, and custom rows get one only for the
        // "accountmanager" slug; every other level yields null.
        switch (item.getLevel()) {
            case 4: // custom

                if (item.getSlug().equals("accountmanager"))
                    return new AccountFragmentHolder();
                return null;

            case 1: // info page
            case 14: // info page slug
                return new InfoPageFragment();

            case 10: // link
            case 11: // iframe
                return new WebViewFragment();

            case 13: // navigation slug
                return new HomePageFragment();
        }
        return null;
    }

    public ArrayList<CategoryNode> getItems() {
        return items;
    }

    public CategoryNode getItem(int position) {
        return items.get(position);
    }

    public int indexOf(CategoryNode item) {
        return items.indexOf(item);
    }

    public Parcelable getSavedState() {
        return savedState;
    }

    public void setSavedState(Parcelable savedState) {
        this.savedState = savedState;
    }

    /**
     * Marks the node expanded and inserts its children right after it, in order. For example, a
     * node at index 2 with three children fills rows 3 to 5, index2 ends at 6, and the result is
     * {2, 3}. The cast requires getChildren to return an ArrayList.
     */
    public int[] expand(int index) {
        int[] ret = new int[2];
        items.get(index).setExpanded(true);
        ArrayList<CategoryNode> childItems = (ArrayList<CategoryNode>) items.get(index).getChildren();
        int index2 = index + 1;
        for (CategoryNode i : childItems) {
            items.add(index2, i);
            index2++;
        }

        ret[0] = index;
        ret[1] = index2 - index - 1;

        return ret;
    }

    public void collapseAll() {
        // items.size() is reread on each pass because collapse shrinks the list. After row i
        // collapses, the next row is its next sibling, so the nested groups it removed are not
        // visited.
        for (int i = 0; i < items.size(); i++) {
            CategoryNode child = items.get(i);
            boolean expanded = child.isExpanded();
            if ((expanded) && (!child.isLeaf())) {
                collapse(i);
            }
        }
    }

    /**
     * Tells the view which change to show: rows inserted, rows removed, or neither.
     */
    public enum ExpandMode {
        EXPAND, COLLAPSE, NONE
    }
}
