/*
 * Shows one order and keeps it current as the presenter reports the order, its tracking, ETA and
 * delivery. onViewCreated rebuilds the order from its JSON argument, creates the presenter and
 * asks for either a signed-in reload or a guest delivery lookup. Every presenter callback passes
 * its view change through ui(), which moves it to the main thread and drops it once the view is
 * gone. The last tracking result is kept in tracking and read by showItems. mapAdded makes sure
 * the map child fragment is added only once for each view.
 */
package com.jd.vallario.ui.orders.orderdetails;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusView;
import com.jd.vallario.ui.orders.orderdetails.view.OrderStatusViewPresenter;
import com.jd.vallario.ui.orders.orderdetails.view.maps.HuaweiOrderTrackerMap;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.scotts.menswear.R;
import com.vallario.domain.entities.customer.Address;

import java.util.ArrayList;
import java.util.List;

import app.customer.SessionManager;
import app.customer.TokenStore;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.network2.RetrofitFactory;
import config.AppConfig;
import nq.DeliveryDetails;
import order.model.Order2;
import order.model.OrderLine;
import order.model.OrderStatusEntry;
import order.model.OrderTracking;
import uj.OrderTrackingFeaturesKt;

/**
 * One order: number, date, its live status and timeline (OrderStatusView), delivery and payment, its lines and the
 * totals, as OrderDetailPresenterV2 loads them. A signed-in customer's order is reloaded with its tracking; a guest's
 * order is looked up again with its delivery email and postcode.
 */
public class OrderDetailFragment extends Fragment implements OrderDetailContractV2$View {

    /**
     * The order goes into the arguments as Gson JSON and is parsed again in onViewCreated, so the
     * fragment works on its own parsed copy.
     */
    private static final String ARG_ORDER = "order";
    /** The error code the order lookup answers when no order matches. */
    private static final int ERROR_NOT_FOUND = 100;

    /**
     * Posts the presenter's view changes from background threads to the main thread; see ui().
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private OrderDetailContractV2$Presenter presenter;
    private OrderStatusViewPresenter statusPresenter;
    /**
     * Last tracking from setDataForTracking; stays null until then, so showItems passes false for
     * the attempted-delivery flag before any tracking arrives.
     */
    private OrderTracking tracking;
    /**
     * Set when the map fragment is added in showTrackingDialog and cleared in onDestroyView, so a
     * recreated view adds a fresh map.
     */
    private boolean mapAdded;

    private View content;
    private View loading;
    private TextView error;
    private TextView number;
    private TextView date;
    private TextView status;
    private TextView eta;
    private TextView carrier;
    private TextView rider;
    private TextView cancelable;
    private OrderStatusView statusView;
    private LinearLayout lines;
    private TextView deliveryMethod;
    private TextView deliveryAddress;
    private TextView billingAddress;
    private TextView paymentMethod;
    private TextView subtotal;
    private TextView deliveryTotal;
    private TextView grandTotal;

