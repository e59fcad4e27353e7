package com.jd.vallario.ui.orders.orderdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;

import order.model.Order2;
import order.model.OrderLine;

/** One order: number, date, status, its lines and the totals. */
public class OrderDetailFragment extends Fragment {

    private static final String ARG_ORDER = "order";

    public static OrderDetailFragment newInstance(Order2 order) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER, new Gson().toJson(order));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_detail, container, false);
        Order2 order = new Gson().fromJson(requireArguments().getString(ARG_ORDER), Order2.class);

        ((TextView) root.findViewById(R.id.order_detail_number)).setText(getString(R.string.order_detail_number, order.getClientID()));
        ((TextView) root.findViewById(R.id.order_detail_date)).setText(order.getDateAdded());
        String status = order.getTrackingStatus() != null && order.getTrackingStatus().getStatus() != null
                ? order.getTrackingStatus().getStatus() : order.getStatus();
        ((TextView) root.findViewById(R.id.order_status_description)).setText(status);
        ((TextView) root.findViewById(R.id.order_summary_basket_total_value)).setText(format(order.getProductsSubtotal()));
        ((TextView) root.findViewById(R.id.order_summary_delivery_method_value)).setText(format(order.getDeliveryTotal()));
        ((TextView) root.findViewById(R.id.order_summary_total_value)).setText(format(order.getGrandTotal()));

        LinearLayout lines = root.findViewById(R.id.order_detail_lines);
        if (order.getLines() != null) {
            for (OrderLine line : order.getLines()) {
                TextView row = new TextView(requireContext());
                row.setText(getString(R.string.order_detail_line, line.getQuantity(), line.getName(),
                        line.getOptionValue1() != null ? line.getOptionValue1() : "", format(line.getSubtotal())));
                lines.addView(row);
            }
        }
        return root;
    }

    private static String format(Price price) {
        return price != null ? price.getAmount() + " " + price.getCurrency() : "";
    }
}
