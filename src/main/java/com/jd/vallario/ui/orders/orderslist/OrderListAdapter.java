/*
 * Binds one order to each row of the order list and reports a tapped row's order to a listener.
 * The list is held as given, so its size and contents at bind time decide what shows.
 */
package com.jd.vallario.ui.orders.orderslist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scotts.menswear.R;

import java.util.List;

import order.model.Order2;

/** One row an order: its number, date, status and total. */
class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderHolder> {

    interface OrderClickListener {
        void onOrderClicked(Order2 order);
    }

    static class OrderHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView date;
        final TextView status;
        final TextView total;

        OrderHolder(View view) {
            super(view);
            number = view.findViewById(R.id.order_list_item_number);
            date = view.findViewById(R.id.order_list_item_date);
            status = view.findViewById(R.id.order_list_item_status);
            total = view.findViewById(R.id.order_list_item_total);
        }
    }

    /**
     * Kept by reference, so getItemCount and onBindViewHolder read the caller's list directly.
     */
    private final List<Order2> orders;
    private final OrderClickListener listener;

    OrderListAdapter(List<Order2> orders, OrderClickListener listener) {
        this.orders = orders;
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
        Order2 order = orders.get(position);
        holder.number.setText(order.getClientID());
        holder.date.setText(order.getDateAdded());
        holder.status.setText(order.getStatus());
        // A missing grand total leaves the total empty; amount 59.99 with currency GBP reads
        // "59.99 GBP".
        holder.total.setText(order.getGrandTotal() != null
                ? order.getGrandTotal().getAmount() + " " + order.getGrandTotal().getCurrency() : "");
        // The listener is set again on each bind, so a recycled row reports the order it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onOrderClicked(order));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