    public static OrderDetailFragment newInstance(Order2 order) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        // Serialised with Gson so a whole Order2 fits into a Bundle string.
        args.putString(ARG_ORDER, new Gson().toJson(order));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_detail, container, false);
        content = root.findViewById(R.id.order_detail_content);
        loading = root.findViewById(R.id.order_detail_loading);
        error = root.findViewById(R.id.order_detail_error);
        number = root.findViewById(R.id.order_detail_number);
        date = root.findViewById(R.id.order_detail_date);
        status = root.findViewById(R.id.order_status_description);
        eta = root.findViewById(R.id.order_detail_eta);
        carrier = root.findViewById(R.id.order_detail_carrier);
        rider = root.findViewById(R.id.order_detail_rider);
        cancelable = root.findViewById(R.id.order_detail_cancelable);
        statusView = root.findViewById(R.id.order_detail_status_view);
        lines = root.findViewById(R.id.order_detail_lines);
        deliveryMethod = root.findViewById(R.id.order_detail_delivery_method);
        deliveryAddress = root.findViewById(R.id.order_detail_delivery_address);
        billingAddress = root.findViewById(R.id.order_detail_billing_address);
        paymentMethod = root.findViewById(R.id.order_detail_payment_method);
        subtotal = root.findViewById(R.id.order_summary_basket_total_value);
        deliveryTotal = root.findViewById(R.id.order_summary_delivery_method_value);
        grandTotal = root.findViewById(R.id.order_summary_total_value);
        // The status view's own presenter is bound to the freshly inflated view, so it is rebuilt
        // with each view.
        statusPresenter = new OrderStatusViewPresenter(statusView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // requireArguments throws if the fragment was not made through newInstance.
        Order2 order = new Gson().fromJson(requireArguments().getString(ARG_ORDER), Order2.class);
        OrderTrackingService service = RetrofitFactory.createCachedService(context, OrderTrackingService.class,
                AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        // The new presenter is not stored here; presenter.start() on the next line needs
        // setPresenter to have been called with it by then.
        new OrderDetailPresenterV2(this, ServiceFactory.createClient(), ServiceFactory.createLogger(), service);
        presenter.start();

        // The order's own status shows until tracking replaces it through setCustomerName or
        // setDataForTracking.
        status.setText(order.getStatus());
        SessionManager session = ServiceFactory.createSessionProvider();
        // A signed-in customer's order is reloaded by customer id; otherwise the delivery address
        // supplies the lookup keys.
        if (session.hasValidSession(context)) {
            presenter.loadOrderDetail(context, new AppNetworkStatus(context), order.getClientID(), true,
                    session.getCustomerId(context));
        } else {
            Address address = order.getDeliveryAddress();
            // With no delivery address, both the email and the postcode go to the lookup as null.
            presenter.trackOrderDelivery(context, new AppNetworkStatus(context), order.getClientID(),
                    address != null ? address.getEmail() : null, address != null ? address.getPostcode() : null);
        }
    }

    @Override
    public void onDestroyView() {
        // stops the tracking refresh
        presenter.onCancelOrder();
        // The view and its child map go away here, so the next view must add its map again.
        mapAdded = false;
        super.onDestroyView();
    }

    /** The presenter answers on the network's and the refresh timer's threads: views change on the main thread. */
    private void ui(Runnable change) {
        // On the main thread the change runs right away; the view check still skips it when no
        // view is attached.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (getView() != null) change.run();
        } else {
            // The view check runs when the posted change executes, not when it is posted, because
            // the view may be destroyed in between; the fields would then point at views that are
            // no longer shown.
            mainThread.post(() -> {
                if (getView() != null) change.run();
            });
        }
    }

    @Override
    public void setPresenter(OrderDetailContractV2$Presenter presenter) {
        this.presenter = presenter;
    }

    /** Loading in progress (true) or done (false). */
    @Override
    public void setCancelEnabled(boolean enabled) {
        ui(() -> {
            loading.setVisibility(enabled ? View.VISIBLE : View.GONE);
            // Only starting a load clears the error, so an error stays visible after loading ends.
            if (enabled) error.setVisibility(View.GONE);
        });
    }

    /** The order could not be loaded: the content goes. */
    @Override
    public void hideProgress() {
        ui(() -> {
            loading.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
        });
    }

    /** No order matches (the lookup's error 100). */
    @Override
    public void showProgress() {
        ui(() -> {
            error.setText(R.string.order_detail_not_found_text);
            error.setVisibility(View.VISIBLE);
        });
    }

    /** Any other error code of the lookup. */
    @Override
    public void setItemCount(int errorCode) {
        ui(() -> {
            // Code 100 still maps to the not-found text; any other code, for example 2, gives the
            // generic error text.
            error.setText(errorCode == ERROR_NOT_FOUND ? R.string.order_detail_not_found_text : R.string.order_detail_error_text);
            error.setVisibility(View.VISIBLE);
        });
    }

    /** The order is loaded and its tracking handled: the content shows. */
    @Override
    public void showCancelDialog() {
        ui(() -> {
            error.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
        });
    }

    /** The order's number (its clientID). */
    @Override
    public void setOrderDate(String orderNumber) {
        // The number is put into a formatted string resource, not shown bare.
        ui(() -> number.setText(getString(R.string.order_detail_number, orderNumber)));
    }

    /** The date the order was placed. */
    @Override
    public void setEtaText(String dateAdded) {
        // The raw date string is formatted by dates.DateFormatter before it is shown.
        ui(() -> date.setText(dates.DateFormatter.format(dateAdded)));
    }

    /** The delivery method's name. */
    @Override
    public void setOrderNumberText(String deliveryMethodName) {
        ui(() -> deliveryMethod.setText(deliveryMethodName));
    }

    @Override
    public void showOrderHeader(Address address) {
        // The delivery address, laid out by format(), one part per line.
        ui(() -> deliveryAddress.setText(format(address)));
    }

    /** The billing address. */
    @Override
    public void showOrderStatus(Address address) {
        ui(() -> billingAddress.setText(format(address)));
    }

    /** The products' subtotal, formatted. */
    @Override
    public void setTrackingNumber(String productsSubtotal) {
        ui(() -> subtotal.setText(productsSubtotal));
    }

    /** The delivery total, formatted. */
    @Override
    public void setOrderTotalText(String deliveryTotalText) {
        ui(() -> deliveryTotal.setText(deliveryTotalText));
    }

    /** The grand total, formatted. */
    @Override
    public void setCarrierName(String grandTotalText) {
        ui(() -> grandTotal.setText(grandTotalText));
    }

    /** The payment method. */
    @Override
    public void setStatusText(String method) {
        ui(() -> paymentMethod.setText(method));
    }

    @Override
    public void showProductList(List<? extends OrderLine> orderLines) {
        ui(() -> {
            // Rows are cleared first, so a repeated call replaces the list instead of adding to
            // it.
            lines.removeAllViews();
            for (OrderLine line : orderLines) {
                TextView row = new TextView(requireContext());
                // A missing option value or subtotal is shown as an empty string; a subtotal with
                // amount 20.00 and currency GBP reads "20.00 GBP".
                row.setText(getString(R.string.order_detail_line, line.getQuantity(), line.getName(),
                        line.getOptionValue1() != null ? line.getOptionValue1() : "",
                        line.getSubtotal() != null ? line.getSubtotal().getAmount() + " " + line.getSubtotal().getCurrency() : ""));
                lines.addView(row);
            }
        });
    }

    /** The tracking's current status, shown as the order's status. */
    @Override
    public void setCustomerName(String trackingStatus) {
        ui(() -> {
            // A null tracking status leaves the status already shown, such as the order's own
            // status set in onViewCreated.
            if (trackingStatus != null) status.setText(trackingStatus);
        });
    }

    @Override
    public void setDataForTracking(OrderTracking order) {
        ui(() -> {
            // Kept before the status view is updated, so a later showItems can read its
            // attempted-delivery feature.
            tracking = order;
            if (order.getStatus() != null) status.setText(order.getStatus());
            statusView.setDataForTracking(order);
        });
    }

    /** The live delivery (map and rider) of an expedited order shows (true) or goes (false). */
    @Override
    public void setLoadingVisible(boolean show) {
        ui(() -> {
            View map = statusView.getOrderTrackingMapContainerView();
            // When the status view has no map container, nothing changes.
            if (map != null) map.setVisibility(show ? View.VISIBLE : View.GONE);
        });
    }

    /** Whether the order has a live ETA to show (false for standard and cancelled orders). */
    @Override
    public void setVisible(boolean visible) {
        ui(() -> {
            statusView.setHorizontalProgressVisible(visible);
            // Passing true does not show the ETA line; only the ETA setters below show it.
            if (!visible) eta.setVisibility(View.GONE);
        });
    }

    /** The carrier of a standard delivery. */
    @Override
    public void showShippingInfo(DeliveryDetails delivery) {
        ui(() -> {
            // TextUtils.isEmpty treats a null tracking number as empty, so the line then names
            // only the carrier.
            carrier.setText(TextUtils.isEmpty(delivery.getTrackingNumber())
                    ? getString(R.string.order_detail_carrier_text, delivery.getCarrier())
                    : getString(R.string.order_detail_carrier_tracking_text, delivery.getCarrier(), delivery.getTrackingNumber()));
            carrier.setVisibility(View.VISIBLE);
        });
    }

    /** The carrier of an expedited delivery on its way. */
    @Override
    public void showDeliveryInfo(DeliveryDetails delivery) {
        ui(() -> {
            carrier.setText(getString(R.string.order_detail_carrier_text, delivery.getCarrier()));
            // The text is set even for a null carrier, but the line is then hidden.
            carrier.setVisibility(delivery.getCarrier() != null ? View.VISIBLE : View.GONE);
        });
    }

    /** The rider line: shown while a rider brings the order, gone otherwise. */
    @Override
    public void showPaymentInfo(boolean result, DeliveryDetails delivery) {
        ui(() -> {
            // The rider line shows only when the flag is true and a delivery with a carrier is
            // given; any other case hides it.
            if (result && delivery != null && delivery.getCarrier() != null) {
                rider.setText(getString(R.string.order_detail_rider_text, delivery.getCarrier()));
                rider.setVisibility(View.VISIBLE);
            } else {
                rider.setVisibility(View.GONE);
            }
        });
    }

    /** The rider's route on the map (true) or no map (false). */
    @Override
    public void showTrackingDialog(Context context, boolean localCache, OrderTracking orderTracking) {
        ui(() -> {
            DeliveryDetails delivery = orderTracking != null ? orderTracking.getDeliveryInfo() : null;
            // Without the flag, delivery info or a route, the map is hidden and no map fragment is
            // created.
            if (!localCache || delivery == null || delivery.getRoute() == null) {
                statusView.showOrderStatus(false, null);
                return;
            }
            if (!mapAdded) {
                // The map is built with the first route it sees; later calls pass each new route
                // through showOrderStatus.
                HuaweiOrderTrackerMap map = new HuaweiOrderTrackerMap(R.layout.huawei_order_status_map_tracker, delivery.getRoute());
                statusView.setOrderTrackingMap(map);
                // commitNow attaches the map at once, so showOrderStatus below finds it in place.
                getChildFragmentManager().beginTransaction().replace(R.id.order_tracking_map_container, map).commitNow();
                mapAdded = true;
            }
            statusView.showOrderStatus(true, delivery.getRoute());
        });
    }

    /** The status timeline; the note that the order can still be cancelled. */
    @Override
    public void showItems(List<? extends OrderStatusEntry> statuses, String currentStatus, boolean canCancel) {
        ui(() -> {
            boolean attempted = tracking != null && OrderTrackingFeaturesKt.isATDFeatureEnabled(tracking);
            // A fresh list is passed, so the status presenter works on its own copy of the
            // timeline.
            statusPresenter.applyOrderStates(new ArrayList<>(statuses), currentStatus, attempted);
            cancelable.setVisibility(canCancel ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void setDeliveryRange(String from, String to) {
        ui(() -> {
            // Both ends of the range go through dates.DateFormatter before they are put into the
            // string.
            eta.setText(getString(R.string.order_detail_delivery_range_text, dates.DateFormatter.format(from), dates.DateFormatter.format(to)));
            eta.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setDeliveryDate(String deliveryDate) {
        ui(() -> {
            if (deliveryDate != null) {
                eta.setText(getString(R.string.order_detail_delivery_date_text, dates.DateFormatter.format(deliveryDate)));
                eta.setVisibility(View.VISIBLE);
            } else {
                // A null date hides the ETA line, unlike setETADescriptionLine, which leaves it as
                // it is.
                eta.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setETADescriptionLine(String etaDescription) {
        ui(() -> {
            if (etaDescription != null) {
                // The description replaces any range or date text already in the ETA line.
                eta.setText(etaDescription);
                eta.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideEtaLine() {
        ui(() -> eta.setVisibility(View.GONE));
    }

    /**
     * Builds the address lines: a name only when both first and last name are present, then the
     * address lines, town, postcode and country, with null or empty parts skipped and the rest
     * joined by newlines; a null address gives "". A first name with no last name, "Flat 2" and
     * postcode "AB1 2CD" gives "Flat 2\nAB1 2CD".
     */
    private static String format(Address address) {
        if (address == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (String part : new String[]{address.getFirstName() != null && address.getLastName() != null
                ? address.getFirstName() + " " + address.getLastName() : null,
                address.getAddress1(), address.getAddress2(), address.getTown(), address.getPostcode(), address.getCountry()}) {
            if (!TextUtils.isEmpty(part)) parts.add(part);
        }
        return TextUtils.join("\n", parts);
    }
}
