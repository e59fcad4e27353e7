/*
 * Drives GiftCardActivity through its views against a stub server. The check helper types a card
 * number and PIN, taps the check button, and waits for the progress view to hide; each test then
 * reads the result or error views. A correct PIN shows the card type, balance and expiry, and a
 * wrong one shows only the error message.
 */
package app.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.scotts.menswear.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The balance checker as DeepLinkNavigator.openBalanceChecker opens it, against the stand-in's card 6335000000000001. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceScreenTest {
    private MeshStubServer backend;
    private GiftCardActivity screen;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // setup takes the activity through create, start and resume, so its views exist before any
        // test looks them up.
        screen = Robolectric.buildActivity(GiftCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftCardActivity.class)).setup().get();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    @Test
    public void cardAndPinShowTheBalance() {
        Button check = screen.findViewById(R.id.gift_card_balance_check_button);
        // With both fields empty the button starts disabled; check asserts it becomes enabled once
        // the number and PIN are typed.
        assertFalse(check.isEnabled());
        check("6335000000000001", "1234");
        assertEquals("Online gift card", ((TextView) screen.findViewById(R.id.gift_card_balance_card_type)).getText().toString());
        // The error view's text serves as the failure message here, so a refused check shows why
        // the result stayed hidden.
        assertEquals(((TextView) screen.findViewById(R.id.gift_card_balance_error)).getText().toString(), View.VISIBLE, screen.findViewById(R.id.gift_card_balance_result).getVisibility());
        assertEquals("\u00a350.00", ((TextView) screen.findViewById(R.id.gift_card_balance_amount)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.gift_card_balance_expiry)).getText().toString().contains("2030"));
        assertEquals(View.GONE, screen.findViewById(R.id.gift_card_balance_error).getVisibility());
    }

    @Test
    public void wrongPinShowsTheShopsError() {
        check("6335000000000001", "9999");
        assertEquals(View.GONE, screen.findViewById(R.id.gift_card_balance_result).getVisibility());
        TextView error = screen.findViewById(R.id.gift_card_balance_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Invalid gift card number or PIN", error.getText().toString());
    }

    private void check(String number, String pin) {
        EditText card = screen.findViewById(R.id.gift_card_balance_card_number);
        card.setText(number);
        // Sends the card field its next action before the PIN is typed, as the keyboard would.
        card.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
        ((EditText) screen.findViewById(R.id.gift_card_balance_pin)).setText(pin);
        Button check = screen.findViewById(R.id.gift_card_balance_check_button);
        assertTrue(check.isEnabled());
        check.performClick();
        View progress = screen.findViewById(R.id.gift_card_balance_progress);
        // Runs the main looper's pending work every 10 ms until the progress view leaves VISIBLE
        // or 15 seconds pass. The assertion after the loop tells a timeout apart from an answer.
        long end = System.currentTimeMillis() + 15000;
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertEquals("no answer from the stand-in", View.GONE, progress.getVisibility());
    }
}
