/*
 * Robolectric tests that start MainActivity from an app-link intent for a category or a search,
 * let pending work settle, then drive the product list fragment's views. Each test checks what the
 * list shows and which requests reached the stub backend. Each test gets its own backend from
 * LegacyCore.start in start, which stop hands back to LegacyCore.reset. The helpers all read the
 * list field that open sets, so open must run before any of them. RecyclerViews are measured and
 * laid out by hand at 1080x1920 before view holders are looked up, because
 * findViewHolderForAdapterPosition returns null for positions that have no laid-out holder.
 */
package com.jd.vallario.ui.productListing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;

import common.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The product list as an app link opens it from the start: sort, a facet, quick refine, paging, quick buy and save to the wish list. */
@RunWith(RobolectricTestRunner.class)
public class ProductListJobsTest {
    /**
     * Stub server for the current test; its requests() log is what the tests check network calls
     * against.
     */
    private MeshStubServer backend;
    /**
     * Root view of the current ProductListFragment; every open call replaces it, so after a second
     * open all helpers read the new list.
     */
    private View list;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Idles the main looper 60 times with a 25 ms sleep between passes, about 1.5 seconds in all,
     * so replies posted from other threads can reach the main thread and run. The count is fixed
     * and is not a condition: a reply slower than this window is not waited for.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The interrupt is rethrown unchecked so settle can be called from tests and helpers
            // without a throws clause.
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** MainActivity opened by the app link of a category (with its filters), the list laid out. */
    private void open(String category, String filters) {
        open("CATEGORY", category, filters);
    }

    private void open(String type, String target, String filters) {
        // The filters are JSON, with quotes, braces and colons, so they are URL-encoded into one
        // query value; with null filters the parameter is left out entirely.
        String link = "https://www.scotts.example/applink?type=" + type + "&target=" + target
                + (filters != null ? "&filters=" + Uri.encode(filters) : "");
        // The link travels as the ACTION_VIEW intent's data; setup runs the create, start and
        // resume steps, and visible attaches the window so views can be laid out and clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                .setup().visible().get();
        settle();
        // The cast assumes the link has already put a ProductListFragment in front once settle
        // returns.
        list = ((ProductListFragment) main.getCurrentFragment()).getView();
    }

    /**
     * Measure and layout run again on each call, so that after a scroll the RecyclerView binds
     * holders for the new positions.
     */
    private RecyclerView products() {
        RecyclerView products = list.findViewById(R.id.product_recycleview);
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        return products;
    }

    private View row(int product) {
        RecyclerView products = products();
        // Adapter position 0 is not a product (scrollingToTheEndLoadsTheNextPage counts 24
        // products as 24 + 1 items), so product n sits at position n + 1.
        products.scrollToPosition(product + 1);
        // A second layout after the scroll binds the holder for the target position; without it a
        // far position would have no holder and itemView would throw.
        products();
        return products.findViewHolderForAdapterPosition(product + 1).itemView;
    }

    private String name(int product) {
        return ((TextView) row(product).findViewById(R.id.product_list_item_name)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** The quick refine chip named [name], laid out. */
    private TextView chip(String name) {
        // Walks the chips in order, scrolling to each one and laying the strip out at its wrapped
        // height, and returns the first chip whose text equals name. If none matches it throws, so
        // a bare chip(name) call also asserts that the chip exists.
        RecyclerView chips = list.findViewById(R.id.product_list_quick_refine);
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            chips.scrollToPosition(i);
            chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            chips.layout(0, 0, 1080, chips.getMeasuredHeight());
            TextView chip = chips.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.search_term_button);
            if (chip.getText().toString().equals(name)) return chip;
        }
        throw new AssertionError("no chip " + name);
    }

    private static void choose(int item) {
        // Clicks the given row of the dialog opened most recently, so it must follow the click
        // that opened the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        settle();
    }

    @Test
    public void sortByLowestPriceReordersTheList() {
        open("men/clothing", null);
        assertEquals("8 products", text(R.id.product_list_result_count));
        list.findViewById(R.id.product_list_sort_button).performClick();
        AlertDialog sorts = ShadowAlertDialog.getLatestAlertDialog();
        // Row 1 of the sort dialog is low to high, which is why choose(1) follows.
        assertEquals("Price Low - High", sorts.getListView().getAdapter().getItem(1));
        choose(1);
        // After sorting, the first of the 8 products is the cheapest and the eighth, at index 7,
        // is the dearest.
        assertEquals("Terra Dye T-Shirt", name(0));
        assertEquals("International Wax Jacket", name(7));
    }

