/*
 * Tests My Styles as it is reached from an in-app web page. The test opens a help page through a
 * LINK app link, then calls postMessage on the object the page registered as "Android", as the
 * page's script would. The test then checks the story list and the requests sent for it, moves to
 * the upload step, and answers the gallery intent with no photo. The photo must be refused with a
 * toast, and no crop fragment may be added.
 */
package com.jd.vallario.ui.mystyles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.adapters.WebAppInterface;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** My Styles, opened by the in-app web page's script (type CUSTOM, target myjdstyle) through its "Android" interface. */
@RunWith(RobolectricTestRunner.class)
public class MyStylesJobsTest {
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
     * Sixty rounds of running the main looper and sleeping 25 ms each, about 1.5 s.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void theWebPageOpensMyStylesWhoseUploadStepRefusesAnUnreadablePhoto() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=LINK&target=https://www.scotts.example/help"))).setup().get();
        settle();
        WebView page = main.getCurrentFragment().getView().findViewById(R.id.web_view);
        ((WebAppInterface) shadowOf(page).getJavascriptInterface("Android")).postMessage("{\"type\":\"CUSTOM\",\"target\":\"myjdstyle\"}");
        settle();
        MyStylesFragment styles = (MyStylesFragment) main.getCurrentFragment();
        // The stub backend's stories fill the list with exactly three entries.
        assertEquals(3, ((RecyclerView) styles.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET ") && r.contains("/stories/")));
        styles.getView().findViewById(R.id.my_styles_add_button).performClick();
        settle();
        MyStylesStep1Fragment upload = (MyStylesStep1Fragment) main.getCurrentFragment();
        upload.getView().findViewById(R.id.my_styles_step1_gallery_button).performClick();
        // The gallery intent is only recorded, not launched, so the test answers it itself below.
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // the gallery answers with no photo: refused, no crop dialog
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        settle();
        assertEquals("The photo could not be read", ShadowToast.getTextOfLatestToast());
        // The crop fragment would be added under its class name as the tag; null means it was
        // never added.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(MyStylesCropFragment.class.getName()));
    }
}
