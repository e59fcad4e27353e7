/*
 * Checks the store finder under Robolectric. Before each test, location permission is granted and
 * the network provider reports a fixed position in Leeds, so the nearest-first order is
 * predictable. open() launches MainActivity with the storefinder app link and builds
 * StoreFinderActivity from the intent it started. row() forces a layout so view holders exist, and
 * name, text and tap read and drive the screen, with tap settling after each click. The favourite
 * test reopens the finder to see a store saved on the details screen.
 */
package com.jd.vallario.ui.storelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsActivity;
import com.scotts.menswear.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The store finder as its app link opens it from the start, the device in Leeds: nearest, A to Z, search, details, favourite. */
@RunWith(RobolectricTestRunner.class)
public class StoreFinderJobsTest {
    private MeshStubServer backend;
    /**
     * Replaced by a second open() in the favourite test; the helpers read this field, so they
     * always work on the latest screen.
     */
    private StoreFinderActivity finder;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // Permission and position are set up before open() at the end of start, so the finder has
        // them when it first loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Leeds coordinates, so Leeds Trinity comes first and Manchester Arndale second in the
        // nearest-stores test.
        Location leeds = new Location(LocationManager.NETWORK_PROVIDER);
        leeds.setLatitude(53.7997);
        leeds.setLongitude(-1.5492);
        // Enables the network provider and makes the Leeds fix its latest location.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(leeds);
        finder = open();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Unlike a plain idle(), this advances the looper clock 20 ms per round, about 1.2 s of
     * simulated time over 60 rounds. Messages posted with a delay of up to about that long also
     * run, not just ones already due, and the sleep lets background work post back.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Each call builds a new MainActivity and finder, so a reopened screen sees earlier changes
     * only through what the app has stored.
     */
    private static StoreFinderActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=storefinder"))).setup().get();
        settle();
        StoreFinderActivity finder = Robolectric.buildActivity(StoreFinderActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle();
        return finder;
    }

    /**
     * Measures and lays out the list first, because RecyclerView creates view holders only during
     * layout; a position outside the laid-out rows would still give null and throw here.
     */
    private View row(int list, int position) {
        RecyclerView rows = finder.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private String name(int list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.name)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) finder.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        finder.findViewById(id).performClick();
        settle();
    }

    @Test
    public void nearestStoresComeNearestFirst() {
        assertEquals("Stores near you", text(R.id.store_list_title));
        assertEquals("Leeds Trinity", name(R.id.store_list_recycler, 0));
        assertEquals("Manchester Arndale", name(R.id.store_list_recycler, 1));
        assertTrue(((TextView) row(R.id.store_list_recycler, 0).findViewById(R.id.distance)).getText().length() > 0);
        // contains needs the exact string "GET /stores/<STORE>/storelocations", so any extra query
        // on the request would fail this check.
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/storelocations"));
    }

    @Test
    public void theAToZTabListsEveryStoreByName() {
        // The A to Z tab fills the same list with all four stores sorted by name, so Glasgow comes
        // first and Manchester last.
        tap(R.id.store_finder_tab_atoz);
        assertEquals("All stores A to Z", text(R.id.store_list_title));
        assertEquals(4, ((RecyclerView) finder.findViewById(R.id.store_list_recycler)).getAdapter().getItemCount());
        assertEquals("Glasgow Buchanan", name(R.id.store_list_recycler, 0));
        assertEquals("Manchester Arndale", name(R.id.store_list_recycler, 3));
    }

    @Test
    public void searchingATownListsItsStoresAndAnUnknownPlaceNone() {
        ((EditText) finder.findViewById(R.id.store_finder_search)).setText("Glasgow");
        // No tap or submit follows; typing alone starts the search, and settling lets it finish.
        settle();
        assertEquals("Stores near your search", text(R.id.store_list_title));
        assertEquals("Glasgow Buchanan", name(R.id.store_list_recycler, 0));

        ((EditText) finder.findViewById(R.id.store_finder_search)).setText("Atlantis");
        settle();
        // A place with no stores shows the list's error view with its message.
        assertEquals(View.VISIBLE, finder.findViewById(R.id.store_list_error).getVisibility());
        assertEquals("No stores found", text(R.id.store_list_error));
    }

    @Test
    public void aStoresDetailsShowItsAddressAndHoursAndSaveItAsAFavourite() {
        // Row 0 is the nearest store, whose id SC002 travels in the started intent.
        row(R.id.store_list_recycler, 0).performClick();
        Intent details = shadowOf(finder).getNextStartedActivity();
        assertEquals("SC002", details.getStringExtra(StoreDetailsActivity.EXTRA_STORE_ID));
        StoreDetailsActivity store = Robolectric.buildActivity(StoreDetailsActivity.class, details).setup().visible().get();
        settle();
        assertEquals("Leeds Trinity", ((TextView) store.findViewById(R.id.store_details_name)).getText().toString());
        assertEquals("Trinity Leeds, Albion Street, Leeds, LS1 5AT", ((TextView) store.findViewById(R.id.store_details_address)).getText().toString());
        assertEquals("0113 000 0002", ((TextView) store.findViewById(R.id.store_details_phone)).getText().toString());
        // No settle follows these clicks, so showing the hours and changing the save button's
        // label are checked at once.
        store.findViewById(R.id.store_details_opening_hours_button).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.store_details_opening_hours).getVisibility());
        assertTrue(((TextView) store.findViewById(R.id.store_details_opening_hours)).getText().toString().contains("Sunday 11:00 - 17:00"));
        store.findViewById(R.id.store_details_save_button).performClick();
        assertEquals("Store saved", ((TextView) store.findViewById(R.id.store_details_save_button)).getText().toString());

        // A fresh finder shows the favourites section with Leeds Trinity only because the store
        // was saved above.
        finder = open();
        assertEquals(View.VISIBLE, finder.findViewById(R.id.store_list_favourites_title).getVisibility());
        assertEquals("Leeds Trinity", name(R.id.store_list_favourites, 0));
    }
}
