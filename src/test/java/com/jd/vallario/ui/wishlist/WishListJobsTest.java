/*
 * Tests MainActivity's wishlist tab under Robolectric, both for a guest whose list is kept on the
 * device and for a signed-in customer whose lists are on the backend. Each test first sets up data
 * through SearchRepository or a sign-in. openTab() then launches MainActivity and selects the
 * wishlist menu item, and row, text, count and tap read and drive the lists. requested checks the
 * backend's recorded requests by prefix, sizeButton finds a size in a dialog's views, and message
 * adapts LegacyCore's callback to the listener the repository reports through.
 */
package com.jd.vallario.ui.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.customer.SessionManager;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListMessageListener;
import app.search2.WishListRemote;
import app.wishlist.WishlistCreateRequest;
import app.wishlist.WishlistRequest;
import catalog.query.ProductQuery;
import com.jd.vallario.ui.MainActivity;
import formatting.ProductFormatter;
import com.jd.vallario.ui.productdetail.materialsizedialog.SizeButton;
import com.scotts.menswear.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The wishlist tab from the start: the list on the device, and a signed-in customer's lists on the shop. */
@RunWith(RobolectricTestRunner.class)
public class WishListJobsTest {
    /**
     * The application context is shared by the repository, the session and every AppNetworkStatus
     * below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MeshStubServer backend;
    private MainActivity main;
    private SearchRepository lists;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // The repository is built with the on-device list's name string, and the guest test passes
        // that same name to reloadPage to target the device list.
        lists = SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context),
                context.getString(R.string.wish_list_on_device_name));
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * idle() runs only tasks already due and does not advance the clock; the sleep gives
     * background work time to post back.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private void openTab() {
        // ACTION_MAIN opens the app normally rather than through an app link, and visible attaches
        // the window so the tab's lists can be laid out.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        settle();
        main.selectMenuItem(R.id.menu_wishlist);
        settle();
    }

    /**
     * Lays the list out at 1080 by 1920 before the lookup, because RecyclerView only has view
     * holders after layout.
     */
    private View row(int list, int position) {
        RecyclerView rows = main.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private int count(int list) {
        return ((RecyclerView) main.findViewById(list)).getAdapter().getItemCount();
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    /**
     * Matches by prefix because the rest of the path holds customer and list ids, so one check
     * covers any of them.
     */
    private boolean requested(String request) {
        return backend.requests().stream().anyMatch(r -> r.startsWith(request));
    }

    /**
     * Signs in through the session provider and waits for the callback. The customer id comes back
     * as a path whose last segment is the id used in wishlist URLs; for example, "a/b/123" gives
     * "123".
     */
    private String signIn() {
        SessionManager session = ServiceFactory.createSessionProvider();
        LegacyCore.await(cb -> session.authenticate(new AppNetworkStatus(context), context, "sam.scott@example.com", "Passw0rd!", cb));
        String[] id = session.getCustomerId(context).split("/");
        return id[id.length - 1];
    }

    @Test
    public void aGuestsDeviceListMovesAnItemToTheBasketAndRemovesIt() {
        // saved as the product list saves a size on the device
        Product2 trainers = (Product2) LegacyCore.await(cb -> ServiceFactory.createAnalyticsModule(context, false)
                .loadSearchResult(new AppNetworkStatus(context), "100001", false, cb))[0];
        // The query's id joins SKU and size with a dot, "100001.8", with size "8". Name, price,
        // currency, image, label and brand come from the product loaded above.
        lists.reloadPage(context, new ProductQuery("100001.8", trainers.getName(), "8", trainers.getPrice().getCurrency(),
                trainers.getPrice().getAmount(), trainers.getResizedMainImage(), ProductFormatter.getLabel(trainers),
                trainers.getBrandName()), context.getString(R.string.wish_list_on_device_name), true);
        openTab();
        // A guest sees the sign-in button and no form for creating a list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.wishlist_sign_in_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.wishlist_create_container).getVisibility());
        assertEquals(1, count(R.id.wishlist_home_list));
        assertEquals("1 item", text(row(R.id.wishlist_home_list, 0), R.id.wishlist_item_count));
        // Opening the list replaces the home rows with its items, which are read from
        // wishlist_items next.
        tap(row(R.id.wishlist_home_list, 0));

        assertEquals("Gazelle Trainers", text(row(R.id.wishlist_items, 0), R.id.name));
        // The item already has a size, so adding it posts the cart with no size dialog, unlike the
        // signed-in test.
        tap(row(R.id.wishlist_items, 0).findViewById(R.id.add_to_basket));
        assertTrue(requested("POST /stores/" + LegacyCore.STORE + "/carts"));
        assertEquals("Added to your basket", text(main.getWindow().getDecorView(), R.id.wishlist_message));

        // Removing the only item leaves the list empty and shows the empty text.
        tap(row(R.id.wishlist_items, 0).findViewById(R.id.wishlist_item_remove_button));
        assertEquals("There is nothing in this wishlist yet", text(main.getWindow().getDecorView(), R.id.wishlist_empty));
    }

    @Test
    public void aSignedInCustomerCreatesRenamesAndDeletesAList() {
        // Signed in before openTab, so the tab shows the customer's backend lists; one list is
        // already at row 0, and the count goes from 1 to 2 after creation.
        signIn();
        openTab();
        EditText name = main.findViewById(R.id.wishlist_new_name);
        // With an empty name, create sets an error on the field.
        tap(main.findViewById(R.id.wishlist_create_button));
        assertEquals("Enter a name for the wishlist", String.valueOf(name.getError()));

        name.setText("Weekend");
        tap(main.findViewById(R.id.wishlist_create_button));
        assertTrue(requested("POST /stores/" + LegacyCore.STORE + "/customers/"));
        assertEquals(2, count(R.id.wishlist_home_list));
        assertEquals("Weekend", text(row(R.id.wishlist_home_list, 1), R.id.name));

        // A long click renames that row's list to whatever the name field holds, so the field is
        // set first; a PUT then appears and the row shows Gifts.
        name.setText("Gifts");
        row(R.id.wishlist_home_list, 1).performLongClick();
        settle();
        assertTrue(requested("PUT /stores/" + LegacyCore.STORE + "/customers/"));
        assertEquals("Gifts", text(row(R.id.wishlist_home_list, 1), R.id.name));

        // Delete sends a DELETE and the count drops back to 1.
        tap(row(R.id.wishlist_home_list, 1).findViewById(R.id.wishlist_delete_button));
        assertTrue(requested("DELETE /stores/" + LegacyCore.STORE + "/customers/"));
        assertEquals(1, count(R.id.wishlist_home_list));
    }

    @Test
    public void aSignedInListMovesAnItemToTheBasketInASizeAndRemovesIt() {
        String customer = signIn();
        String store = LegacyCore.STORE;
        // The API version is sent as the channel on both repository calls below.
        String channel = config.SessionInfo.getInstance().getApiVersion();
        // Creates a list named Holiday through fetchSuggestion; the first value passed to the
        // callback through message(cb) is taken as the new list's id.
        String id = (String) LegacyCore.await(cb -> lists.fetchSuggestion(new AppNetworkStatus(context),
                new WishlistCreateRequest("Holiday", false), store, customer, channel, message(cb)))[0];
        // The body nests the SKU 200001 as a product inside an entry, inside a one-entry product
        // list.
        WishlistRequest add = new WishlistRequest();
        WishlistRequest.ProductSku sku = new WishlistRequest.ProductSku();
        sku.setSku("200001");
        WishlistRequest.ProductEntry entry = new WishlistRequest.ProductEntry();
        entry.setProduct(sku);
        add.setProducts(List.of(entry));
        // Adds the item to Holiday on the backend before the tab opens, so row 1 shows 1 item.
        LegacyCore.await(cb -> lists.refreshGroupValues(new AppNetworkStatus(context), add, id, store, customer, channel, message(cb)));
        openTab();
        assertEquals("1 item", text(row(R.id.wishlist_home_list, 1), R.id.wishlist_item_count));
        tap(row(R.id.wishlist_home_list, 1));

        assertEquals("International Wax Jacket", text(row(R.id.wishlist_items, 0), R.id.name));
        tap(row(R.id.wishlist_items, 0).findViewById(R.id.add_to_basket));
        // This item has no size yet, so add to basket opens a size dialog; the button labelled L
        // is found in that dialog's view tree and clicked, and only then is the cart posted.
        tap(sizeButton((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "L"));
        assertTrue(requested("POST /stores/" + LegacyCore.STORE + "/carts"));

        tap(row(R.id.wishlist_items, 0).findViewById(R.id.wishlist_item_remove_button));
        // Removing from a backend list sends a PUT of the whole list at its full path, with
        // customer and list id.
        assertTrue(requested("PUT /stores/" + LegacyCore.STORE + "/customers/" + customer + "/wishlists/" + id));
        assertEquals("There is nothing in this wishlist yet", text(main.getWindow().getDecorView(), R.id.wishlist_empty));
    }

    /**
     * Depth-first search of the view tree for a SizeButton whose text equals size exactly. It
     * returns the first match in child order, or null if there is none, and a null would make tap
     * throw.
     */
    private static View sizeButton(ViewGroup parent, String size) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof SizeButton && ((SizeButton) child).getText().toString().equals(size)) return child;
            View found = child instanceof ViewGroup ? sizeButton((ViewGroup) child, size) : null;
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static WishListMessageListener message(app.callback.ResultCallback cb) {
        return new WishListMessageListener() {
            @Override public void onMessage(String message) { cb.onSuccess(message); }
            @Override public void onError(int code) { cb.onError(code); }
        };
    }
}
