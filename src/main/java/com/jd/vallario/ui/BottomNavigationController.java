/*
 * Maps bottom-navigation menu items to the fragment holder shown for each tab, through one shared
 * instance. Each call builds a new holder, so callers get a fresh fragment rather than a cached
 * one.
 */
package com.jd.vallario.ui;

import android.view.MenuItem;

import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MicrositeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.ShopFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.scotts.menswear.R;

public class BottomNavigationController {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BottomNavigationController instance = new BottomNavigationController();

    public static BottomNavigationController getInstance() {
        return instance;
    }

    /**
     * Matches on the item's id, not its title or position. An id outside these seven menu entries
     * yields null, so callers must handle that.
     */
    public BaseHomeFragment getFragmentForItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_home:
                return new HomeFragmentHolder();
            case R.id.menu_loyalty:
                return new LoyaltyFragmentHolder();
            case R.id.menu_shop:
                return new ShopFragmentHolder();
            case R.id.menu_wishlist:
                return new WishListFragmentHolder();
            case R.id.menu_more:
                return new MoreFragmentHolder();
            case R.id.menu_account:
                return new AccountFragmentHolder();
            case R.id.menu_microsite:
                return new MicrositeFragmentHolder();
        }
        // Reached for any menu id without a case above.
        return null;
    }
}
