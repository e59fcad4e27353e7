package com.jd.vallario.ui.moremenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.list.MoreMenuAdapter;
import com.jd.vallario.ui.navigation.NavigationFragment;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.config.MenuItem2;
import app.deeplink.ExpandableMenuModel;
import app.deeplink.NavigationItemClickHandler;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;

/**
 * The "more" tab's first screen (bottom navigation type "more"): the store country's extra links of the more menu
 * (raw resource {@code more_menu}); "accountmanager" opens the account area in the tab, the others route through
 * {@link NavigationItemClickHandler} like the shop menu.
 */
public class MoreMenuFragment extends NavigationFragment implements MoreMenuContract$View, ActionBarProperties {

    private MoreMenuContract$Presenter presenter;
    private MoreMenuItemsListener itemsListener;
    private AccountFragmentUpdateListener menuListener;

    public void setItemsListener(MoreMenuItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    public void setMenuListener(AccountFragmentUpdateListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void setPresenter(MoreMenuContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            if (menuListener != null) {
                menuListener.setLoading(true);
            }
            // the presenter drops the in-store mode entry when asked to, i.e. when in-store mode is off
            presenter.onMenuItemSelected(requireContext(), FasciaConfig2.getInstance().getStoreCountryCode(),
                    R.raw.more_menu, !FeatureFlags.getInstance().isInstoreMode());
        }
    }

    @Override
    public void showMenuItems(List<? extends MenuItem2> navItems) {
        // Both listeners must be set before the view is created; if either is left null, its part
        // is skipped.
        if (menuListener != null) {
            menuListener.setLoading(false);
        }
        // The items are copied into a new list, so later changes to navItems do not reach the
        // menu.
        setNavigationHost(new ExpandableMenuModel(new ArrayList<>(navItems)));
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(ExpandableMenuModel menuModel, NavigationItemClickHandler clickHandler) {
        // If setItemsListener was never called, the adapter gets a null itemsListener.
        return new MoreMenuAdapter(menuModel.getItems(), clickHandler, itemsListener);
    }

    @Override
    public String getTitle() {
        // getString needs the fragment to be attached, so this returns null until it is added.
        return isAdded() ? getString(R.string.menu_more) : null;
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.DEFAULT;
    }

    @Override
    public int getActionBarFlags() {
        // No extra action bar flags.
        return 0;
    }
}
