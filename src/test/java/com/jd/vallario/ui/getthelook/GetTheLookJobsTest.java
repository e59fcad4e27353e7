/*
 * Robolectric journey from the sale page's banners into Get The Look, against the stub back end.
 * MainActivity opens the sale app link, and the intent it starts is fed back to it. A banner found
 * by walking the view tree then opens the board, and each GetTheLookActivity is built from the
 * intent its predecessor started. On every round, settle idles the main looper and lays the window
 * out at a fixed 1080 by 1920, so list rows exist and isShown holds. The checks cover the
 * collection request, the look and tag counts, the product's sku extra and the sale prices.
 */
package com.jd.vallario.ui.getthelook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.AnalyticsImageView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.customviews.button.InspirationTagButton;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** Get The Look from the sale page's looks banner: the board, a look, a tag's product. */
@RunWith(RobolectricTestRunner.class)
public class GetTheLookJobsTest {
    /**
     * Set in start and passed to LegacyCore.reset in stop; requests() is searched for exact lines
     * here.
     */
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
     * Measuring and laying out on every round, not once, gives sizes and view holders to views
     * that arrive with later replies; 60 rounds of 25 ms allow about 1.5 s.
     */
    private static void settle(Activity activity) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Depth-first with each parent before its children, so the results follow tree order, which
     * the banner index relies on; found is both the accumulator and the return value.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, found);
        return found;
    }

    private static GetTheLookActivity open(Intent intent) {
        // Fails early if the started intent was for another screen.
        assertEquals(GetTheLookActivity.class.getName(), intent.getComponent().getClassName());
        GetTheLookActivity look = Robolectric.buildActivity(GetTheLookActivity.class, intent).setup().visible().get();
        settle(look);
        return look;
    }

    @Test
    public void theLooksBannerOpensTheBoardALookAndATagsProduct() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=NAV&target=sale"))).setup().visible();
        settle(controller.get());
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity()); // single top: the running MainActivity
        settle(controller.get());
        // Every banner image in the window, in tree order.
        List<AnalyticsImageView> banners = all(controller.get().getWindow().getDecorView(), AnalyticsImageView.class, new ArrayList<>());
        banners.get(banners.size() - 2).performClick(); // "Spring looks"
        GetTheLookActivity board = open(shadowOf(controller.get()).getNextStartedActivity());
        // An exact line match: the board loads inspiration collection SS25.
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/inspirationcollections/SS25"));
        RecyclerView looks = board.findViewById(R.id.recyclerview);
        // Two looks on the board, each opening its own GetTheLookActivity.
        assertEquals(2, looks.getAdapter().getItemCount());

        // Row 0 exists because settle laid the board out; it is the look titled Weekend trainers.
        looks.findViewHolderForAdapterPosition(0).itemView.performClick();
        GetTheLookActivity look = open(shadowOf(board).getNextStartedActivity());
        assertEquals("Weekend trainers", look.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getTitle().toString());
        // Tags are gathered from anywhere in the look's window; the first leads to product 100001.
        List<InspirationTagButton> tags = all(look.getWindow().getDecorView(), InspirationTagButton.class, new ArrayList<>());
        assertEquals(2, tags.size());
        tags.get(0).performClick();
        Intent product = shadowOf(look).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("100001", product.getStringExtra("sku"));

        // the second look's sweatshirt is reduced: its old price struck through, then its sale price
        looks.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The board's second look, read through its product list; row 1 is the sweatshirt.
        RecyclerView products = open(shadowOf(board).getNextStartedActivity()).findViewById(R.id.recyclerview);
        View sweatshirt = products.findViewHolderForAdapterPosition(1).itemView;
        // Both prices are compared as shown text, pound sign included.
        assertEquals("\u00a380.00", sweatshirt.<TextView>findViewById(R.id.get_the_look_product_details_summary_price).getText().toString());
        assertEquals("\u00a370.00", sweatshirt.<TextView>findViewById(R.id.get_the_look_product_details_sale_summary_price).getText().toString());
    }
}
