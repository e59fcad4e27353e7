/*
 * Opens the settings screen through MainActivity's CUSTOM app link with target settings, then
 * checks two entries: the licences page and the shopping country. start() builds the
 * SettingsActivity that MainActivity started and keeps its ActivityController, so a test can
 * recreate it as on a rotation. choose() clicks a row of the settings list and returns the
 * fragment that then fills the settings container.
 */
package com.jd.vallario.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.HomeFragmentHolder;
import com.jd.vallario.ui.settings.country.CountryFragment;
import com.jd.vallario.ui.settings.licence.LicensePageFragment;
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

/** The settings screen the app link "settings" opens: the licences page and the shopping country. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private MeshStubServer backend;
    /**
     * Kept for recreate(). Because recreate() makes a new activity, settings must be reassigned
     * from it afterwards.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity settings;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=settings"))).setup().get();
        settle();
        // visible() comes after setup(), which makes the activity visible as on screen.
        controller = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible();
        settings = controller.get();
        settle();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Same settling as elsewhere: sixty main-looper idles with 25 ms sleeps between them, letting
     * backend replies arrive and run.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private Fragment choose(int position) {
        ListView list = settings.findViewById(R.id.settings_list);
        // performItemClick needs a row view, so one is made from the adapter at the same position;
        // the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
        return settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    @Test
    public void licencesShowTheLibrariesPage() {
        Fragment page = choose(0);
        assertTrue(page instanceof LicensePageFragment);
        WebView web = page.requireView().findViewById(R.id.web_view);
        // The licences page is loaded as HTML data with a base URL, so the check reads the
        // shadow's last such load rather than a loaded URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Open-source licences"));
    }

    @Test
    public void anotherCountryRestartsTheAppInThatStore() {
        // Position 1 is the country entry.
        choose(1);
        settings = controller.recreate().get(); // the device turned: the country page is made again from the back stack
        settle();
        Fragment page = settings.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertTrue(page instanceof CountryFragment);
        RecyclerView countries = page.requireView().findViewById(R.id.recyclerview);
        countries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 1080, 1920);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick(); // the store already chosen
        // Picking the store already in use starts nothing.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Picking a different store must restart MainActivity. Once built, the restarted
        // MainActivity requests the scottsie updates and the ie home content, then shows the home
        // holder.
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        settle();
        assertTrue(backend.requests().contains("GET /stores/scottsie/updates"));
        assertTrue(backend.requests().contains("GET /getContent/apps/scotts/home/ie/live"));
        assertTrue(main.getCurrentFragment() instanceof HomeFragmentHolder);
    }
}