    @Test
    public void aBrandFacetFromTheLinkNarrowsTheListAndAnUnknownOneFindsNothing() {
        open("men/clothing", "{\"facet-brand\":\"barbour\"}");
        assertEquals("4 products", text(R.id.product_list_result_count));
        // The Barbour chip shows the "on" text colour, which shows that the link's facet reached
        // quick refine as a selected value.
        assertEquals(list.getContext().getColor(R.color.facet_value_list_item_on_text_colour), chip("Barbour").getCurrentTextColor());

        open("men/clothing", "{\"facet-brand\":\"nobody\"}");
        assertEquals("No products found", text(R.id.product_list_empty));
        assertEquals(View.VISIBLE, list.findViewById(R.id.product_list_empty).getVisibility());
    }

    @Test
    public void aQuickRefineChipNarrowsTheSearchAndTappedAgainWidensIt() {
        open("SEARCH", "trainers", null);
        assertEquals("3 products", text(R.id.product_list_result_count));
        // The gap between the first card's right edge and the second card's left edge is 10 dp in
        // pixels.
        assertEquals(AppSettings.dpToPx(10), row(1).getLeft() - row(0).getRight()); // the grid's spacing
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.product_list_quick_refine)).getAdapter().getItemCount());
        // Called only for its check that an adidas Originals chip exists.
        chip("adidas Originals");
        chip("Lacoste").performClick();
        settle();
        assertEquals("1 products", text(R.id.product_list_result_count));
        assertEquals("Carnaby Pro Trainers", name(0));
        // Tapping the selected chip a second time clears it, and the count returns to 3.
        chip("Lacoste").performClick();
        settle();
        assertEquals("3 products", text(R.id.product_list_result_count));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        open("men", null);
        RecyclerView products = products();
        // The first page holds 24 products plus the extra item at position 0; scrolling past the
        // end adds 1 product, so the total becomes 25 + 1 and the 25th product sits at index 24.
        assertEquals(24 + 1, products.getAdapter().getItemCount());
        products.scrollBy(0, 100000);
        settle();
        assertEquals(25 + 1, products.getAdapter().getItemCount());
        assertEquals("Ankle Socks 13", name(24));
        // One request for the first page and one for the next page of the category.
        assertEquals(2, backend.requests().stream().filter(r -> r.endsWith("/products/category/men")).count());
    }

    @Test
    public void quickBuyAddsAnInStockSizeToTheBasket() {
        open("men/footwear", null);
        assertEquals("Gazelle Trainers", name(0));
        row(0).findViewById(R.id.product_quick_buy_button).performClick();
        settle();
        // Row 2 of the size dialog is an out-of-stock size; choosing it shows a toast and must
        // send no cart request.
        assertEquals("9 (out of stock)", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(2));
        choose(2);
        assertEquals("This size is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().stream().anyMatch(r -> r.startsWith("POST /stores/" + LegacyCore.STORE + "/carts")));

        // The second attempt takes row 1, an in-stock size, and that choice does post to the cart.
        row(0).findViewById(R.id.product_quick_buy_button).performClick();
        settle();
        choose(1);
        assertTrue(backend.requests().contains("POST /stores/" + LegacyCore.STORE + "/carts"));
        assertTrue(ShadowToast.showedToast("1 item in your basket"));
    }

    @Test
    public void theWishlistButtonSavesASizeOnTheDeviceOnce() {
        open("men/footwear", null);
        row(1).findViewById(R.id.product_list_wishlist_button).performClick();
        settle();
        choose(0);
        assertEquals("Saved to your wishlist", ShadowToast.getTextOfLatestToast());
        // The button's selected state shows the saved item as it is laid out again.
        assertTrue(row(1).findViewById(R.id.product_list_wishlist_button).isSelected());

        // Saving the same product and size a second time is refused with its own toast.
        row(1).findViewById(R.id.product_list_wishlist_button).performClick();
        settle();
        choose(0);
        assertEquals("This item is already in your wishlist", ShadowToast.getTextOfLatestToast());
    }
}
