/*
 * Loads the signed-in customer's orders from the activity's repository and shows them, or an empty
 * or error message. onViewCreated turns loading on, builds a cached tracking service and asks the
 * repository for the customer id's orders. Both callbacks post to the main thread, where
 * showOrders turns loading off, sets a new adapter and tells the activity the list is loaded. The
 * host must be an OrdersActivity, which is also an OnOrdersInteractionListener.
 */
package com.jd.vallario.ui.orders.orderslist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultCallback;
import app.customer.TokenStore;
import app.logging.AppNetworkStatus;
import app.network2.RetrofitFactory;

import com.jd.vallario.ui.orders.OnOrdersInteractionListener;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.scotts.menswear.R;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import order.model.Order2;
import order.model.OrderList;

/** The signed-in customer's orders, newest first as Mesh lists them; one tapped opens its detail. */
public class OrdersFragment extends Fragment {

    private static final String ARG_CUSTOMER_ID = "customerId";

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private RecyclerView orderList;
    private TextView emptyText;

    public static OrdersFragment newInstance(String customerId) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_orders, container, false);
        orderList = root.findViewById(R.id.orders_list);
        emptyText = root.findViewById(R.id.orders_empty);
        orderList.setLayoutManager(new LinearLayoutManager(requireContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OnOrdersInteractionListener listener = (OnOrdersInteractionListener) requireActivity();
        // Loading is switched on before the request and off only in showOrders.
        listener.setLoading(true);
        OrderTrackingService service = RetrofitFactory.createCachedService(requireContext(), OrderTrackingService.class,
                AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        ((OrdersActivity) requireActivity()).getOrderRepository().loadTracking(new AppNetworkStatus(requireContext()),
                service, getArguments().getString(ARG_CUSTOMER_ID), false, new ResultCallback<OrderList>() {
                    @Override
                    public void onSuccess(OrderList result) {
                        // A null result or null order list shows as an empty list, that is, the
                        // empty message.
                        mainThread.post(() -> showOrders(result != null && result.getOrders() != null
                                ? result.getOrders() : new ArrayList<>(), null));
                    }

                    @Override
                    public void onError(int errorCode) {
                        // isAdded is checked before getString, which needs the fragment attached;
                        // error code 1 gives the connection message, any other code the generic
                        // failure.
                        mainThread.post(() -> { if (isAdded()) showOrders(new ArrayList<>(),
                                getString(errorCode == 1 ? R.string.check_internet : R.string.orders_failed)); });
                    }
                });
    }

    private void showOrders(List<Order2> orders, String error) {
        // A callback that lands after the view is gone is dropped.
        if (!isAdded() || getView() == null) return;
        OnOrdersInteractionListener listener = (OnOrdersInteractionListener) requireActivity();
        listener.setLoading(false);
        // A tapped order asks the activity for its tracking by its client id.
        orderList.setAdapter(new OrderListAdapter(orders,
                order -> listener.onOrderTrackingRequested(order.getClientID(), true, null, null)));
        // Any error text goes in the empty label; with an error the list is always empty, so the
        // error shows, while with orders the label is hidden.
        emptyText.setText(error != null ? error : getString(R.string.orders_empty));
        emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // Called only after the adapter and empty label are set.
        listener.onOrdersLoaded();
    }
}
