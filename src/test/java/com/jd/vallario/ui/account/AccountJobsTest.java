/*
 * Starts MainActivity with a MAIN intent, selects the account tab and then works with whichever
 * fragment sits in the AccountFragmentHolder's container. The helpers look that fragment up again
 * on each call. So when a tap replaces sign-in with account creation or the signed-in account,
 * type, text and tap act on the new screen. Effects on the backend are checked against the stub
 * server's request lines under LegacyCore.STORE.
 */
package com.jd.vallario.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.logging.ServiceFactory;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The account tab's sign-in screen: register, password reset and sign out, from the start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private MeshStubServer backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // visible() attaches the Activity's views to a window before the account tab is selected.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        settle();
        main.selectMenuItem(R.id.menu_account);
        settle();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Looked up on each call, not cached, because moving around inside the account tab swaps this
     * fragment.
     */
    private Fragment screen() {
        AccountFragmentHolder holder = (AccountFragmentHolder) main.getCurrentFragment();
        return holder.getChildFragmentManager().findFragmentById(holder.getContainerId());
    }

    /**
     * requireView throws when the current fragment has no view, so a screen that never got created
     * fails right here.
     */
    private void type(int id, String text) {
        ((TextView) screen().requireView().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) screen().requireView().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        screen().requireView().findViewById(id).performClick();
        settle();
    }

    /**
     * Builds "METHOD /stores/STORE/customers" and matches it whole, so the password reset's longer
     * path never counts as a registration POST.
     */
    private boolean received(String request) {
        return backend.requests().contains(request + " /stores/" + LegacyCore.STORE + "/customers");
    }

    @Test
    public void registerRefusesAWeakPasswordThenOpensTheNewAccount() {
        assertTrue(screen() instanceof CustomerLoginFragment);
        tap(R.id.customer_login_create_account_button);
        assertTrue(screen() instanceof CreateAccountFragment);
        type(R.id.create_account_first_name, "Ria");
        type(R.id.create_account_last_name, "Lowe");
        type(R.id.create_account_email, "ria.lowe@example.com");
        type(R.id.create_account_phone, "07700900123");
        type(R.id.address_input_address_1, "1 Deansgate");
        type(R.id.address_input_town, "Manchester");
        type(R.id.address_input_postcode, "M3 1AZ");
        // With "abc" the form must show its message and send no POST.
        type(R.id.create_account_password, "abc");
        type(R.id.create_account_confirm_password, "abc");
        tap(R.id.create_account_submit);
        assertEquals(View.VISIBLE, screen().requireView().findViewById(R.id.create_account_message).getVisibility());
        assertFalse(received("POST"));

        // A password that passes the check lets the same form post the customer and move on to the
        // account screen.
        type(R.id.create_account_password, "Winter2026");
        type(R.id.create_account_confirm_password, "Winter2026");
        tap(R.id.create_account_submit);
        assertTrue(received("POST"));
        assertTrue(screen() instanceof CustomerAccountFragment);
    }

    @Test
    public void passwordResetRefusesABadEmailThenSendsTheMail() {
        // An address with no "@" must set the no-email message in the error field.
        type(R.id.customer_login_email_address_value, "sam.scott");
        tap(R.id.customer_login_forgot_password);
        assertEquals(main.getString(R.string.dialog_customer_reset_password_no_email_provided_message), text(R.id.customer_login_email_error));

        type(R.id.customer_login_email_address_value, "sam.scott@example.com");
        tap(R.id.customer_login_forgot_password);
        assertTrue(backend.requests().contains("POST /stores/" + LegacyCore.STORE + "/customers/passwordreset"));
        // The sent message is the resource filled with the same address, so both sides must format
        // it identically.
        assertEquals(main.getString(R.string.customer_login_password_reset_sent, "sam.scott@example.com"), text(R.id.customer_login_message));
    }

    @Test
    public void signOutPutsTheSignInScreenBack() {
        type(R.id.customer_login_email_address_value, "sam.scott@example.com");
        type(R.id.customer_login_password_value, "Passw0rd!");
        tap(R.id.customer_login_login_button);
        assertTrue(screen() instanceof CustomerAccountFragment);

        tap(R.id.customer_account_logout_button);
        assertTrue(screen() instanceof CustomerLoginFragment);
        // Signing out must also end the stored session, not just change the screen.
        assertFalse(ServiceFactory.createSessionProvider().hasValidSession(main));
    }

    @Test
    public void aSignedInCustomerWithNikeDetailsSeesNikeConnect() {
        type(R.id.customer_login_email_address_value, "sam.scott@example.com");
        type(R.id.customer_login_password_value, "Passw0rd!");
        tap(R.id.customer_login_login_button);
        // The connect section is expected to be visible once this customer has signed in.
        assertEquals(View.VISIBLE, screen().requireView().findViewById(R.id.customer_account_nike_connect).getVisibility());
    }
}
