/*
 * Shows the menu of an ExpandableMenuModel as a RecyclerView list, or an empty message while there
 * is no model or the host activity is not an AppCompatActivity. The model can arrive before or
 * after the view exists: setNavigationHost stores it, and either it or onCreateView builds the
 * list, whichever runs last with both in place. Each build creates a NavigationItemClickHandler
 * that is given this fragment as its NavigationView. The overrides below then turn an expand or
 * collapse into row animations, route to listings and info pages, and record category toggles for
 * tracking.
 */
package com.jd.vallario.ui.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.list.MenuListAdapter;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.scotts.menswear.R;

import app.deeplink.DeepLinkNavigator;
import app.deeplink.ExpandableMenuModel;
import app.deeplink.NavigationItemClickHandler;
import app.navigation.NavigationView;
import app.tracking2.ProductTracker;
import navigation.HomeNavigator;

/**
 * The shop tab's first screen: the store's category menu (the navigation the start loads), which expands and collapses
 * in place; a leaf opens its listing, page or link through {@link NavigationItemClickHandler}.
 */
public class NavigationFragment extends Fragment implements NavigationView {

    private ExpandableMenuModel menuModel;
    private RecyclerView list;
    private TextView emptyView;
    private RecyclerView.Adapter<?> adapter;

    /**
     * Before onCreateView the list is null, so the model is only stored and onCreateView builds
     * the list from it; after that, a new model rebuilds the list at once.
     */
    public void setNavigationHost(ExpandableMenuModel menuModel) {
        this.menuModel = menuModel;
        if (list != null) {
            showMenu();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation, container, false);
        list = root.findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        emptyView = root.findViewById(R.id.navigation_empty);
        showMenu();
        return root;
    }

    private void showMenu() {
        // The click handler needs an AppCompatActivity, so without one the empty message shows
        // even when a model is set.
        boolean hasMenu = menuModel != null && getActivity() instanceof AppCompatActivity;
        emptyView.setVisibility(hasMenu ? View.GONE : View.VISIBLE);
        list.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
        if (hasMenu) {
            // Each call makes a new adapter and click handler, replacing the earlier ones, so rows
            // from an old model do not stay on screen.
            adapter = createAdapter(menuModel,
                    new NavigationItemClickHandler((AppCompatActivity) getActivity(), this, menuModel));
            list.setAdapter(adapter);
        }
    }

    /** The list's adapter over the menu; a leaf or group click goes to {@code clickHandler}. */
    protected RecyclerView.Adapter<?> createAdapter(ExpandableMenuModel menuModel, NavigationItemClickHandler clickHandler) {
        return new MenuListAdapter(menuModel.getItems(), clickHandler, true);
    }

    @Override
    public void updateMenuItems(int start, int count, ExpandableMenuModel.ExpandMode mode) {
        // Until a menu has been shown there is no adapter, so updates that arrive earlier are
        // dropped.
        if (adapter == null) {
            return;
        }
        // start is the group's own row and its children follow it. For example, expanding the
        // group at row 3 with 2 children inserts rows 4 and 5 and redraws row 3, so its indicator
        // can change.
        if (mode == ExpandableMenuModel.ExpandMode.EXPAND && count > 0) {
            adapter.notifyItemRangeInserted(start + 1, count);
            adapter.notifyItemChanged(start);
        } else if (mode == ExpandableMenuModel.ExpandMode.COLLAPSE && count > 0) {
            adapter.notifyItemRangeRemoved(start + 1, count);
            adapter.notifyItemChanged(start);
        } else {
            // A zero count or any other mode gives no range to animate, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openNavigation(String slug, String filters, int level) {
        // The host is passed as HomeNavigator only when it implements it; otherwise null goes to
        // the router.
        DeepLinkNavigator.getInstance().routeByType(requireContext(), "NAV", slug, filters, true,
                getActivity() instanceof HomeNavigator ? (HomeNavigator) getActivity() : null, null, null);
    }

    @Override
    public void openInfoPage(String slug, boolean inApp) {
        InfoPageFragment page = new InfoPageFragment();
        DeepLinkNavigator.getInstance().applyFragmentArguments(page, "", slug, slug, null);
        // The page is shown only on the stack of a tab holder; under any other parent it is built
        // but not shown.
        if (getParentFragment() instanceof BaseHomeFragment) {
            ((BaseHomeFragment) getParentFragment()).showFragment(page, slug);
        }
    }

    @Override
    public void onCategoryToggled(String category, String path) {
        ProductTracker.getInstance().trackNavigation(category, path);
    }
}
