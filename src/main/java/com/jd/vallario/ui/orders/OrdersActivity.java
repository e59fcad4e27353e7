/*
 * Hosts the order screens in one container. A signed-in customer starts on the list of their
 * orders, and a guest starts on the lookup screen with a presenter built over the repository. A
 * detail request is answered from the loaded list when possible, otherwise by a network fetch
 * whose callbacks are posted to the main thread. If a result arrives after the instance state has
 * been saved, it is held in pendingOrder and shown in onPostResume, because committing a fragment
 * transaction after state is saved throws.
 */
package com.jd.vallario.ui.orders;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.orders.OrderTrackingRepository;

import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingFragment;
import com.jd.vallario.ui.orders.guestordertracking.GuestOrderTrackingPresenter;
import com.jd.vallario.ui.orders.orderdetails.OrderDetailFragment;
import com.jd.vallario.ui.orders.orderslist.OrdersFragment;
import com.scotts.menswear.R;

import order.model.Order2;

/**
 * The order tracker (DeepLinkNavigator.openOrderTracker): a signed-in customer's orders and their detail, or for a
 * guest the order lookup by order number and email. An "orderId" extra opens that order at once.
 */
public class OrdersActivity extends AppCompatActivity implements OnOrdersInteractionListener {

    /**
     * Network callbacks and setLoading post through this handler to reach the main thread.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private OrderTrackingRepository orders;
    private SessionManager session;
    private View loading;
    private Order2 pendingOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        loading = findViewById(R.id.orders_loading);
        orders = ServiceFactory.createLogger();
        session = ServiceFactory.createSessionProvider();

        // Only on first launch; after recreation the fragment manager restores the screen itself.
        if (savedInstanceState == null) {
            if (session.hasValidSession(this)) {
                show(OrdersFragment.newInstance(session.getCustomerId(this)), false);
            } else {
                // For a guest, the "orderId" extra goes to the lookup screen instead of being
                // opened directly.
                GuestOrderTrackingFragment guest = GuestOrderTrackingFragment.newInstance(getIntent().getStringExtra("orderId"));
                new GuestOrderTrackingPresenter(guest, orders);
                show(guest, false);
            }
        } else {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.orders_container);
            if (restored instanceof GuestOrderTrackingFragment) {
                // A restored guest screen gets a new presenter, just as on first launch.
                new GuestOrderTrackingPresenter((GuestOrderTrackingFragment) restored, orders);
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The field is cleared before the commit, so the held order opens only once.
        if (pendingOrder != null) {
            Order2 order = pendingOrder;
            pendingOrder = null;
            show(OrderDetailFragment.newInstance(order), true);
        }
    }

    private void show(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            // Detail screens go on the back stack so Back returns to the list or lookup; the first
            // screen does not, so Back from it closes the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.orders_container, fragment).addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.orders_container, fragment).commit();
        }
    }

    public OrderTrackingRepository getOrderRepository() {
        return orders;
    }

    @Override
    public void setLoading(boolean show) {
        // When called off the main thread, the call posts itself there and returns, so the view is
        // touched only on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainThread.post(() -> setLoading(show));
            return;
        }
        loading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOrdersLoaded() {
        String orderId = getIntent().getStringExtra("orderId");
        // An order is opened only if the list contains it. The extra is then removed, so a later
        // reload of the list does not open the order again.
        if (orderId != null && orders.findOrderByCode(orderId) != null) {
            // the deep link named one of the customer's orders: open it once
            getIntent().removeExtra("orderId");
            onOrderTrackingRequested(orderId, true, null, null);
        }
    }

    /** A customer's order from the loaded list (localCache), or looked up by its number. */
    @Override
    public void onOrderTrackingRequested(String orderNumber, boolean localCache, String custEmail, String custPhone) {
        // With localCache false, or when the order is not in the list, the lookup falls back to a
        // network fetch by number and email.
        Order2 cached = localCache ? orders.findOrderByCode(orderNumber) : null;
        if (cached != null) {
            if (getSupportFragmentManager().isStateSaved()) {
                pendingOrder = cached;
            } else {
                show(OrderDetailFragment.newInstance(cached), true);
            }
            return;
        }
        onGuestOrderRequested(orderNumber, false, custEmail);
    }

    @Override
    public void onGuestOrderRequested(String orderNumber, boolean localCache, String orderEmail) {
        // The spinner is turned off in both callbacks once the fetch ends.
        setLoading(true);
        orders.fetchOrder(this, new AppNetworkStatus(this), orderNumber, orderEmail, null, new ResultCallback<Order2>() {
            @Override
            public void onSuccess(Order2 order) {
                mainThread.post(() -> {
                    setLoading(false);
                    // Nothing is shown once the activity is finishing.
                    if (!isFinishing()) {
                        if (getSupportFragmentManager().isStateSaved()) {
                            pendingOrder = order;
                        } else {
                            show(OrderDetailFragment.newInstance(order), true);
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                mainThread.post(() -> {
                    setLoading(false);
                    // The error code is passed on only when the guest lookup screen is on top;
                    // otherwise only the spinner is hidden.
                    Fragment current = getSupportFragmentManager().findFragmentById(R.id.orders_container);
                    if (current instanceof GuestOrderTrackingFragment) {
                        ((GuestOrderTrackingFragment) current).showErrorCode(errorCode);
                    }
                });
            }
        });
    }
}
