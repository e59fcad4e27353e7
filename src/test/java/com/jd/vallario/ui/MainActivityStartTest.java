/*
 * Launches MainActivity under Robolectric against a MeshStubServer, which LegacyCore starts before
 * each test and resets after it. Each test checks what the launch fetches and which screen it
 * shows. Results are read three ways: the server's request lines, through requested;
 * MainActivity's views and current fragment; and the intents Robolectric records without running
 * them. Because recorded intents never start, tests that follow a link into another screen build
 * that Activity themselves from the intent. Every action is followed by settle, so late work
 * reaches the views before the assertions.
 */
package com.jd.vallario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartManager;
import app.databinding.BrandsListItemBinding;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import cart.model.Cart2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.VideoActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.instoremode.InstoreModeActivity;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.BaseHomeFragment;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.LoyaltyFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.ShopFragmentHolder;
import com.jd.vallario.ui.navigationcontainers.WishListFragmentHolder;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.jd.vallario.ui.settings.SettingsActivity;
import com.jd.vallario.ui.storelocator.StoreFinderActivity;
import com.scotts.menswear.R;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The start: JDApplication and MainActivity against the backend stand-in, as Android launches them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static void settle() {
        // Sixty idles with 25 ms pauses, about 1.5 seconds, let work that finishes off the main
        // thread post back and run before anything is read.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static MainActivity launch(Intent intent) {
        // setup takes the Activity from create through resume, so the launch intent is handled
        // before settle runs.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return main;
    }

    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?" + query));
    }

    private boolean requested(String path) {
        // Matches a whole request line. For example, "/nav" becomes "GET /stores/" + STORE +
        // "/nav", so any other method, or anything after the path, does not match.
        return backend.requests().contains("GET /stores/" + LegacyCore.STORE + path);
    }

    @Test
    public void launchFetchesTheStoresSetUpAndShowsTheHomeTab() throws Exception {
        // a basket kept from the last run: Gazelle Trainers size 8 added on the product detail
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(launch(link("type=PRODUCT&target=100001"))).getNextStartedActivity()).setup().get();
        settle();
        // Size buttons are children of this container. Clicking the one labelled "8" gives the SKU
        // "100001.8" checked below.
        ViewGroup sizes = detail.findViewById(R.id.product_detail_sizes);
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if ("8".equals(((TextView) sizes.getChildAt(i)).getText().toString())) sizes.getChildAt(i).performClick();
        }
        detail.findViewById(R.id.add_to_basket_button).performClick();
        settle();
        // The cart is read back from the client, the saved copy that a later launch restores from.
        Cart2 saved = ServiceFactory.createClient().getCart();
        assertEquals("100001.8", saved.getContents().get(0).getSKU());
        // Setting CartManager's static instance to null drops the basket held in memory. The next
        // launch must then fetch /carts/ with the saved ID to show it again.
        Field basket = CartManager.class.getDeclaredField("instance");
        basket.setAccessible(true);
        basket.set(null, null);
        MainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        assertTrue(requested("/carts/" + saved.getID()));
        // The badge reads 1 only if the restored cart reached the menu view.
        assertEquals("1", ((TextView) main.findViewById(R.id.basket_menu)).getText().toString());
        assertTrue(requested("/updates"));
        assertTrue(requested("/nav"));
        assertTrue(requested("/deviceConfigurations"));
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navigation);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(R.id.menu_home, tabs.getSelectedItemId());
        assertTrue(main.getCurrentFragment() instanceof HomeFragmentHolder);
    }

    @Test
    public void eachTabOpensItsHolderWithItsFirstScreen() {
        MainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        // LinkedHashMap keeps this order, so every tab, home included, is reached by switching
        // from a different one.
        Map<Integer, Class<?>> holders = new LinkedHashMap<>();
        holders.put(R.id.menu_shop, ShopFragmentHolder.class);
        holders.put(R.id.menu_wishlist, WishListFragmentHolder.class);
        holders.put(R.id.menu_account, AccountFragmentHolder.class);
        holders.put(R.id.menu_loyalty, LoyaltyFragmentHolder.class); // the store has a loyalty configuration
        holders.put(R.id.menu_home, HomeFragmentHolder.class);
        Menu menu = ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getMenu();
        // Equal sizes mean the menu has exactly these five tabs, so an extra or missing tab fails
        // here.
        assertEquals(holders.size(), menu.size());
        for (Map.Entry<Integer, Class<?>> tab : holders.entrySet()) {
            main.selectMenuItem(tab.getKey());
            settle();
            Fragment holder = main.getCurrentFragment();
            assertEquals(tab.getValue(), holder.getClass());
            // Each holder is a BaseHomeFragment whose child manager must already hold a fragment
            // in its container. The class name serves as the failure message.
            assertNotNull(tab.getValue().getSimpleName(),
                    holder.getChildFragmentManager().findFragmentById(((BaseHomeFragment) holder).getContainerId()));
        }
        assertTrue(requested("/navigationpages/loyalty"));

        // Ireland's bottom navigation has "more" in place of the account: its menu, whose account entry signs in in place
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        main = launch(new Intent(Intent.ACTION_MAIN));
        main.selectMenuItem(R.id.menu_more);
        settle();
        MoreFragmentHolder more = (MoreFragmentHolder) main.getCurrentFragment();
        RecyclerView entries = more.getView().findViewById(R.id.recyclerview);
        // A RecyclerView makes no view holders until it is measured and laid out. That is why it
        // gets a 1080 by 1920 frame before position 0 can be found.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 1920);
        assertEquals(7, entries.getAdapter().getItemCount());
        // Position 0 is the entry expected to put CustomerLoginFragment in the more holder's own
        // container.
        entries.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertTrue(more.getChildFragmentManager().findFragmentById(more.getContainerId()) instanceof CustomerLoginFragment);
    }

    @Test
    public void theSearchActionOpensLiveSearchAndASubmittedQueryItsList() {
        MainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        // clickMenuItem goes through the options-menu callback, the path a toolbar tap takes.
        shadowOf(main).clickMenuItem(R.id.action_search);
        settle();
        assertTrue(main.isSearchVisible());
        EditText query = main.findViewById(R.id.live_search_query);
        query.setText("trainers");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
    }

    @Test
    public void disabledStoreOrForcedUpdateStopsTheStart() {
        // Going by the messages checked, the first flag yields the forced update notice and the
        // second the store-disabled one.
        backend.setUpdate(false, true);
        launch(new Intent(Intent.ACTION_MAIN));
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.store_disabled_message),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // No /nav request means the start stopped at the notice instead of going on behind it.
        assertFalse(requested("/nav"));

        backend.setUpdate(true, false);
        launch(new Intent(Intent.ACTION_MAIN));
        notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_forced_message),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        // The forced update notice cannot be cancelled, so it cannot be dismissed to continue.
        assertFalse(shadowOf(notice).isCancelable());
        assertFalse(requested("/nav"));
    }

    @Test
    public void firstRunAsksForTheStoreAndUsesTheOneChosen() {
        // Clearing this prefs file removes the saved store, which makes the launch ask for a
        // country first.
        RuntimeEnvironment.getApplication().getSharedPreferences("FasciaConfigPrefsFile", 0).edit().clear().commit();
        MainActivity main = launch(new Intent(Intent.ACTION_MAIN));
        // The country screen is started for a result, so the intent comes from the for-result
        // record. The same intent is passed to receiveResult below to match the request.
        Intent choice = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CountrySelectionActivity.class.getName(), choice.getComponent().getClassName());
        CountrySelectionActivity selection = Robolectric.buildActivity(CountrySelectionActivity.class, choice).setup().visible().get();
        settle();
        RecyclerView countries = selection.findViewById(R.id.recyclerview);
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 1080, 1920);
        // Position 1 is the second country in the list. Robolectric does not deliver the result to
        // main on its own, so it is handed over below.
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        selection.findViewById(R.id.next_button).performClick();
        assertTrue(selection.isFinishing());
        shadowOf(main).receiveResult(choice, Activity.RESULT_OK, null);
        settle();
        // After RESULT_OK the launch uses the chosen store and fetches nav under "scottsie"
        // instead of LegacyCore.STORE.
        assertTrue(backend.requests().contains("GET /stores/scottsie/nav"));
        assertTrue(main.getCurrentFragment() instanceof HomeFragmentHolder);
    }

    /** The screen a link opened: the Activity it started, else the screen now in the main frame. */
    private static String opened(String query) {
        // The controller is kept so that newIntent can reach the same instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link(query)).setup();
        settle();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // When the link first leads back to MainActivity, the real target appears only after that
        // intent is handled.
        if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            controller.newIntent(next); // single top: back to the running MainActivity
            settle();
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        // Links handled inside MainActivity start nothing, so a null intent falls back to the
        // current fragment. For example, type=NAV gives HomePageFragment.
        return next != null ? next.getComponent().getClassName() : controller.get().getCurrentFragment().getClass().getName();
    }

    @Test
    public void appLinksOpenTheirScreens() {
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        // Each key is both the link's query and the failure message, so a wrong screen names the
        // link that opened it.
        screens.put("type=PRODUCT&target=100001.8", ProductDetailActivity.class);
        screens.put("type=PRODUCTS&target=trainers", ProductListFragment.class);
        screens.put("type=SEARCH&target=trainers", ProductListFragment.class);
        screens.put("type=CATEGORY&target=men/footwear", ProductListFragment.class);
        screens.put("type=NAV&target=men", HomePageFragment.class);
        screens.put("type=LINK&target=https://www.scotts.example/help", WebViewFragment.class);
        screens.put("type=VIDEO&target=https://www.scotts.example/video.mp4", VideoActivity.class);
        screens.put("type=ORDERTRACKER&target=700002", OrdersActivity.class);
        screens.put("type=CUSTOM&target=basket", CheckoutActivity.class);
        screens.put("type=CUSTOM", HomeFragmentHolder.class);
        screens.put("type=CUSTOM&target=wishlist", WishListFragmentHolder.class);
        screens.put("type=CUSTOM&target=storefinder", StoreFinderActivity.class);
        screens.put("type=CUSTOM&target=faq", FAQActivity.class);
        screens.put("type=CUSTOM&target=settings", SettingsActivity.class);
        screens.put("type=CUSTOM&target=balancechecker", GiftCardActivity.class);
        screens.put("type=CUSTOM&target=instoremode", InstoreModeActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            assertEquals(screen.getKey(), screen.getValue().getName(), opened(screen.getKey()));
        }
        // The NAV link to "men" must also fetch that navigation page.
        assertTrue(requested("/navigationpages/men"));
    }

    @Test
    public void brandsLinkListsTheBrandsASearchNarrowsThemAndABrandOpensItsProducts() {
        Intent next = shadowOf(launch(link("type=CUSTOM&target=brands"))).getNextStartedActivity();
        // The Activity is built and made visible so that its toolbar menu and list exist.
        BrandsListActivity brands = Robolectric.buildActivity(BrandsListActivity.class, next).setup().visible().get();
        settle();
        assertTrue(requested("/brands"));
        RecyclerView list = brands.findViewById(R.id.recViewBrandsList);
        assertEquals(3, list.getAdapter().getItemCount());
        MenuItem search = ((Toolbar) brands.findViewById(R.id.brandListToolbar)).getMenu().findItem(R.id.action_search);
        // Expanding the action view makes the SearchView live. The query is set one letter at a
        // time without submitting, so each change reaches the query listener.
        search.expandActionView();
        for (String typed : new String[]{"b", "ba", "bar"}) ((SearchView) search.getActionView()).setQuery(typed, false);
        settle();
        // Only one of the three brands matches the typed prefix.
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The title is read through the row's data binding, not by view ID.
        TextView barbour = ((BrandsListItemBinding) DataBindingUtil.getBinding(list.getChildAt(0))).title;
        assertEquals("Barbour", barbour.getText().toString());
        barbour.performClick();
        settle();
        // Found by tag in the brands Activity's own fragment manager, so a brand click keeps the
        // product list inside BrandsListActivity.
        Fragment products = brands.getSupportFragmentManager().findFragmentByTag("ProductListHomeFragment");
        assertTrue(products instanceof ProductListFragment);
        assertEquals("Barbour", ((TextView) products.getView().findViewById(R.id.product_list_title)).getText().toString());
        // the list's header and Barbour's four products
        assertEquals(1 + 4, ((RecyclerView) products.getView().findViewById(R.id.product_recycleview)).getAdapter().getItemCount());
    }
}
