/*
 * Hosts the wishlist screens outside the tab: WishListHomeFragment first, then a WishListFragment
 * pushed on the back stack when the home screen reports a chosen list through showMessage. Each
 * list fragment gets a newly built WishListPresenter, which is kept in a field for the size
 * dialog. A message line above the content shows sign-in and out-of-stock notes, and setRefreshing
 * pops the list and reloads the home lists.
 */
package com.jd.vallario.ui.wishlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.customer.SessionManager;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;

import catalog.product.ProductRepository2;

import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListPresenter;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomePresenter;
import com.scotts.menswear.R;

import search.SearchController;
import search.SearchState;

/**
 * The wishlists as a screen of their own (outside the wishlist tab): the lists, then one list; a size picked for
 * an item moves it to the basket. Its presenters are made as WishListFragmentHolder makes them.
 */
public class WishListActivity extends AppCompatActivity implements FragmentCallback {

    private static final String HOME_TAG = "wishListHomeFragment";
    private static final String LIST_TAG = "wishListFragment";

    private WishListHomeFragment homeFragment;
    /**
     * Null until a list is opened or restored, and showItemsDialog depends on it being set.
     */
    private WishListPresenter wishListPresenter;
    private TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.menu_wishlist);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new WishListNavigationClickListener(this));
        messageText = findViewById(R.id.wishlist_activity_message);

        // A fragment restored after recreation is reused and keeps its saved arguments, so
        // arguments are set only on a new one. The home presenter is rebuilt either way and is not
        // stored.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(HOME_TAG);
        homeFragment = existing instanceof WishListHomeFragment ? (WishListHomeFragment) existing : new WishListHomeFragment();
        if (existing == null) {
            Bundle args = new Bundle();
            args.putBoolean("createWishlistPopupFlag", false);
            homeFragment.setArguments(args);
        }
        new WishListHomePresenter(homeFragment, repository());
        // A list screen restored from the back stack also gets a new presenter, because the field
        // starts empty in this activity instance.
        Fragment list = getSupportFragmentManager().findFragmentByTag(LIST_TAG);
        if (list instanceof WishListFragment) {
            wishListPresenter = createListPresenter((WishListFragment) list);
        }
        // commitNow attaches the home fragment immediately. It cannot be combined with a back
        // stack entry, and this first screen needs none.
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, homeFragment, HOME_TAG)
                    .commitNow();
        }
    }

    private SearchRepository repository() {
        return SearchRepository.getInstance(this, WishListCache.getInstance(),
                WishListRemote.getInstance(getApplicationContext()), getString(R.string.wish_list_on_device_name));
    }

    private WishListPresenter createListPresenter(WishListFragment fragment) {
        // Whether the session is valid is read once here and fixed into the product repository
        // handed to the presenter.
        SessionManager session = ServiceFactory.createSessionProvider();
        return new WishListPresenter(fragment, repository(),
                SearchController.getInstance(
                        ProductRepository2.getInstance(getApplicationContext(), session.hasValidSession(getApplicationContext())),
                        SearchState.getInstance()),
                session, ServiceFactory.createClient());
    }

    /** The toolbar's back arrow: back from a list to the lists, or out of the screen. */
    void onNavigationClick() {
        // The back stack holds an entry only while a list is open, because only showMessage adds
        // one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void showEmptyState() {
        messageText.setText(R.string.wishlist_sign_in_from_account);
        messageText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String wishListId) {
        WishListFragment fragment = new WishListFragment();
        Bundle args = new Bundle();
        args.putString("wishListId", wishListId);
        fragment.setArguments(args);
        // The presenter is built before the fragment is committed, so it exists ahead of the
        // fragment's onViewCreated, which calls its presenter. commit is used instead of commitNow
        // because this transaction goes on the back stack.
        wishListPresenter = createListPresenter(fragment);
        messageText.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment, LIST_TAG)
                .addToBackStack(LIST_TAG)
                .commit();
    }

    @Override
    public void setSelected(Boolean booleanValue) {
        findViewById(R.id.content_frame).setEnabled(Boolean.TRUE.equals(booleanValue));
    }

    @Override
    public void showItemsDialog(String[] selectableItems, boolean[] selectedItems, String[] itemIds, Product2 model, String title) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.wishlist_choose_size)
                .setItems(selectableItems, (dialog, index) -> {
                    // Each dialog row is one size. When that row's flag is true, removeItem gets
                    // the row's id, the product's SKU, the size name and the current session
                    // state; a false flag only shows the out-of-stock note.
                    if (selectedItems[index]) {
                        wishListPresenter.removeItem(itemIds[index], model.getSku(), title, selectableItems[index], model,
                                ServiceFactory.createSessionProvider().hasValidSession(this), this);
                    } else {
                        messageText.setText(R.string.dialog_out_of_stock_message);
                        messageText.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Pops the list entry and everything above it to return to the lists. The home lists
        // reload only when refreshing is true.
        getSupportFragmentManager().popBackStack(LIST_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        homeFragment.refresh(refreshing);
    }
}
