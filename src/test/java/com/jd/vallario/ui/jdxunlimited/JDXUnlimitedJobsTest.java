/*
 * Robolectric journeys through the JDX Unlimited membership screens against the stub back end. One
 * test signs in from the loyalty tab after a plain launch. The others save IE as the store
 * country, launch MainActivity with the loyalty app link and build the JDXUnlimitedActivity it
 * started. Helpers tap and settle, fill the register form, pick a birth date through the date
 * dialog, and walk the view and fragment trees to find buttons and the login dialog. Assertions
 * check the requests the stub logged, the session provider's hasValidSession and which views are
 * shown.
 */
package com.jd.vallario.ui.jdxunlimited;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin.JDXUnlimitedLoginDialogFragment;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/**
 * JDX Unlimited: sign-in from the loyalty tab's banner (GB); in Ireland, whose store configures the membership,
 * the app link "loyalty": join as a guest through the register form, the info page.
 */
@RunWith(RobolectricTestRunner.class)
public class JDXUnlimitedJobsTest {
    /**
     * Set in start and passed to LegacyCore.reset in stop; the register tests search its
     * requests() for exact lines.
     */
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * On each round the main looper is idled and the window laid out at 1080 by 1920, so views
     * that arrive with replies are sized and can be shown.
     */
    private static void settle(Activity activity) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The membership screen the link "loyalty" opens in Ireland, the app started with the link. */
    private static JDXUnlimitedActivity openIreland() {
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=loyalty"))).setup();
        settle(main.get());
        Intent opened = shadowOf(main.get()).getNextStartedActivity();
        // Fails if the link opened some other screen.
        assertEquals(JDXUnlimitedActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the intent MainActivity started; visible attaches a window so isShown can be
        // true.
        JDXUnlimitedActivity jdx = Robolectric.buildActivity(JDXUnlimitedActivity.class, opened).setup().visible().get();
        settle(jdx);
        return jdx;
    }

    /**
     * Types without settling; the following tap settles.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle(screen);
    }

    /**
     * Sets 15 January of the year yearsAgo before the current one, since DatePicker months start
     * at 0, then confirms. With yearsAgo 10 the applicant is about ten, under the age of 16 that
     * the error names.
     */
    private static void pickBirthDate(JDXUnlimitedActivity jdx, int yearsAgo) {
        tap(jdx, R.id.jdx_register_dob);
        // The date field opens a DatePickerDialog, and getLatestDialog returns the one just shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - yearsAgo, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(jdx);
    }

    private static void collect(View v, List<View> found) {
        // Collects every view with id login_jdx_btn, depth-first; the caller then picks among them
        // by isShown.
        if (v.getId() == R.id.login_jdx_btn) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
    }

    /**
     * Searches each fragment and then its child fragments, depth-first, and returns the first
     * login dialog or null; a dialog shown by a nested fragment sits in that fragment's child
     * manager.
     */
    private static JDXUnlimitedLoginDialogFragment loginDialog(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof JDXUnlimitedLoginDialogFragment) return (JDXUnlimitedLoginDialogFragment) f;
            JDXUnlimitedLoginDialogFragment inner = loginDialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown view of [id] in [root]: a step the screen hides fails the test. */
    private static <T extends View> T shown(View root, int id) {
        T view = root.findViewById(id);
        assertTrue(root.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        return view;
    }

    /** The register form a guest's "Apply now" opens, filled in with a new member's details and a typed address. */
    private static JDXUnlimitedActivity openTheGuestForm() {
        JDXUnlimitedActivity jdx = openIreland();
        tap(jdx, R.id.apply_now_button);
        type(jdx, R.id.jdx_register_first_name, "Niamh");
        type(jdx, R.id.jdx_register_last_name, "Kelly");
        type(jdx, R.id.jdx_register_email, "niamh.kelly@example.com");
        type(jdx, R.id.jdx_register_phone, "0871234567");
        type(jdx, R.id.jdx_register_password, "Winter2026");
        type(jdx, R.id.jdx_register_confirm_password, "Winter2026");
        // The manual address option reveals the address fields typed next.
        tap(jdx, R.id.jdx_register_manual_address);
        type(jdx, R.id.jdx_register_address1, "1 Deansgate");
        type(jdx, R.id.jdx_register_town, "Manchester");
        type(jdx, R.id.jdx_register_postcode, "M3 1AZ");
        return jdx;
    }

    @Test
    public void theLoyaltyTabsSignInRefusesAWrongPasswordThenShowsTheMembersBannerInPlace() {
        // ACTION_MAIN opens the app without a link.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible();
        settle(main.get());
        // Searched from the bottom navigation, so the loyalty item must be visible there.
        shown(main.get().findViewById(R.id.bottom_navigation), R.id.menu_loyalty).performClick();
        settle(main.get());
        // Kept to prove later that sign-in reloads this same tab rather than a new fragment.
        Fragment tab = main.get().getCurrentFragment();
        List<View> buttons = new ArrayList<>();
        collect(main.get().getWindow().getDecorView(), buttons); // the loyalty banner's sign-in button
        // The first visible sign-in button is tapped; hidden ones are skipped.
        buttons.stream().filter(View::isShown).findFirst().get().performClick();
        settle(main.get());
        JDXUnlimitedLoginDialogFragment login = loginDialog(main.get().getSupportFragmentManager());
        assertNotNull(login);
        // Dialog views live in the dialog's own window, so fields are searched from its decor
        // view, not the activity's.
        View form = login.getDialog().getWindow().getDecorView();
        ((TextView) shown(form, R.id.customer_login_email_address_value)).setText("jo.member@example.com");
        ((TextView) shown(form, R.id.customer_login_password_value)).setText("wrong-password");
        shown(form, R.id.customer_login_login_button).performClick();
        settle(main.get());
        // A wrong password leaves no session, and the dialog stays added.
        assertFalse(ServiceFactory.createSessionProvider().hasValidSession(main.get()));
        assertTrue(login.isAdded());

        ((TextView) shown(form, R.id.customer_login_password_value)).setText("Passw0rd!");
        shown(form, R.id.customer_login_login_button).performClick();
        settle(main.get());
        // The right password creates a session and dismisses the dialog.
        assertTrue(ServiceFactory.createSessionProvider().hasValidSession(main.get()));
        assertFalse(login.isAdded());
        // the page loaded again on the same tab: no sign-in left, the member's active banner
        assertSame(tab, main.get().getCurrentFragment());
        buttons.clear();
        collect(main.get().getWindow().getDecorView(), buttons);
        // Every login_jdx_btn is now hidden or gone.
        assertTrue(buttons.stream().noneMatch(View::isShown));
        shown(main.get().getWindow().getDecorView(), R.id.jdx_banner_image);
    }

    @Test
    public void joiningAsAGuestRegistersAndRefusesAnUnderAgeBirthDate() {
        JDXUnlimitedActivity jdx = openTheGuestForm();
        // Ten years old fails the age check when the form is submitted.
        pickBirthDate(jdx, 10);
        tap(jdx, R.id.jdx_register_submit);
        // The error is set on the birth date field, formatted with the minimum age 16.
        assertEquals(jdx.getString(R.string.jdx_register_age_error, 16), String.valueOf(((TextView) jdx.findViewById(R.id.jdx_register_dob)).getError()));
        // No register POST reaches the stub.
        assertFalse(backend.requests().contains("POST /stores/scottsie/customers"));

        // Thirty years passes; the same submit now posts the customer and starts a session.
        pickBirthDate(jdx, 30);
        tap(jdx, R.id.jdx_register_submit);
        assertTrue(backend.requests().contains("POST /stores/scottsie/customers"));
        assertTrue(ServiceFactory.createSessionProvider().hasValidSession(jdx));
        // a new member old enough and with a full profile is offered the membership, with no status over it
        assertFalse(jdx.findViewById(R.id.jdx_status).isShown());
    }

    @Test
    public void leavingTheFormWhileRegisteringKeepsTheAppRunning() {
        JDXUnlimitedActivity jdx = openTheGuestForm();
        pickBirthDate(jdx, 30);
        // Clicked without settling, so the register request is still in flight when back is
        // pressed.
        jdx.findViewById(R.id.jdx_register_submit).performClick();
        jdx.getOnBackPressedDispatcher().onBackPressed(); // before the answer: the form goes, its answer comes after
        // This single settle lets the reply arrive after the form is gone; the session must still
        // be created.
        settle(jdx);
        assertTrue(backend.requests().contains("POST /stores/scottsie/customers"));
        assertTrue(ServiceFactory.createSessionProvider().hasValidSession(jdx));
    }

    @Test
    public void aCustomersApplyNowOpensTheInfoPage() {
        // IE is saved and the application's store configured directly, because the sign-in below
        // runs before any activity starts.
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        ((JDApplication) RuntimeEnvironment.getApplication()).configureStore();
        // await returns the callback's values; a non-null first value is taken as a successful
        // sign-in.
        assertNotNull(LegacyCore.await(cb -> ServiceFactory.createSessionProvider().authenticate(new AppNetworkStatus(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication(), "aoife.byrne@example.com", "Passw0rd!", cb))[0]);
        JDXUnlimitedActivity jdx = openIreland();
        // For a signed-in customer, Apply now loads the info page through the jdx-unlimited pages
        // request.
        tap(jdx, R.id.apply_now_button);
        assertTrue(backend.requests().contains("GET /stores/scottsie/pages/jdx-unlimited"));
        assertTrue(((TextView) jdx.findViewById(R.id.jdx_info_content)).getText().toString().contains("Unlimited free next day delivery"));
    }
}
