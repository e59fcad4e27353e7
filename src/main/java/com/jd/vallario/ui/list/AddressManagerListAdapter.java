/*
 * Binds a RecyclerView of saved addresses, each card showing a radio button, the full name, a
 * multi-line address and a delete control. Taps are not handled here but forwarded to the
 * AddressActionListener: checking a card's radio button reports that address as selected, and the
 * delete control reports it for deletion. The list is read in place, so callers that change it
 * must notify the adapter themselves.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import address.AddressActionListener;
import app.data.model.CustomerAddress;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class AddressManagerListAdapter extends RecyclerView.Adapter<AddressManagerListAdapter.ViewHolder> {

    private final List<CustomerAddress> addresses;
    private final AddressActionListener listener;

    private final boolean selectable;

    public AddressManagerListAdapter(List<CustomerAddress> addresses, AddressActionListener listener, boolean selectable) {
        this.addresses = addresses;
        this.listener = listener;
        this.selectable = selectable;
    }

    /**
     * Only a change to checked is reported; unchecking a button is ignored.
     */
    private void onSelectionChanged(CustomerAddress address, CompoundButton view, boolean setting) {
        if (setting == true) {
            listener.onAddressSelected(address);
        }
    }

    private void onDeleteClicked(CustomerAddress address, View v) {
        listener.onDeleteAddress(address);
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public long getItemId(int position) {
        // Delegates to RecyclerView.Adapter, which returns NO_ID unless overridden, so items carry
        // no stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CustomerAddress address = addresses.get(position);
        StringBuilder addressSB = new StringBuilder();

        // The radio reflects the address's primary flag rather than any selection kept in the
        // adapter.
        holder.selectionButton.setChecked(address.isPrimaryAddress());

        // The listener is replaced on every bind, so a recycled holder reports the address now at
        // its position rather than the one it showed before.
        holder.selectionButton.setOnCheckedChangeListener((view, setting) -> {
            this.onSelectionChanged(address, view, setting);
        });

        String name = address.getFirstName() + " " + address.getLastName();
        holder.nameText.setText(name);

        holder.deleteButton.setOnClickListener((view) -> {
            onDeleteClicked(address, view);
        });

        // Builds one line per part and skips address2 and county when they are empty; both getters
        // must return non-null or isEmpty throws. For example, an address with no second line and
        // no county gives "1 High St\nTown\nAB1 2CD\nCountry".
        addressSB.append(address.getAddress1());
        addressSB.append("\n");
        if (!address.getAddress2().isEmpty()) {
            addressSB.append(address.getAddress2());
            addressSB.append("\n");
        }
        addressSB.append(address.getTown());
        addressSB.append("\n");
        if (!address.getCounty().isEmpty()) {
            addressSB.append(address.getCounty());
            addressSB.append("\n");
        }
        addressSB.append(address.getPostcode())
                .append("\n")
                .append(address.getCountry());

        holder.addressText.setText(addressSB.toString());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_manager_list_item, parent, false);
        return new ViewHolder(view, selectable);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton selectionButton;
        private final CustomTextView nameText;
        private final CustomTextView addressText;
        private final CustomTextView deleteButton;

        public ViewHolder(@NonNull View itemView, boolean selectable) {
            super(itemView);
            selectionButton = itemView.findViewById(R.id.address_card_selection);
            nameText = itemView.findViewById(R.id.address_card_name);
            addressText = itemView.findViewById(R.id.address_card_delivery_address_text);
            deleteButton = itemView.findViewById(R.id.address_manager_address_delete_button);

        }

    }
}
