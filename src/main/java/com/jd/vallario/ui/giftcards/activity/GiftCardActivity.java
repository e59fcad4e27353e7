package com.jd.vallario.ui.giftcards.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.logging.ServiceFactory;

import com.jd.vallario.ui.giftcards.fragments.GiftCardBalanceFragment;
import com.jd.vallario.ui.giftcards.fragments.GiftCardBalancePresenter;
import com.scotts.menswear.R;

import giftcard.GiftCardRepository2;
import giftcard.OnlineGiftCardRepository;

/**
 * The gift card screen DeepLinkNavigator opens for "balancechecker" (and "buygiftcard"): hosts the balance checker
 * and creates its presenter over the legacy gift card repository, signed in or not as the session says.
 */
public class GiftCardActivity extends AppCompatActivity {

    private static final String BALANCE_TAG = "gift_card_balance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.gift_card_balance_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Fragment existing = getSupportFragmentManager().findFragmentByTag(BALANCE_TAG);
        GiftCardBalanceFragment fragment = existing instanceof GiftCardBalanceFragment
                ? (GiftCardBalanceFragment) existing : new GiftCardBalanceFragment();
        boolean signedIn = ServiceFactory.createSessionProvider().hasValidSession(this);
        new GiftCardBalancePresenter(fragment,
                OnlineGiftCardRepository.getInstance(GiftCardRepository2.getInstance(this, signedIn)));
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, BALANCE_TAG)
                    .commitNow();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
