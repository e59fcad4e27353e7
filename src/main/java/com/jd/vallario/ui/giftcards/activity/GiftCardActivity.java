/*
 * Picks one of two screens from the launching intent: with an SKU extra it shows the
 * personalisation fragment, without one it shows the balance checker. Each path looks its fragment
 * up by tag before making a new one, so a re-created activity reuses the fragment the framework
 * restored. A fresh presenter is built on every onCreate, because none is kept across re-creation.
 * The personalisation path ends in onCardUpdated, which hands the SKU back to the caller and
 * closes the screen.
 */
package com.jd.vallario.ui.giftcards.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.logging.ServiceFactory;

import com.jd.vallario.ui.giftcards.fragments.GiftCardBalanceFragment;
import com.jd.vallario.ui.giftcards.fragments.GiftCardBalancePresenter;
import com.jd.vallario.ui.giftcards.fragments.GiftCardCustomisationFragment;
import com.jd.vallario.ui.giftcards.fragments.GiftCardCustomisationPresenter;
import com.scotts.menswear.R;

import giftcard.GiftCardRepository2;
import giftcard.OnlineGiftCardRepository;

/**
 * The gift card screen DeepLinkNavigator opens for "balancechecker" (and "buygiftcard"): hosts the balance checker
 * and creates its presenter over the legacy gift card repository, signed in or not as the session says.
 * Started with {@link #EXTRA_GIFT_CARD_SKU} (an e-gift card product), it hosts the e-gift card personalisation
 * instead and finishes with RESULT_OK once the personalised card is in the basket.
 */
public class GiftCardActivity extends AppCompatActivity implements GiftCardListener {

    /**
     * Intent key read in onCreate to pick the screen, and reused as the result key when
     * onCardUpdated returns the SKU.
     */
    public static final String EXTRA_GIFT_CARD_SKU = "giftCardSku";

    /**
     * One tag per screen, so each path's lookup finds only its own fragment.
     */
    private static final String BALANCE_TAG = "gift_card_balance";
    private static final String CUSTOMISATION_TAG = "gift_card_customisation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        String giftCardSku = getIntent().getStringExtra(EXTRA_GIFT_CARD_SKU);
        // The title follows the same SKU test that picks the screen below.
        toolbar.setTitle(giftCardSku != null ? R.string.gift_card_customisation_title : R.string.gift_card_balance_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Returns early so the balance fragment is never added while personalising.
        if (giftCardSku != null) {
            showCustomisation(giftCardSku);
            return;
        }

        Fragment existing = getSupportFragmentManager().findFragmentByTag(BALANCE_TAG);
        GiftCardBalanceFragment fragment = existing instanceof GiftCardBalanceFragment
                ? (GiftCardBalanceFragment) existing : new GiftCardBalanceFragment();
        // Session state is read on each onCreate and passed into the repository lookup, so a guest
        // or signed-in repository is chosen as of that moment.
        boolean signedIn = ServiceFactory.createSessionProvider().hasValidSession(this);
        // Built before the transaction below because the fragment's onViewCreated calls start() on
        // its presenter; the presenter object itself is not stored here.
        new GiftCardBalancePresenter(fragment,
                OnlineGiftCardRepository.getInstance(GiftCardRepository2.getInstance(this, signedIn)));
        // Only a newly made fragment is added; a restored one is already in the frame. commitNow
        // applies the transaction at once instead of queuing it.
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, BALANCE_TAG)
                    .commitNow();
        }
    }

    private void showCustomisation(String sku) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(CUSTOMISATION_TAG);
        GiftCardCustomisationFragment fragment = existing instanceof GiftCardCustomisationFragment
                ? (GiftCardCustomisationFragment) existing : GiftCardCustomisationFragment.newInstance(sku);
        new GiftCardCustomisationPresenter(fragment, ServiceFactory.createClient());
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, CUSTOMISATION_TAG)
                    .commitNow();
        }
    }

    /**
     * Called by the personalisation fragment after the basket add succeeds; the deleted flag is
     * ignored and the SKU is returned under EXTRA_GIFT_CARD_SKU.
     */
    @Override
    public void onCardUpdated(String updated, boolean deleted) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_GIFT_CARD_SKU, updated));
        finish();
    }

    /**
     * Up closes the screen without setting a result, so the caller sees RESULT_CANCELED.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
