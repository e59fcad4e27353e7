/*
 * Hosts the membership pages in one content frame. On first creation it asks its presenter for the
 * customer's eligibility. The presenter answers through the view methods, which show a status
 * line, put the home fragment in place, or both. Home is the root page with no back-stack entry,
 * while info and register pages are pushed onto the back stack, so up navigation pops them before
 * the screen finishes. Presenters are built and wired here for new fragments and for fragments the
 * framework restores. Callbacks that may come from another thread pass through onMain before they
 * touch views.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.address.AddressRemoteDataSource;
import app.address.AddressRepository2;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomeFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome.JDXUnlimitedHomePresenter;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedinfopage.JDXUnlimitedInfoFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterFragment;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister.JDXUnlimitedRegisterPresenter;
import com.scotts.menswear.R;

import java.util.Calendar;

/**
 * The JDX Unlimited membership screen DeepLinkNavigator opens for "loyalty" (when the store has a loyalty config):
 * checks the customer's eligibility, then shows the membership home (join, member status) or why they can't join.
 */
public class JDXUnlimitedActivity extends AppCompatActivity implements JDXUnlimitedActivityContract$View, JDXActivityListener {

    /**
     * Bound to the main looper, so work posted from other threads runs where views may be changed.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * The tags also serve as back-stack names: findFragmentByTag uses them to locate restored or
     * already shown pages, and onRegistered pops by REGISTER_TAG.
     */
    private static final String HOME_TAG = "jdx_home";
    private static final String INFO_TAG = "jdx_info";
    private static final String REGISTER_TAG = "jdx_register";

    /**
     * Assigned only through setPresenter; no other code in this class sets it.
     */
    private JDXUnlimitedActivityContract$Presenter presenter;
    private ProgressBar progressBar;
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdx_unlimited);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.jdx_unlimited_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.jdx_status);

        // After recreation the framework restores fragments but not their presenters, so fresh
        // presenters are attached to a restored home or register fragment before their views are
        // created.
        Fragment home = getSupportFragmentManager().findFragmentByTag(HOME_TAG);
        if (home instanceof JDXUnlimitedHomeFragment) {
            createHomePresenter((JDXUnlimitedHomeFragment) home);
        }
        Fragment register = getSupportFragmentManager().findFragmentByTag(REGISTER_TAG);
        if (register instanceof JDXUnlimitedRegisterFragment) {
            new JDXUnlimitedRegisterPresenter((JDXUnlimitedRegisterFragment) register, ServiceFactory.createSessionProvider(), FasciaConfig2.getInstance(),
                    AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()), ServiceFactory.createPaymentProvider(),
                    ServiceFactory.createClient());
        }
        // The new presenter object is not kept here. The field is assigned only via setPresenter,
        // so the checkEligibility call below relies on that callback having run during
        // construction.
        new JDXUnlimitedActivityPresenter(this, ServiceFactory.createSessionProvider());
        // Only on first creation; a recreated screen keeps its restored fragments instead of
        // asking again.
        if (savedInstanceState == null) {
            presenter.checkEligibility(this, false);
        }
    }

    private void createHomePresenter(JDXUnlimitedHomeFragment home) {
        new JDXUnlimitedHomePresenter(home, ServiceFactory.createSessionProvider(), Calendar.getInstance());
    }

    private void showHome() {
        // The tag check stops a second home being stacked when several presenter answers arrive.
        // commitNow attaches the fragment at once, so a later lookup by tag already finds it.
        // Replacing without a back-stack entry makes home the root page.
        if (getSupportFragmentManager().findFragmentByTag(HOME_TAG) == null) {
            JDXUnlimitedHomeFragment home = new JDXUnlimitedHomeFragment();
            createHomePresenter(home);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, home, HOME_TAG)
                    .commitNow();
        }
    }

    /** Opens the membership's info page (what JDX Unlimited is, how to join). */
    public void showInfo() {
        // Added to the back stack so that up or back returns to the page underneath.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, JDXUnlimitedInfoFragment.newInstance(getString(R.string.jdx_unlimited_info_page)), INFO_TAG)
                .addToBackStack(INFO_TAG)
                .commit();
    }

    /** "Apply now": a guest registers (joining makes an account), a customer reads how to join. */
    public void onApply() {
        // Builds a new session provider on each call and asks whether this context has a valid
        // session.
        if (ServiceFactory.createSessionProvider().hasValidSession(this)) {
            showInfo();
        } else {
            showRegister();
        }
    }

    /** The registration form: a new member's details (a signed-in customer's are filled in). */
    public void showRegister() {
        // A form that is already shown is kept, so a second tap doesn't push a duplicate page.
        if (getSupportFragmentManager().findFragmentByTag(REGISTER_TAG) != null) {
            return;
        }
        JDXUnlimitedRegisterFragment register = JDXUnlimitedRegisterFragment.newInstance();
        new JDXUnlimitedRegisterPresenter(register, ServiceFactory.createSessionProvider(), FasciaConfig2.getInstance(),
                AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()), ServiceFactory.createPaymentProvider(),
                ServiceFactory.createClient());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, register, REGISTER_TAG)
                .addToBackStack(REGISTER_TAG)
                .commit();
    }

    /** Registered or profile completed: back from the form, and the membership checked again. */
    public void onRegistered() {
        // POP_BACK_STACK_INCLUSIVE removes the register entry itself and any entry pushed above
        // it. The pop is asynchronous, while the eligibility check starts right away.
        getSupportFragmentManager().popBackStack(REGISTER_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        presenter.checkEligibility(this, false);
    }

    /**
     * Takes a string resource id and makes the status line visible; only showRegistrationPrompt
     * hides it again.
     */
    private void showStatus(int message) {
        statusText.setText(message);
        statusText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(JDXUnlimitedActivityContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRegistrationPrompt() {
        // The status line goes, and the home page supplies its own join prompt.
        onMain(() -> {
            statusText.setVisibility(View.GONE);
            showHome();
        });
    }

    @Override
    public void showIneligible() {
        // Only the status text changes; whatever page is in the frame stays.
        onMain(() -> {
            showStatus(R.string.jdx_unlimited_ineligible);
        });
    }

    @Override
    public void showVerifiedState() {
        onMain(() -> {
            // Status first, then home, so a member sees both the member message and the home page.
            showStatus(R.string.jdx_unlimited_member);
            showHome();
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The lambda captures isLoading, so a posted update applies the value given at call time.
        onMain(() -> {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void showIncompleteProfile() {
        onMain(() -> {
            showStatus(R.string.jdx_unlimited_incomplete_profile);
        });
    }

    /**
     * Loading changes reported by child fragments drive the same progress bar as the activity's
     * own.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        setLoading(isLoading);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops one pushed page (info or register) at a time and finishes only when the stack is
        // empty, so up from home closes the screen. Returning true marks the up event as handled.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }

    /** Presenter callbacks may arrive on the network thread; the views are touched on the main thread. */
    private void onMain(Runnable action) {
        // Comparing loopers tells whether the caller is already on the main thread. If it is, the
        // action runs synchronously; otherwise it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainThread.post(action);
        }
    }
}
