/*
 * Walks checkout from the basket link, through sign-in or guest details, to card payment on the
 * hosted page served by the stub backend, and on to the order confirmation. The web view is not
 * driven for real: payOnTheHostedPage fetches the URL the view was told to load, posts card fields
 * to the page's success action itself, and hands the redirect it gets back to the view's
 * WebViewClient. The backend declines payments until a test calls approvePayments(true), so each
 * test first meets the decline, then approves and pays again. Taps and typing go through shown, so
 * a control hidden at that step fails the test instead of being used unseen.
 */
package com.jd.vallario.ui.checkout.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.checkout.OrderDetailsFragment;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragment;
import com.scotts.menswear.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** Checkout's card payment on the provider's hosted page, signed in or as a guest: declined, then approved by the test, then the order placed. */
@RunWith(RobolectricTestRunner.class)
public class HostedCardPaymentTest {
    private MeshStubServer backend;
    /**
     * Set by openTheSignInFromTheBasket; screen, tap and type all read it, so each test calls that
     * first.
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

    private static void settle() {
        // Sixty rounds of main-looper idle and a 25 ms sleep, so backend replies have arrived and
        // been handled before the next step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private View screen() {
        // The view of whichever fragment now fills the checkout frame; requireView throws if that
        // fragment has no view.
        return checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame).requireView();
    }

    /** The view as the user sees it: a step the screen hides fails the test. */
    private static <T extends View> T shown(View screen, int id) {
        T view = screen.findViewById(id);
        // isShown needs the view and each of its ancestors to be visible; the message names the
        // resource entry, so a failure says which control was hidden.
        assertTrue(screen.getResources().getResourceEntryName(id) + " is shown", view.isShown());
        return view;
    }

    private void tap(int id) {
        shown(screen(), id).performClick();
        settle();
    }

