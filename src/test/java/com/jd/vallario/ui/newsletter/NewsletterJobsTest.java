/*
 * Tests the newsletter sign-up opened by the app link "joinnewsletter". MainActivity starts
 * NewsletterActivity, which the test builds from the recorded intent. An empty email must be
 * refused with an error and no request; a real email then posts to the store's newsletter endpoint
 * and shows a confirmation naming that address.
 */
package com.jd.vallario.ui.newsletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The newsletter sign-up the app link "joinnewsletter" opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsletterJobsTest {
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
     * Sixty rounds of running the main looper and sleeping 25 ms each, about 1.5 s.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void signUpRefusesAnEmptyEmailThenSubscribes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=joinnewsletter"))).setup().get();
        settle();
        // Built from the intent the link made MainActivity record, as Robolectric does not launch
        // it.
        NewsletterActivity newsletter = Robolectric.buildActivity(NewsletterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        EditText email = newsletter.findViewById(R.id.newsletter_email);
        // Submitted with the email field untouched, so it is empty.
        newsletter.findViewById(R.id.newsletter_submit_button).performClick();
        settle();
        // The error reuses the customer-login message for a missing email; String.valueOf shows
        // "null" if no error was set.
        assertEquals(newsletter.getString(R.string.dialog_customer_login_no_email_provided_message), String.valueOf(email.getError()));
        assertFalse(backend.requests().contains("POST /stores/" + LegacyCore.STORE + "/customers/newsletter"));

        email.setText("ria.lowe@example.com");
        newsletter.findViewById(R.id.newsletter_submit_button).performClick();
        settle();
        assertTrue(backend.requests().contains("POST /stores/" + LegacyCore.STORE + "/customers/newsletter"));
        // The confirmation is the newsletter_subscribed string formatted with the email that was
        // entered.
        assertEquals(newsletter.getString(R.string.newsletter_subscribed, "ria.lowe@example.com"),
                ((TextView) newsletter.findViewById(R.id.newsletter_message)).getText().toString());
    }
}
