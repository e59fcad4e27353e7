/*
 * Tests the order screens in OrdersActivity, which the main screen starts either from the account
 * tab after sign-in or from an ORDERTRACKER app link. Each test takes the started intent and
 * builds OrdersActivity from it. The test then reads the fragment in orders_container and checks
 * the order list, the detail with its four-step tracking timeline, and the guest lookup that needs
 * the order's email.
 */
package com.jd.vallario.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.AccountFragmentHolder;
import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingFragment;
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragment;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** My orders from the account tab (the list, an order's detail and its tracking timeline) and a guest's order tracker. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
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

    /** The order tracker the main screen started. */
    private static OrdersActivity ordersFrom(Activity main) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OrdersActivity.class.getName(), started.getComponent().getClassName());
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, started).setup().visible().get();
        settle();
        return orders;
    }

    /**
     * Whatever fragment currently sits in orders_container, whether the list, the guest form or
     * the detail.
     */
    private static Fragment shown(OrdersActivity orders) {
        return orders.getSupportFragmentManager().findFragmentById(R.id.orders_container);
    }

    /**
     * Lays the list out at 1080x1920 so that its view holders exist before rows are read.
     */
    private static RecyclerView laidOut(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The order's detail: its number and its tracking timeline (placed, accepted, on the way, delivered). */
    private static void assertDetail(OrdersActivity orders, String number) {
        Fragment detail = shown(orders);
        assertTrue(detail instanceof OrderDetailFragment);
        View root = detail.requireView();
        assertEquals(orders.getString(R.string.order_detail_number, number), ((TextView) root.findViewById(R.id.order_detail_number)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.order_detail_content).getVisibility());
        assertEquals(4, laidOut(root, R.id.order_status_vertical_recycler).getAdapter().getItemCount());
    }

    @Test
    public void myOrdersListsTheCustomersOrderAndOpensItsDetailAndTracking() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        settle();
        main.selectMenuItem(R.id.menu_account);
        settle();
        AccountFragmentHolder holder = (AccountFragmentHolder) main.getCurrentFragment();
        // Before sign-in, the account tab's container holds the login form.
        View login = holder.getChildFragmentManager().findFragmentById(holder.getContainerId()).requireView();
        ((TextView) login.findViewById(R.id.customer_login_email_address_value)).setText("sam.scott@example.com");
        ((TextView) login.findViewById(R.id.customer_login_password_value)).setText("Passw0rd!");
        login.findViewById(R.id.customer_login_login_button).performClick();
        settle();
        // After sign-in, the container holds a different fragment, so it is looked up again to
        // reach the orders button.
        holder.getChildFragmentManager().findFragmentById(holder.getContainerId()).requireView()
                .findViewById(R.id.customer_account_orders_button).performClick();

        OrdersActivity orders = ordersFrom(main);
        RecyclerView list = laidOut(shown(orders).requireView(), R.id.orders_list);
        // The stub customer has exactly one order.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("700002", ((TextView) row.findViewById(R.id.order_list_item_number)).getText().toString());
        row.performClick();
        settle();
        assertDetail(orders, "700002");
        // Opening a row fetches that order's detail from the backend.
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/customers/CUST1/orders/700002"));
        // a delivered order's tracking is not polled
        settle();
        assertFalse(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/customers/CUST1/orders/700002/tracking"));
    }

    @Test
    public void guestTrackerFindsAnOrderOnlyWithItsEmail() {
        // The link's target is the order number, and it prefills the guest form.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=ORDERTRACKER&target=700001"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        OrdersActivity orders = ordersFrom(main);
        View form = shown(orders).requireView();
        assertEquals("700001", ((TextView) form.findViewById(R.id.guest_order_number)).getText().toString());
        TextView email = form.findViewById(R.id.guest_order_email);
        email.setText("sam.scott@example.com");
        form.findViewById(R.id.guest_order_track_button).performClick();
        settle();
        // A wrong email keeps the guest form in place and shows the not-found error.
        assertTrue(shown(orders) instanceof GuestOrderTrackingFragment);
        // The form view is the same one read before, as the fragment was not replaced.
        TextView error = form.findViewById(R.id.guest_order_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(orders.getString(R.string.guest_order_not_found), error.getText().toString());

        email.setText("alex.reid@example.com");
        form.findViewById(R.id.guest_order_track_button).performClick();
        settle();
        // With the order's own email, the tracker moves on to that order's detail.
        assertDetail(orders, "700001");
    }
}
