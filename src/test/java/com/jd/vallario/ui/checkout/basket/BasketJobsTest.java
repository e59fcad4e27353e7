/*
 * Drives the basket screen against the stub backend: each test starts from two one-unit lines
 * added through the service client, opens the basket by its app link and acts on it as a user
 * would. Every action is followed by settle before anything is asserted. Server effects are
 * checked by counting PUTs on this test's cart in the backend's request log, and screen effects by
 * reading the basket's texts and lists.
 */
package com.jd.vallario.ui.checkout.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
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

/** The basket as its app link opens it from the start, over a basket of two lines: quantity, remove, gift card, voucher. */
@RunWith(RobolectricTestRunner.class)
public class BasketJobsTest {
    private MeshStubServer backend;
    private CheckoutActivity basket;
    /**
     * Read after both adds, so cartUpdates matches PUTs on this cart's path only.
     */
    private String cartId;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // Each add waits for its callback, so the cart holds both SKUs, one unit each, before the
        // screen opens.
        for (String sku : new String[]{"100001.8", "200001.M"}) {
            LegacyCore.await(cb -> ServiceFactory.createClient().addItem(RuntimeEnvironment.getApplication(),
                    new AppNetworkStatus(RuntimeEnvironment.getApplication()), sku, "1", null, null, null, cb));
        }
        cartId = ServiceFactory.createClient().getCart().getID();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=basket"))).setup().get();
        settle();
        // MainActivity only routes the link; the basket is the activity it starts next, built here
        // from that intent.
        basket = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static void settle() {
        // Sixty rounds of main-looper idle and a 25 ms sleep, about 1.5 seconds in all: the sleep
        // gives other threads time to post back, and idle runs what they posted.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private View line(int position) {
        RecyclerView lines = basket.findViewById(R.id.basket_items_list);
        // Measuring and laying out the list makes it create view holders; without this the holder
        // for the position is null and itemView throws.
        lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lines.layout(0, 0, 1080, 1920);
        return lines.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) basket.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) basket.findViewById(id)).setText(text);
    }

    private void tap(int id) {
        basket.findViewById(id).performClick();
        settle();
    }

    private long cartUpdates() {
        // Tests compare against a count taken at their start, not against an absolute number.
        return backend.requests().stream().filter(r -> r.equals("PUT /stores/" + LegacyCore.STORE + "/carts/" + cartId)).count();
    }

    @Test
    public void aLineQuantityRisesAndALineIsRemoved() {
        assertEquals("\u00a3389.00", text(R.id.order_summary_total_value));
        long updates = cartUpdates();
        line(0).findViewById(R.id.basket_detail_list_item_increment_quantity_button).performClick();
        settle();
        assertEquals(updates + 1, cartUpdates());
        assertEquals("Gazelle Trainers: quantity 2", text(R.id.basket_message_text));
        assertEquals("\u00a3479.00", text(R.id.order_summary_total_value));

        line(1).findViewById(R.id.basket_detail_list_item_decrement_quantity_button).performClick();
        settle();
        assertEquals("International Wax Jacket: quantity 0", text(R.id.basket_message_text));
        assertEquals(1, ((RecyclerView) basket.findViewById(R.id.basket_items_list)).getAdapter().getItemCount());
        assertEquals("\u00a3180.00", text(R.id.order_summary_total_value));
    }

    @Test
    public void aGiftCardIsAppliedAndAWrongPinRefused() {
        long updates = cartUpdates();
        type(R.id.basket_giftcard_number_input, "6335000000000001");
        type(R.id.basket_giftcard_pin_input, "9999");
        tap(R.id.basket_giftcard_apply_button);
        assertEquals(0, ((RecyclerView) basket.findViewById(R.id.basket_giftcards_list)).getAdapter().getItemCount());
        assertEquals("Invalid gift card number or PIN", text(R.id.basket_message_text));

        type(R.id.basket_giftcard_pin_input, "1234");
        tap(R.id.basket_giftcard_apply_button);
        // The refused PIN and the accepted one each send a cart PUT; 389.00 less the 50.00 card
        // leaves 339.00.
        assertEquals(updates + 2, cartUpdates());
        assertEquals(1, ((RecyclerView) basket.findViewById(R.id.basket_giftcards_list)).getAdapter().getItemCount());
        assertEquals("Gift cards: \u00a350.00, balance to pay: \u00a3339.00", text(R.id.basket_giftcard_total_text));
    }

    @Test
    public void aVoucherIsAppliedAndAWrongOneRefused() {
        long updates = cartUpdates();
        type(R.id.basket_voucher_input, "NOTACODE");
        tap(R.id.basket_voucher_apply_button);
        assertEquals("Promo code not applied", text(R.id.basket_message_text));
        // A refused code still sends one cart PUT.
        assertEquals(updates + 1, cartUpdates());

        type(R.id.basket_voucher_input, "WELCOME10");
        tap(R.id.basket_voucher_apply_button);
        assertEquals(updates + 2, cartUpdates());
        assertEquals("Promo codes: WELCOME10", text(R.id.basket_voucher_codes_text));
        // 389.00 less 10 per cent, 38.90, is 350.10.
        assertEquals("\u00a3350.10", text(R.id.order_summary_total_value));
    }
}
