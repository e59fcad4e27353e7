/*
 * Hosts one StoreDetailsFragment for the store id passed in EXTRA_STORE_ID and pairs it with a
 * StoreDetailsPresenter over the shared StoreRepository. The toolbar's back arrow goes through
 * StoreDetailsNavigationClickListener to the normal back behaviour.
 */
package com.jd.vallario.ui.storelocator.storedetails;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.scotts.menswear.R;

import repository.StoreRepository;

/** One store's details (address, phone, opening hours, directions), opened from the store finder with the store's id. */
public class StoreDetailsActivity extends AppCompatActivity {

    /**
     * The caller must set this intent extra; if it is missing, the fragment receives a null store
     * id.
     */
    public static final String EXTRA_STORE_ID = "store_id";
    private static final String DETAILS_TAG = "store_details";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.store_details_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new StoreDetailsNavigationClickListener(this));

        // After a configuration change the fragment manager has already restored the tagged
        // fragment, so it is reused rather than adding a second copy. The presenter is still
        // rebuilt each time, since no reference to it is kept.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(DETAILS_TAG);
        StoreDetailsFragment fragment = existing instanceof StoreDetailsFragment
                ? (StoreDetailsFragment) existing
                : StoreDetailsFragment.newInstance(StoreDetailsFragment.class, getIntent().getStringExtra(EXTRA_STORE_ID));
        new StoreDetailsPresenter(fragment, StoreRepository.getInstance());
        // Only a newly made fragment is added, and commitNow attaches it before onCreate returns.
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, DETAILS_TAG)
                    .commitNow();
        }
    }
}
