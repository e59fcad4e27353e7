/*
 * Hosts the FAQ screens: the home fragment in the content frame and, on a category's see-all, a
 * detail fragment stacked above it on the back stack. Each fragment gets a presenter built over
 * the shared FaqManager. The fragments call back through FAQActivityListener to set the toolbar
 * title, the progress bar and the search button. Two static helpers, used by both fragments, build
 * an article vote and map FAQ error codes to text.
 */
package com.jd.vallario.ui.faq;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.faq.faqdetails.FAQDetailFragment;
import com.jd.vallario.ui.faq.faqdetails.FAQDetailPresenter;
import com.jd.vallario.ui.faq.faqhome.FAQHomeFragment;
import com.jd.vallario.ui.faq.faqhome.FAQHomePresenter;
import com.scotts.menswear.R;

import app.customer.SessionManager;
import app.logging.ServiceFactory;

import com.vallario.domain.entities.faq.Vote;

import faq.FaqManager;
import faq.FaqRemoteSource;

/**
 * The help screen DeepLinkNavigator opens for "faq": the FAQ home (categories, frequently asked questions, search)
 * and, from a category's "see all" or one of its articles, the category's articles.
 */
public class FAQActivity extends AppCompatActivity implements FAQActivityListener, OnSeeAllListener {

    private static final String HOME_TAG = "faq_home";
    private static final String DETAIL_TAG = "faq_detail";

    private Toolbar toolbar;
    private ProgressBar progressBar;
    private View searchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.faq_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.progress_bar);
        searchButton = findViewById(R.id.search);
        // The search button pops the back stack, which takes the user from a category's articles
        // back to the home, where search is. The home hides this button in its onResume.
        searchButton.setOnClickListener(v -> getSupportFragmentManager().popBackStack());

        FaqManager manager = FaqManager.getInstance(FaqRemoteSource.getInstance());
        Fragment existing = getSupportFragmentManager().findFragmentByTag(HOME_TAG);
        // After recreation the fragment manager restores the fragments but not their presenters. A
        // fresh presenter is therefore attached to the restored home, and below to a restored
        // detail. Without it, their onViewCreated would call start on a null presenter.
        FAQHomeFragment home = existing instanceof FAQHomeFragment ? (FAQHomeFragment) existing : new FAQHomeFragment();
        new FAQHomePresenter(home, manager);
        // commitNow adds the home synchronously, and only on first creation; a restored home is
        // already in the frame.
        if (existing == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, home, HOME_TAG)
                    .commitNow();
        }
        Fragment detail = getSupportFragmentManager().findFragmentByTag(DETAIL_TAG);
        if (detail instanceof FAQDetailFragment) {
            new FAQDetailPresenter((FAQDetailFragment) detail, manager);
        }
    }

    @Override
    public void onSeeAll(String sectionTitle, String sectionCode, String sectionType) {
        // The third see-all value is passed on as the detail's article id, which the detail
        // applies once its articles are shown.
        FAQDetailFragment detail = FAQDetailFragment.newInstance(sectionTitle, sectionCode, sectionType);
        new FAQDetailPresenter(detail, FaqManager.getInstance(FaqRemoteSource.getInstance()));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detail, DETAIL_TAG)
                .addToBackStack(DETAIL_TAG)
                .commit();
    }

    @Override
    public void showTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSearchVisible(boolean visible) {
        searchButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes a stacked detail first, then the screen; returning true marks the event as
        // handled.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }

    /** A vote on an article, cast by the signed-in customer or, for a guest, by this device. */
    public static Vote buildVote(Context context, String articleId, String voteType) {
        SessionManager session = ServiceFactory.createSessionProvider();
        // A valid session supplies the customer id. With no session, or with a null id, the
        // device's ANDROID_ID is used instead, and if that is null too the vote carries no user
        // id.
        String userId = session.hasValidSession(context) ? session.getCustomerId(context) : null;
        if (userId == null) {
            userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        Vote vote = new Vote();
        vote.setArticleId(articleId);
        vote.setVoteType(voteType);
        if (userId != null) {
            vote.setUserID(userId);
        }
        return vote;
    }

    /** The text shown for an error code of the FAQ calls. */
    public static int errorText(int code) {
        // Code 1 maps to the check-internet text and code 74 to the no-results text. Every other
        // code gets the general FAQ error, such as the 2 the home reports when no app can open a
        // support link.
        if (code == 1) {
            return R.string.check_internet;
        }
        if (code == 74) {
            return R.string.faq_no_results;
        }
        return R.string.faq_error;
    }
}
