/*
 * Holds one of three store views in a single content frame and picks which one is shown. Each tab
 * tap goes through show, which reuses or creates that tab's fragment and gives it a new presenter.
 * Typing in the search box is debounced: each edit reposts one shared runnable on the main
 * handler. When that runnable fires, the search text goes to the presenter of the current tab. The
 * fragments call back here for the search text, the user's last known location and opening a
 * store's details.
 */
package com.jd.vallario.ui.storelocator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.storelocator.atozstorelist.AtoZStoresFragment;
import com.jd.vallario.ui.storelocator.atozstorelist.AtoZStoresPresenter;
import com.jd.vallario.ui.storelocator.map.StoreFinderMapFragment;
import com.jd.vallario.ui.storelocator.map.StoreFinderMapPresenter;
import com.jd.vallario.ui.storelocator.neareststorelist.NearestStoresFragment;
import com.jd.vallario.ui.storelocator.neareststorelist.NearestStoresPresenter;
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsActivity;
import com.jd.vallario.ui.storelocator.storedetails.StoreDetailsViewListener;
import com.scotts.menswear.R;
import com.vallario.domain.entities.store.UserLocation;

import repository.StoreRepository;

/**
 * The store finder DeepLinkNavigator opens ("storefinder"): a search box over three views of the stores, nearest
 * first, A to Z and the map; choosing a store opens its details.
 */
public class StoreFinderActivity extends AppCompatActivity implements StoreDetailsViewListener {

    /**
     * Only coarse location is requested and checked; getUserLocation returns null without it.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code sent with the permission request and matched in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQUEST = 7;
    /**
     * Pause after the last edit before a search runs.
     */
    private static final long SEARCH_DELAY_MS = 600;
    /**
     * The three tags are used as fragment-manager tags and as values of currentTag, which is saved
     * across recreation under KEY_TAB.
     */
    private static final String TAG_NEAREST = "nearest_stores";
    private static final String TAG_A_TO_Z = "a_to_z_stores";
    private static final String TAG_MAP = "store_map";
    private static final String KEY_TAB = "store_finder_tab";

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread and can touch views
     * and presenters.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks can cancel the search still pending from an earlier
     * keystroke.
     */
    private final StoreFinderDelayedSearch delayedSearch = new StoreFinderDelayedSearch(this);