    /** What the web view does with the page it was given: loads it, enters a card, and follows where Pay sends it. */
    private void payOnTheHostedPage(WebView page) throws Exception {
        // The last URL handed to the web view to load; the page is then fetched here over HTTP
        // from the stub.
        String url = shadowOf(page).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, get.getResponseCode());
        // The page must carry a form whose action is success, the path the post below goes to.
        assertTrue(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("action=\"success\""));
        HttpURLConnection post = (HttpURLConnection) new URL(url.replace("/hostedPage", "/success")).openConnection();
        // Redirects are not followed, so the Location header of the reply, the address the shopper
        // is sent back to, can be read and given to the app.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write("cardNumber=4111111111111111&expiry=12%2F30&cvv=123".getBytes(StandardCharsets.UTF_8));
        }
        Uri back = Uri.parse(post.getHeaderField("Location"));
        // Hands that address to the app's WebViewClient, described as a main-frame GET redirect
        // without a user gesture; what the app does with it is what the tests then assert on.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            @Override public Uri getUrl() { return back; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        settle();
    }

    /** The basket link with a line in the basket (the basket kept from the last run), then its sign-in step. */
    private void openTheSignInFromTheBasket() {
        // Adds one unit, for country GB, to whatever the backend's cart already holds, and waits
        // for the reply before opening the basket.
        LegacyCore.await(cb -> ServiceFactory.createClient().addItem(RuntimeEnvironment.getApplication(),
                new AppNetworkStatus(RuntimeEnvironment.getApplication()), "100001.8", "1", null, null, "GB", cb));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=basket"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        checkout = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle();
        // From the basket to checkout, then to its sign-in step; each tap first asserts its button
        // is shown.
        tap(R.id.basket_checkout_button);
        tap(R.id.basket_sign_in_button);
    }

    @Test
    public void aDeclinedCardCanBeTriedAgainAndAnApprovedOnePlacesTheOrder() throws Exception {
        openTheSignInFromTheBasket();
        ((TextView) screen().findViewById(R.id.customer_login_email_address_value)).setText("sam.scott@example.com");
        ((TextView) screen().findViewById(R.id.customer_login_password_value)).setText("Passw0rd!");
        tap(R.id.customer_login_login_button);
        // the order details (the saved address, the card first of the payment types): on to the payment
        tap(R.id.payment_chooser_continue_button);

        WebView page = screen().findViewById(R.id.payment_web_view);
        tap(R.id.payment_pay_button);
        assertEquals(View.VISIBLE, page.getVisibility());
        payOnTheHostedPage(page);
        // The first attempt is declined: an error text appears, the Pay button takes the try-again
        // text, and a PaymentErrorFragment is added under the tag payment_error.
        assertEquals(View.VISIBLE, screen().findViewById(R.id.payment_error_text).getVisibility());
        assertEquals(checkout.getString(R.string.payment_try_again_text), ((TextView) screen().findViewById(R.id.payment_pay_button)).getText().toString());
        assertTrue(checkout.getSupportFragmentManager().findFragmentByTag("payment_error") instanceof PaymentErrorFragment);

        // From here on the backend approves, so the same page paid again places the order.
        backend.approvePayments(true);
        tap(R.id.payment_pay_button);
        payOnTheHostedPage(page);
        // The confirmation replaces the payment screen in the checkout frame; the toolbar subtitle
        // is parsed as an int below, so a non-numeric subtitle throws.
        Fragment shown = checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        assertTrue(shown instanceof OrderConfirmationFragment);
        // the order's number, after the seed's 700001 and 700002
        assertTrue(Integer.parseInt(String.valueOf(((Toolbar) checkout.findViewById(R.id.checkout_toolbar)).getSubtitle())) > 700002);
    }

    @Test
    public void aGuestGivesNameEmailAndPhoneAndPlacesAnOrderTheGuestTrackerFinds() throws Exception {
        openTheSignInFromTheBasket();
        tap(R.id.customer_login_guest_button);
        type(R.id.customer_login_first_name, "Alex");
        type(R.id.customer_login_last_name, "Guest");
        type(R.id.customer_login_phone, "07700900999");
        // an empty email is refused
        tap(R.id.customer_login_guest_continue_button);
        // Continuing with the email still empty keeps the guest on this screen and puts the
        // no-email message under the field.
        assertEquals(checkout.getString(R.string.dialog_customer_login_no_email_provided_message),
                ((TextView) screen().findViewById(R.id.customer_login_email_error)).getText().toString());
        type(R.id.customer_login_email_address_value, "alex.guest@example.com");
        tap(R.id.customer_login_guest_continue_button);

        // the order details with no sign-in: the delivery methods for the postcode, then the address typed by hand
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
        // The address continue button stays hidden until a delivery method and an address have
        // been given.
        assertFalse(screen().findViewById(R.id.large_address_continue_button).isShown());
        type(R.id.order_details_store_lookup_postcode, "LS1 6HD");
        tap(R.id.order_details_store_location_button);
        RecyclerView methods = shown(screen(), R.id.delivery_options_list);
        // measure(0, 0) measures with unspecified size; the 1000 by 2000 layout then creates the
        // rows, without which the holder for position 0 is null.
        methods.measure(0, 0);
        methods.layout(0, 0, 1000, 2000);
        methods.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        assertEquals("Standard Delivery", ((TextView) shown(screen(), R.id.order_details_delivery_method_closed_name)).getText().toString());
        // no address is known there: the form, with the guest's name
        assertEquals("Alex", ((TextView) shown(screen(), R.id.order_details_delivery_address_first_name)).getText().toString());
        type(R.id.order_details_delivery_address_address_1, "14 Briggate");
        type(R.id.order_details_delivery_address_town, "Leeds");
        type(R.id.order_details_delivery_address_postcode, "LS1 6HD");
        // Continuing with the typed address turns the form into its saved summary, checked by its
        // first line.
        tap(R.id.order_details_delivery_address_continue_button);
        assertEquals("14 Briggate", ((TextView) shown(screen(), R.id.order_details_delivery_address_address_1_saved)).getText().toString());
        tap(R.id.large_address_continue_button);
        // the billing as the delivery address: the guest's checkout customer is created with no password, then the card
        tap(R.id.payment_chooser_continue_button);
        // Continuing from the payment chooser has created the guest's customer, seen as a POST on
        // the customers path.
        assertTrue(backend.requests().contains("POST /stores/" + LegacyCore.STORE + "/customers"));
        WebView page = screen().findViewById(R.id.payment_web_view);
        tap(R.id.payment_pay_button);
        payOnTheHostedPage(page);
        // As for the signed-in shopper, the first attempt is declined and the second, after
        // approval, places the order.
        assertTrue(checkout.getSupportFragmentManager().findFragmentByTag("payment_error") instanceof PaymentErrorFragment);
        backend.approvePayments(true);
        tap(R.id.payment_pay_button);
        payOnTheHostedPage(page);
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderConfirmationFragment);
        String number = String.valueOf(((Toolbar) checkout.findViewById(R.id.checkout_toolbar)).getSubtitle());

        // the guest tracker finds the order by that email
        Intent tracker = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=ORDERTRACKER&target=" + number));
        // The tracker link goes through MainActivity, which starts OrdersActivity; the guest form
        // there asks only for the email.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tracker).setup().get();
        settle();
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle();
        View form = orders.getSupportFragmentManager().findFragmentById(R.id.orders_container).requireView();
        ((TextView) shown(form, R.id.guest_order_email)).setText("alex.guest@example.com");
        shown(form, R.id.guest_order_track_button).performClick();
        settle();
        // The matching email opens the order's detail, and the backend has been asked for that
        // order by number.
        assertTrue(orders.getSupportFragmentManager().findFragmentById(R.id.orders_container) instanceof OrderDetailFragment);
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /stores/" + LegacyCore.STORE + "/orders/" + number)));
    }

    /**
     * Types only into a view that is shown and fails otherwise; the TextView cast covers the
     * EditText fields.
     */
    private void type(int id, String value) {
        ((TextView) shown(screen(), id)).setText(value);
    }
}
