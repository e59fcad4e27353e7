/*
 * Tests the Irish store's microsite tab, which loads a campaign page in a WebView only for a
 * signed-in customer. openTab builds a fresh MainActivity on each call, so the second call sees
 * the session made after the first one. The country code is saved in start, before any activity is
 * built.
 */
package com.jd.vallario.ui.microsite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import config.SessionInfo;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.MicrositeFragmentHolder;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The microsite tab of a store that has one (Ireland): the campaign page, for a signed-in customer only. */
@RunWith(RobolectricTestRunner.class)
public class MicrositeTabTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // Runs before every test's activity is built, so the Irish store's tabs, including the
        // microsite, are in place.
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Runs the looper 40 times without sleeping, selects the microsite tab, then reads the WebView
     * from the fragment in the holder's child container.
     */
    private static WebView openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        for (int i = 0; i < 40; i++) shadowOf(Looper.getMainLooper()).idle();
        main.selectMenuItem(R.id.menu_microsite);
        shadowOf(Looper.getMainLooper()).idle();
        MicrositeFragmentHolder holder = (MicrositeFragmentHolder) main.getCurrentFragment();
        return holder.getChildFragmentManager().findFragmentById(holder.getContainerId()).requireView().findViewById(R.id.microsite_webview);
    }

    @Test
    public void theCampaignPageShowsOnceSignedIn() {
        WebView page = openTab();
        assertEquals(View.GONE, page.getVisibility()); // a guest gets no page
        // For a guest, the page is hidden and only about:blank is loaded.
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());

        Object[] signedIn = LegacyCore.await(cb -> ServiceFactory.createSessionProvider().authenticate(new AppNetworkStatus(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication(), "aoife.byrne@example.com", "Passw0rd!", cb));
        assertNotNull(signedIn[0]);
        // A new main screen is built after sign-in, rather than reusing the first one.
        page = openTab();
        assertEquals(View.VISIBLE, page.getVisibility());
        // The loaded URL ends with the API channel taken from SessionInfo, so the expectation
        // follows that value.
        assertEquals("https://www.scotts.example/ie/campaign?app=scotts&channel=" + SessionInfo.getInstance().getMosaicApiChannel(),
                shadowOf(page).getLastLoadedUrl());
    }
}
