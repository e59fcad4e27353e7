package com.jd.vallario.ui.banners.views.sharestory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.imageviewer.AnalyticsImageView;

import com.jd.vallario.ui.MainActivity;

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

/** Share to story from the men's page's story banner: the sheet with the story's text and the apps to share to. */
@RunWith(RobolectricTestRunner.class)
public class ShareToStoryTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static void settle(View screen) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, found);
        return found;
    }

    @Test
    public void theStoryBannerOffersTheStoryToShare() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=NAV&target=men"))).setup().visible();
        settle(controller.get().getWindow().getDecorView());
        controller.newIntent(shadowOf(controller.get()).getNextStartedActivity()); // single top: the running MainActivity
        settle(controller.get().getWindow().getDecorView());
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/navigationpages/men"));
        List<AnalyticsImageView> banners = all(controller.get().getWindow().getDecorView(), AnalyticsImageView.class, new ArrayList<>());
        banners.get(banners.size() - 1).performClick(); // "Share the new season"
        settle(controller.get().getWindow().getDecorView());

        ShareStoryBottomSheetDialog sheet = (ShareStoryBottomSheetDialog) controller.get().getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof ShareStoryBottomSheetDialog).findFirst().orElse(null);
        assertNotNull(sheet);
        View content = sheet.requireView();
        settle(content);
        assertTrue(all(content, TextView.class, new ArrayList<>()).stream().anyMatch(t -> "New season at Scotts".equals(t.getText().toString())));
        assertEquals(2, all(content, RecyclerView.class, new ArrayList<>()).get(0).getAdapter().getItemCount()); // Facebook, Instagram
    }
}
