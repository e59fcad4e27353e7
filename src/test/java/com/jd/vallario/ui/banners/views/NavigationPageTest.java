/*
 * Opens MainActivity from a NAV app link for the men's page under Robolectric, against a
 * MeshStubServer started and reset around each test. It checks the page's banner rows and where a
 * tap on them leads. openMen builds the activity with the link, hands the activity that the link
 * started back to it as a new intent, and settles. rows then lays out the list that is the page's
 * first child, so its rows bind. One test follows a banner to a category product list; the other
 * opens a product list from the social images row.
 */
package com.jd.vallario.ui.banners.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** A navigation page opened by the app's link: its banner rows from the stand-in, a banner tap opens its target. */
@RunWith(RobolectricTestRunner.class)
public class NavigationPageTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * The same wait used across these tests: 60 rounds of idling the main looper with a 25 ms
     * sleep between them, so queued work and backend replies land before the next assertion.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The men's page, opened by its app link: its rows, laid out. */
    private MainActivity openMen() {
        // The link has type NAV and target men, and the tests expect it to lead to the men's
        // navigation page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=NAV&target=men"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup().visible();
        settle();
        // Handling the link starts another activity; passing that intent back in is what brings
        // the page up in this activity.
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity()); // single top: back to MainActivity
        settle();
        return controller.get();
    }

    private static RecyclerView rows(MainActivity main) {
        // The page's RecyclerView is taken as child 0 of the fragment's root, and the error view
        // as child 1. If that child order changes, both lookups break.
        RecyclerView rows = (RecyclerView) ((ViewGroup) main.getCurrentFragment().requireView()).getChildAt(0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void theMenLinkShowsItsBannersAndABannerOpensItsCategory() {
        MainActivity main = openMen();
        HomePageFragment page = (HomePageFragment) main.getCurrentFragment();
        RecyclerView rows = rows(main);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, ((ViewGroup) page.requireView()).getChildAt(1).getVisibility()); // no "Nav error"
        assertEquals(2 + 1, rows.getAdapter().getItemCount()); // Men's hero row, its two-banner row, the social images
        rows.getAdapter().notifyDataSetChanged(); // as social images coming after the banners do: the rows bound again
        // Laid out again after the rebind, so the view holders read next are the freshly bound
        // ones.
        rows = rows(main);
        LinearLayout edits = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linearlayout_banner);
        assertEquals(2 + 1, edits.getChildCount()); // the row's pager, then one image a banner
        edits.getChildAt(2).performClick(); // Accessories
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        // The tap must both show a ProductListFragment and request the men/accessories category
        // from the store.
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/products/category/men/accessories"));
    }

    @Test
    public void theMenPageShowsTheSocialImagesAndAnImageOpensItsProducts() {
        MainActivity main = openMen();
        // The social row's content comes from its own media request, which is separate from the
        // store's navigation page.
        assertTrue(backend.requests().contains("GET /v1/media/scottsgb-social"));
        // Row 2 is the social images row, and its nested list holds two entries.
        RecyclerView social = rows(main).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.caldetor_recyclerview);
        assertEquals(2, social.getAdapter().getItemCount());
        View image = social.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // isShown checks the image and every parent for visibility, so a hidden social row fails
        // here rather than at the click.
        assertTrue(image.isShown());
        image.performClick(); // Gazelle Trainers and Terra Dye T-Shirt
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        // The result count proves the product list opened with the image's products.
        assertEquals("2 products", ((TextView) main.findViewById(R.id.product_list_result_count)).getText().toString());
    }
}
