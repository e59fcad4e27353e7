/*
 * Opens MainActivity with a CUSTOM app link and inspects, without launching it, the one intent it
 * hands off for rating the app or recommending it.
 */
package com.jd.vallario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The app links "appstorerate" and "recommendapp": the intents they send out of the app. */
@RunWith(RobolectricTestRunner.class)
public class RateAndRecommendTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static Intent sent(String target) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=" + target))).setup().get();
        // Only one idle of the main looper runs before the intent is read; no backend reply is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rateOpensTheAppsStorePage() {
        Intent rate = sent("appstorerate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("play.google.com", rate.getData().getHost());
    }

    @Test
    public void recommendSharesTheStoreLinkThroughAChooser() {
        Intent chooser = sent("recommendapp");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT, so its action and text are
        // read from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked, so any wording before the store link can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
    }
}
