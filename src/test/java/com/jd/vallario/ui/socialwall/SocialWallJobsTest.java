/*
 * Drives the social wall end to end under Robolectric. A MainActivity launched with the socialwall
 * app-link intent starts SocialWallActivity, and the test builds that activity from the started
 * intent. The wall loads its posts from the backend that start() brings up, and the test then
 * clicks posts. settle drains the main looper between steps so that loading and list binding
 * finish before each assertion, and start and stop pair LegacyCore.start with LegacyCore.reset
 * around each test.
 */
package com.jd.vallario.ui.socialwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The social wall the app link "socialwall" opens: the store's posts, a post's product. */
@RunWith(RobolectricTestRunner.class)
public class SocialWallJobsTest {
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
     * Runs 60 rounds that drain the main looper, force a 1080 by 1920 measure and layout, and
     * sleep 25 ms, about 1.5 s in all. The layout pass lets the RecyclerView create view holders,
     * which findViewHolderForAdapterPosition needs, and the sleep gives work on other threads time
     * to post back to the looper.
     */
    private static void settle(View screen) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void postsShowAndAPostOpensItsProduct() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=socialwall"))).setup().get();
        settle(main.getWindow().getDecorView());
        // Robolectric records started activities but does not launch them, so the wall is built
        // from the intent main asked to start; visible attaches its window so its views can be
        // laid out.
        SocialWallActivity wall = Robolectric.buildActivity(SocialWallActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle(wall.getWindow().getDecorView());
        // Passes if any recorded request is a GET whose path ends with the wall's story id, which
        // shows the posts came from the backend.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.endsWith("/stories/scottsgb-wall")));
        RecyclerView posts = wall.findViewById(R.id.recyclerview);
        assertEquals(3, posts.getAdapter().getItemCount());

        posts.findViewHolderForAdapterPosition(1).itemView.performClick(); // a post that links nowhere
        settle(wall.getWindow().getDecorView());
        // Null means the click on post 1 started nothing.
        assertNull(shadowOf(wall).getNextStartedActivity());

        posts.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(wall.getWindow().getDecorView());
        // getNextStartedActivity removes the intent it returns, so this is the start caused by
        // clicking post 0.
        Intent product = shadowOf(wall).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        // The first post's product goes to the product screen as the "sku" extra, here 100001.
        assertEquals("100001", product.getStringExtra("sku"));
    }
}
