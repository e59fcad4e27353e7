/*
 * Binds a list of delivery options to checkbox rows inflated from one layout, each row showing the
 * option's display name and description. The tick is worked out again on every bind from two
 * pieces of state, a position and a method id. Taps on the row or on its box become the current
 * adapter position and go to the listener. The adapter never changes the selection itself, and the
 * setters only store state, so rows show a new choice only once they are bound again.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import cart.model.DeliveryOption;

/**
 * The delivery methods the checkout offers for an address: name and description a row, the selected one ticked;
 * a tap is passed to the listener, which selects it.
 */
public class DeliveryOptionsAdapter extends RecyclerView.Adapter<DeliveryOptionsAdapter.OptionViewHolder> {

    /**
     * Gets the row's position as it stands when tapped, not the position the row was bound at.
     */
    public interface DeliveryOptionsAdapterClickListener {
        void onDeliveryOptionClick(int position);
    }

    private final List<DeliveryOption> options;
    private final DeliveryOptionsAdapterClickListener listener;
    private final String postcode;
    private String selectedDeliveryMethodId;
    /**
     * NO_POSITION (-1) matches no row, so until a position is set only the method id can tick a
     * row.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public DeliveryOptionsAdapter(List<DeliveryOption> options, String selectedDeliveryMethodId,
                                  DeliveryOptionsAdapterClickListener listener, String postcode) {
        // A null list is kept as an empty one, so getItemCount returns 0 instead of failing.
        this.options = options != null ? options : new ArrayList<DeliveryOption>();
        this.selectedDeliveryMethodId = selectedDeliveryMethodId;
        this.listener = listener;
        this.postcode = postcode;
    }

    /**
     * Only stores the id; rows already on screen keep their old tick until they are bound again.
     */
    public void setSelectedDeliveryMethodId(String selectedDeliveryMethodId) {
        this.selectedDeliveryMethodId = selectedDeliveryMethodId;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public String getPostcode() {
        return postcode;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_option_list_item, parent, false);
        return new OptionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        DeliveryOption option = options.get(position);
        holder.name.setText(option.getDeliveryMethodDisplayName());
        holder.description.setText(option.getDeliveryMethodDescription());
        // A row is ticked when either its position or its option's method id matches. For example,
        // selectedPosition 0 with a null id ticks only row 0, and NO_POSITION with id "B" ticks
        // only the row whose option id is "B".
        boolean selected = position == selectedPosition
                || selectedDeliveryMethodId != null && selectedDeliveryMethodId.equals(option.getDeliveryMethodID());
        holder.selected.setChecked(selected);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because rows can move after binding. It is NO_POSITION while a
                // row is being removed or is not yet laid out; such taps are dropped, as are taps
                // when there is no listener.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION && listener != null) {
                    listener.onDeliveryOptionClick(adapterPosition);
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        // The box gets the same listener, so a tap on it is reported like a tap on the row; the
        // box still toggles its own tick, and the next bind overwrites it.
        holder.selected.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        final CheckBox selected;
        final CustomTextView name;
        final CustomTextView description;

        OptionViewHolder(View itemView) {
            super(itemView);
            selected = itemView.findViewById(R.id.delivery_option_selected);
            name = itemView.findViewById(R.id.delivery_option_name);
            description = itemView.findViewById(R.id.delivery_description_line);
        }
    }
}
