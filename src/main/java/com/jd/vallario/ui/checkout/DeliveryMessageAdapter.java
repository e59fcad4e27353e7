/*
 * Lists the delivery messages held by a DeliveryMessageFilter in a RecyclerView. Each row shows a
 * message as its title and, under it, the comma-joined names of the products it applies to.
 * setFilter takes a snapshot of the filter's messages and redraws, and each bind asks the same
 * filter for that message's product names.
 */
package com.jd.vallario.ui.checkout;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery messages of the order details' delivery section: each message with the products it applies to.
 */
public class DeliveryMessageAdapter extends RecyclerView.Adapter<DeliveryMessageAdapter.MessageViewHolder> {

    private DeliveryMessageFilter filter;
    private List<String> messages = new ArrayList<>();

    public DeliveryMessageAdapter(DeliveryMessageFilter filter) {
        setFilter(filter);
    }

    public void setFilter(DeliveryMessageFilter filter) {
        this.filter = filter;
        // getMessages returns a new list, so later updateProducts calls on the filter show only
        // after setFilter runs again. A null filter gives no rows, so onBindViewHolder never
        // reaches the null filter.
        this.messages = filter != null ? filter.getMessages() : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_list_item_layout, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        String message = messages.get(position);
        holder.title.setText(message);
        List<String> names = filter.getProductNames(message);
        // Example: names [Shirt, Jeans] show as "Shirt, Jeans"; an empty list hides the line.
        holder.text.setText(TextUtils.join(", ", names));
        holder.text.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        final CustomTextView title;
        final CustomTextView text;

        MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_list_item_title);
            text = itemView.findViewById(R.id.message_list_item_text);
            // The checkbox and badge of the shared list-item layout are hidden on every row.
            itemView.findViewById(R.id.message_list_item_checkbox).setVisibility(View.GONE);
            itemView.findViewById(R.id.message_list_item_badge).setVisibility(View.GONE);
        }
    }
}
