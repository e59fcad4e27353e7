/*
 * Robolectric journeys through the checkout's order-details step against a stub back end that logs
 * each request. Every test puts a line in the basket through the client, opens the basket app link
 * in MainActivity, builds the CheckoutActivity that MainActivity started, and signs in from the
 * basket. The helpers then drive the real views by id, and after each tap or pick, settle lets the
 * main looper and background replies run before the next assertion. Assertions read both the
 * screen and backend.requests(), so each test checks what was shown and what was sent.
 */
package com.jd.vallario.ui.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The checkout's order-details step, from the basket link: sign-in, the delivery address and method, billing, payment. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsJobsTest {
    /**
     * Obtained in start and handed back to LegacyCore.reset in stop; requests() is the log the
     * assertions search.
     */
    private MeshStubServer backend;
    /**
     * Assigned by signInFromTheBasket or by a test itself; every view helper below reads the
     * current fragment through it, so none may run before it is set.
     */
    private CheckoutActivity checkout;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Sixty rounds of idling the main looper with 25 ms sleeps allow about 1.5 s for replies from
     * other threads to be posted and handled; idling once would run only what is queued at that
     * moment.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private View screen() {
        // requireView throws if the fragment in the content frame has no view, failing the test at
        // once.
        return checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame).requireView();
    }

    /** The view as the user sees it: a step the screen hides fails the test. */
    private <T extends View> T shown(int id) {
        // The search covers only the current fragment's view, so a view belonging to a step that
        // has been replaced is not found.
        T view = screen().findViewById(id);
        // isShown is false if the view or any ancestor is not visible; the message names the
        // resource, for example "basket_checkout_button is shown".
        assertTrue(checkout.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        return view;
    }

    private void tap(int id) {
        shown(id).performClick();
        settle();
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) shown(spinnerId)).setSelection(position);
        settle();
    }

    private void check(int checkBoxId, boolean checked) {
        ((android.widget.CheckBox) shown(checkBoxId)).setChecked(checked);
        settle();
    }

    private String text(int id) {
        // Reads the view without the visibility check that shown makes.
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    /**
     * No settle here: setText completes at once, and the following tap settles whatever it queued.
     */
    private void type(int id, String value) {
        ((TextView) shown(id)).setText(value);
    }

    private boolean requested(String request) {
        // A prefix match, so "GET /stores/" + STORE + "/carts/" matches a cart request whatever
        // cart id follows.
        for (String r : backend.requests()) if (r.startsWith(request)) return true;
        return false;
    }

    /** The basket link with a line in the basket, then sign-in from the basket: the order-details step. */
    private void signInFromTheBasket() {
        // The default customer used by every test except the Irish one.
        signInFromTheBasket("GB", "sam.scott@example.com");
    }

    private void signInFromTheBasket(String country, String email) {
        // Adds one of item 100001.8 for the given country before any screen opens, so the basket
        // link lands on a basket with a line; await blocks until the callback answers.
        LegacyCore.await(cb -> ServiceFactory.createClient().addItem(RuntimeEnvironment.getApplication(),
                new AppNetworkStatus(RuntimeEnvironment.getApplication()), "100001.8", "1", null, null, country, cb));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=basket"));
        // setup runs create, start and resume, letting MainActivity handle the basket link.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        // Robolectric records started activities without launching them, so the CheckoutActivity
        // is built from the intent MainActivity started; visible attaches it to a window so
        // isShown can be true.
        checkout = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle();
        tap(R.id.basket_checkout_button);
        tap(R.id.basket_sign_in_button);
        type(R.id.customer_login_email_address_value, email);
        type(R.id.customer_login_password_value, "Passw0rd!");
        tap(R.id.customer_login_login_button);
        // Every caller continues from OrderDetailsFragment, so the sign-in must end there.
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
    }

    /** A new delivery address found by its postcode and home delivery for it. */
    private void chooseFoundAddressAndHomeDelivery() {
        // Opens the delivery address section, then the form for a new address.
        tap(R.id.order_details_delivery_address_closed_edit_button);
        tap(R.id.delivery_address_new_button);
        type(R.id.delivery_address_lookup_postcode, "M1 1AA");
        tap(R.id.delivery_address_lookup_button);
        // The second of the looked-up entries; the lookup test counts two entries for this
        // postcode.
        pick(R.id.delivery_address_spinner, 1);
        // The first delivery option, which the lookup test shows to be Standard Delivery.
        clickRow(R.id.delivery_options_list, 0);
    }

    /**
     * Takes the field ids so the same fill serves the delivery form and the billing form, whose
     * ids differ; the names are always Sam Scott.
     */
    private void typeAddress(int first, int last, int line1, int town, int postcode, String street, String place, String code) {
        type(first, "Sam");
        type(last, "Scott");
        type(line1, street);
        type(town, place);
        type(postcode, code);
    }

    private void clickRow(int listId, int row) {
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out by hand first; without that, findViewHolderForAdapterPosition returns null.
        RecyclerView list = shown(listId);
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, leaving the list free to measure before
        // the fixed 1000 by 2000 layout.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // The row itself must be visible as well as the list.
        assertTrue(item.isShown());
        item.performClick();
        settle();
    }

    @Test
    public void signedInAWrongPasswordIsRefusedThenTheSavedAddressAndPaymentMethodsShowAndACardGoesOnToPay() {
        LegacyCore.await(cb -> ServiceFactory.createClient().addItem(RuntimeEnvironment.getApplication(),
                new AppNetworkStatus(RuntimeEnvironment.getApplication()), "100001.8", "1", null, null, "GB", cb));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=basket"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        // The controller is kept so the same CheckoutActivity can be recreated at the end; the
        // sign-in is written out here because it must first fail.
        ActivityController<CheckoutActivity> controller = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(main).getNextStartedActivity());
        checkout = controller.setup().visible().get();
        settle();
        // a wrong password is refused: the sign-in stays
        tap(R.id.basket_checkout_button);
        tap(R.id.basket_sign_in_button);
        type(R.id.customer_login_email_address_value, "sam.scott@example.com");
        type(R.id.customer_login_password_value, "wrong-password");
        tap(R.id.customer_login_login_button);
        // The login button still being present means the refused sign-in did not move on to order
        // details.
        assertNotNull(screen().findViewById(R.id.customer_login_login_button));
        type(R.id.customer_login_password_value, "Passw0rd!");
        tap(R.id.customer_login_login_button);

        // the order details: the saved delivery address and the store's payment methods
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
        assertEquals("1 Market Street", text(R.id.order_details_delivery_address_address_1_saved));
        RecyclerView methods = screen().findViewById(R.id.payment_chooser_recycler_view);
        // At least three, not an exact count.
        assertTrue(methods.getAdapter().getItemCount() >= 3);
        // Continuing with the chooser's default selection is what reaches the payment web view.
        tap(R.id.payment_chooser_continue_button);
        // the card goes on to the payment step (HostedCardPaymentTest pays it)
        assertNotNull(screen().findViewById(R.id.payment_web_view));
        // the checkout re-created (turned) starts again at the basket
        checkout = controller.recreate().get();
        settle();
        // The check uses shown, not mere presence, so the basket step must be the visible one
        // after recreation.
        assertNotNull(shown(R.id.basket_checkout_button));
    }

    @Test
    public void aNewAddressIsFoundByItsPostcodeOrTypedAndItsDeliveryMethodsListedHomeOrCollectChosen() {
        signInFromTheBasket();
        tap(R.id.order_details_delivery_address_closed_edit_button);
        tap(R.id.delivery_address_new_button);
        // an unknown postcode is refused; a known one finds its address
        type(R.id.delivery_address_lookup_postcode, "ZZ9 9ZZ");
        tap(R.id.delivery_address_lookup_button);
        // The refused lookup is reported in the order-details notice, using the no-addresses
        // dialog title string.
        assertEquals(checkout.getString(R.string.dialog_customer_create_postcode_lookup_no_addresses_title), text(R.id.order_details_notice));
        type(R.id.delivery_address_lookup_postcode, "M1 1AA");
        tap(R.id.delivery_address_lookup_button);
        // Two entries for the known postcode; the second is picked.
        assertEquals(2, ((Spinner) shown(R.id.delivery_address_spinner)).getCount());
        pick(R.id.delivery_address_spinner, 1);
        // the address goes on the cart and the delivery methods for it are listed: home delivery chosen
        assertTrue(requested("GET /stores/" + LegacyCore.STORE + "/carts/") && requested("PUT /stores/" + LegacyCore.STORE + "/customers/CUST1"));
        RecyclerView methods = screen().findViewById(R.id.delivery_options_list);
        // Three methods for this address; row 0 is home delivery and row 2 is the collect option
        // used further down.
        assertEquals(3, methods.getAdapter().getItemCount());
        clickRow(R.id.delivery_options_list, 0);
        assertEquals("Standard Delivery", text(R.id.order_details_delivery_method_closed_name));

        // an address typed by hand
        tap(R.id.order_details_delivery_address_closed_edit_button);
        tap(R.id.delivery_address_new_button);
        type(R.id.order_details_delivery_address_first_name, "Sam");
        type(R.id.order_details_delivery_address_address_last_name, "Scott");
        type(R.id.order_details_delivery_address_address_1, "2 High Street");
        type(R.id.order_details_delivery_address_town, "Leeds");
        type(R.id.order_details_delivery_address_postcode, "LS1 1AA");
        // Continuing saves the typed address, and the saved summary then shows its street in place
        // of the found one.
        tap(R.id.order_details_delivery_address_continue_button);
        assertEquals("2 High Street", text(R.id.order_details_delivery_address_address_1_saved));

        // click and collect: a store found by town and chosen
        clickRow(R.id.delivery_options_list, 2);
        type(R.id.store_delivery_store_lookup_postcode, "Manchester");
        tap(R.id.store_delivery_store_location_button);
        android.widget.ListView stores = shown(R.id.store_delivery_stores_list);
        assertTrue(stores.getAdapter().getCount() > 0);
        // performItemClick needs a row view; the one built by the adapter's getView for position 0
        // serves.
        stores.performItemClick(stores.getAdapter().getView(0, null, stores), 0, 0);
        settle();
        // Choosing the store reads the cart again.
        assertTrue(requested("GET /stores/" + LegacyCore.STORE + "/carts/"));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.order_details_store_delivery_closed_container).getVisibility());
    }

    @Test
    public void theDeliveryCountryChangesAndAnAddressThereGetsItsDeliveryMethods() {
        signInFromTheBasket();
        chooseFoundAddressAndHomeDelivery();
        // Tapping the saved country field opens the country choice, which fetches the delivery
        // countries.
        tap(R.id.order_details_delivery_address_address_country_saved);
        assertTrue(requested("GET /stores/" + LegacyCore.STORE + "/deliverycountries"));
        // Two countries. Picking the second brings up a county spinner with three entries.
        assertEquals(2, ((Spinner) shown(R.id.delivery_address_country_spinner)).getCount());
        pick(R.id.delivery_address_country_spinner, 1);
        typeAddress(R.id.order_details_delivery_address_first_name, R.id.order_details_delivery_address_address_last_name,
                R.id.order_details_delivery_address_address_1, R.id.order_details_delivery_address_town,
                R.id.order_details_delivery_address_postcode, "3 Grafton Street", "Dublin", "D02 X285");
        // Ireland's counties, as in Ireland's store
        assertEquals(3, ((Spinner) shown(R.id.address_input_county_spinner)).getCount());
        pick(R.id.address_input_county_spinner, 1);
        tap(R.id.order_details_delivery_address_continue_button);
        assertEquals("3 Grafton Street", text(R.id.order_details_delivery_address_address_1_saved));
        assertEquals("Dublin", text(R.id.order_details_delivery_address_address_county_saved));
        // The new address is checked through a deliveryOptionsForProposedAddress request, matched
        // anywhere in the logged line rather than by prefix.
        assertTrue(requested("GET /stores/" + LegacyCore.STORE + "/carts/") && backend.requests().stream()
                .anyMatch(r -> r.contains("deliveryOptionsForProposedAddress")));
    }

    @Test
    public void theBillingAddressIsAnotherOrTheDeliveryOne() {
        signInFromTheBasket();
        chooseFoundAddressAndHomeDelivery();
        // another billing address
        check(R.id.billing_address_same_as_delivery_checkbox, false);
        typeAddress(R.id.address_input_first_name, R.id.address_input_last_name, R.id.address_input_address_1,
                R.id.address_input_town, R.id.address_input_postcode, "9 Deansgate", "Manchester", "M3 2BW");
        tap(R.id.large_address_continue_button);
        // The summary is matched by substring, as it holds more than the street.
        assertTrue(text(R.id.order_details_billing_summary).contains("9 Deansgate"));
        // the delivery address again
        check(R.id.billing_address_same_as_delivery_checkbox, true);
        tap(R.id.large_address_continue_button);
        // Checked again, the summary follows the chosen delivery address, which reads 1 Market
        // Street.
        assertTrue(text(R.id.order_details_billing_summary).contains("1 Market Street"));
    }

    @Test
    public void clearpayStartsButIsNotCompletedWhileUnpaid() {
        signInFromTheBasket();
        // Row 3 is the fourth payment method, which this test treats as Clearpay; it starts with a
        // POST ending in /initAfterpayPayment.
        clickRow(R.id.payment_chooser_recycler_view, 3);
        tap(R.id.payment_chooser_continue_button);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST") && r.endsWith("/initAfterpayPayment")));
        // Either outcome passes: an error fragment tagged payment_error or the failed-payment
        // notice, each showing that the payment did not complete.
        assertTrue(checkout.getSupportFragmentManager().findFragmentByTag("payment_error") != null
                || text(R.id.order_details_notice).equals(checkout.getString(R.string.payment_failed_description_text)));
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
    }

    @Test
    public void inIrelandANewAddressIsRefusedWithoutItsCountyThenPicksItFromTheListAndGoesOnToPay() {
        // Saves IE as the store country and launches MainActivity once with it before the Irish
        // basket and sign-in.
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        settle();
        signInFromTheBasket("IE", "aoife.byrne@example.com");
        // the saved address chosen with home delivery, then a new one typed
        tap(R.id.order_details_delivery_address_closed_edit_button);
        // The second entry of the saved-address spinner, then the first delivery option, before a
        // new address is started.
        pick(R.id.delivery_address_spinner, 1);
        clickRow(R.id.delivery_options_list, 0);
        tap(R.id.order_details_delivery_address_closed_edit_button);
        tap(R.id.delivery_address_new_button);
        // the county is picked from Ireland's counties, under the prompt
        assertEquals(3, ((Spinner) shown(R.id.address_input_county_spinner)).getCount());
        typeAddress(R.id.order_details_delivery_address_first_name, R.id.order_details_delivery_address_address_last_name,
                R.id.order_details_delivery_address_address_1, R.id.order_details_delivery_address_town,
                R.id.order_details_delivery_address_postcode, "5 Patrick Street", "Cork", "T12 AB34");
        // The request count before continuing; an equal count afterwards proves that the refused
        // form sent nothing.
        int sent = backend.requests().size();
        tap(R.id.order_details_delivery_address_continue_button);
        assertEquals(checkout.getString(R.string.form_message_51), text(R.id.order_details_notice));
        assertEquals(sent, backend.requests().size());
        // The closed summary stays hidden, so the address form is still open for the county.
        assertEquals(View.GONE, screen().findViewById(R.id.order_details_delivery_address_closed_container).getVisibility());
        // With position 2 chosen the same continue passes, and the saved county then reads Cork.
        pick(R.id.address_input_county_spinner, 2);
        tap(R.id.order_details_delivery_address_continue_button);
        assertEquals("5 Patrick Street", text(R.id.order_details_delivery_address_address_1_saved));
        assertEquals("Cork", text(R.id.order_details_delivery_address_address_county_saved));
        clickRow(R.id.delivery_options_list, 0);
        tap(R.id.payment_chooser_continue_button);
        assertNotNull(screen().findViewById(R.id.payment_web_view));
    }
}