    private EditText searchInput;
    private NearestStoresPresenter nearestPresenter;
    private AtoZStoresPresenter aToZPresenter;
    private StoreFinderMapPresenter mapPresenter;
    private String currentTag = TAG_NEAREST;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_finder);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_finder_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        searchInput = findViewById(R.id.store_finder_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancel the pending search, then repost it, so only the last edit in a burst
                // searches. Typing five letters 200 ms apart gives one search, 600 ms after the
                // fifth letter.
                handler.removeCallbacks(delayedSearch);
                handler.postDelayed(delayedSearch, SEARCH_DELAY_MS);
            }
        });

        Button nearestTab = findViewById(R.id.store_finder_tab_nearest);
        Button aToZTab = findViewById(R.id.store_finder_tab_atoz);
        Button mapTab = findViewById(R.id.store_finder_tab_map);
        nearestTab.setOnClickListener(v -> show(TAG_NEAREST));
        aToZTab.setOnClickListener(v -> show(TAG_A_TO_Z));
        mapTab.setOnClickListener(v -> show(TAG_MAP));

        // Permission is asked only on a fresh start, not each time the activity is recreated, such
        // as on rotation.
        if (savedInstanceState == null) {
            PermissionsUtils.requestPermissions(this, LOCATION_PERMISSIONS, LOCATION_REQUEST);
        }
        // A recreated activity reopens the tab saved in onSaveInstanceState; a missing key falls
        // back to the nearest list.
        show(savedInstanceState == null ? TAG_NEAREST : savedInstanceState.getString(KEY_TAB, TAG_NEAREST));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_TAB, currentTag);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T findOrCreate(String tag, Class<T> type) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
        if (type.isInstance(existing)) {
            return (T) existing;
        }
        try {
            return type.newInstance();
        } catch (IllegalAccessException | java.lang.InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String tag) {
        // Set first, so performDelayedAction and isMapVisible already see the new tab.
        currentTag = tag;
        Fragment fragment;
        // Every call builds a new presenter for the chosen fragment, even when the fragment is
        // reused. Presenters of tabs shown earlier stay in their fields.
        if (tag.equals(TAG_NEAREST)) {
            NearestStoresFragment nearest = findOrCreate(tag, NearestStoresFragment.class);
            nearestPresenter = new NearestStoresPresenter(nearest, StoreRepository.getInstance());
            fragment = nearest;
        } else if (tag.equals(TAG_A_TO_Z)) {
            AtoZStoresFragment aToZ = findOrCreate(tag, AtoZStoresFragment.class);
            aToZPresenter = new AtoZStoresPresenter(aToZ, StoreRepository.getInstance());
            fragment = aToZ;
        } else {
            StoreFinderMapFragment map = findOrCreate(tag, StoreFinderMapFragment.class);
            mapPresenter = new StoreFinderMapPresenter(map, StoreRepository.getInstance());
            fragment = map;
        }
        // Skips the transaction when the fragment is already attached, as when the current tab is
        // tapped again. commitNow adds the fragment before show returns.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, tag)
                    .commitNow();
        }
    }

    /** Runs the search typed into the box once typing has paused (posted by {@link StoreFinderDelayedSearch}). */
    void performDelayedAction() {
        // Sends the text only to the presenter of the visible tab; a null query makes the views
        // load all or nearby stores. That presenter field was set by the show call that set
        // currentTag.
        String query = getSearchQuery();
        if (TAG_NEAREST.equals(currentTag)) {
            nearestPresenter.updateSearch(query, false, false);
        } else if (TAG_A_TO_Z.equals(currentTag)) {
            aToZPresenter.updateSearch(query, false, false);
        } else {
            mapPresenter.updateSearch(query, false, false);
        }
    }

    /** The text in the search box, or null when it is empty. */
    public String getSearchQuery() {
        // Trimmed first, so a box holding only spaces counts as empty and gives null.
        String query = searchInput.getText().toString().trim();
        return query.isEmpty() ? null : query;
    }

    /** The device's last known position when location is allowed, else null (stores then come unsorted). */
    public UserLocation getUserLocation() {
        if (!PermissionsUtils.hasPermissions(this, LOCATION_PERMISSIONS)) {
            return null;
        }
        // Only enabled providers are tried. The first one with a cached fix wins, even if another
        // provider holds a newer fix.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    // Takes only the latitude and longitude; the third argument is left null.
                    return new UserLocation(location.getLatitude(), location.getLongitude(), null);
                }
            }
        } catch (SecurityException e) {
            // Covers permission being withdrawn between the check above and these calls.
            return null;
        }
        return null;
    }

    public void openStoreDetails(String storeId) {
        Intent intent = new Intent(this, StoreDetailsActivity.class);
        intent.putExtra(StoreDetailsActivity.EXTRA_STORE_ID, storeId);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reruns the current tab's search when the location dialog is answered, whether granted or
        // not. The list can then be rebuilt with or without the user's position.
        if (requestCode == LOCATION_REQUEST) {
            performDelayedAction();
        }
    }

    @Override
    public boolean isMapVisible() {
        return TAG_MAP.equals(currentTag);
    }

    @Override
    public boolean isListVisible() {
        return !isMapVisible();
    }

    @Override
    protected void onDestroy() {
        // Drops a search still waiting in the main handler so it cannot run against a destroyed
        // activity.
        handler.removeCallbacks(delayedSearch);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow just closes this screen rather than navigating to a parent.
        finish();
        return true;
    }
}
