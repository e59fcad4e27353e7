/*
 * Lists stored payment cards with their type, number and expiry, and reports row taps and optional
 * delete taps through ItemListener. The adapter passes its listener, its delete-button flag and
 * its card list into every holder it creates. This lets the holder hand the deleted card itself to
 * the listener, along with its position.
 */
package com.jd.vallario.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import payment.PaymentCard;

import java.util.List;

/**
 * Adapter to handle the population of the stored cards RecyclerView
 */
public class StoredCardRecyclerAdapter extends RecyclerView.Adapter<StoredCardRecyclerAdapter.StoredCardItemHolder> {


    public static class StoredCardItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CustomTextView type;
        private CustomTextView number;
        private CustomTextView expiry;
        private ImageButton deleteButton;
        private ItemListener listener;

        /**
         * The holder keeps the adapter's own list reference, so a delete tap reads whatever card
         * sits at the current position of that list.
         */
        public StoredCardItemHolder(View view, ItemListener listener, boolean showDeleteButton, List<PaymentCard> cards) {
            super(view);
            view.setClickable(true);
            view.setOnClickListener(this);
            this.listener = listener;

            this.type = (CustomTextView)view.findViewById(R.id.stored_card_list_item_type);
            this.number = (CustomTextView)view.findViewById(R.id.stored_card_list_item_number);
            this.expiry = (CustomTextView)view.findViewById(R.id.stored_card_list_item_expiry);
            // Without the flag, the delete button is never looked up or given a listener, and its
            // visibility stays as the layout sets it.
            if (showDeleteButton) {
                this.deleteButton = (ImageButton)view.findViewById(R.id.stored_card_delete_button);
                this.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View deleteView) {
                        // Position at tap time, used to pick the card from the shared list.
                        int pos = getAdapterPosition();
                        listener.onCardDeleted(getAdapterPosition(), cards.get(pos));
                    }
                });
                this.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Reports only the position, not the card.
            listener.onCardClicked(getAdapterPosition());
        }
    }



    private List<PaymentCard> cards = null;
    private boolean showDeleteButton = false;
    private ItemListener listener;

    /**
     * onCardClicked gets the row position; onCardDeleted also gets the card found at that position
     * in the adapter's list.
     */
    public interface ItemListener {
        void onCardClicked(int pos);
        void onCardDeleted(int pos, PaymentCard card);
    }

    public StoredCardRecyclerAdapter(ItemListener listener, List<PaymentCard> cards, boolean showDeleteButton) {
        this.cards = cards;
        this.listener = listener;
        this.showDeleteButton = showDeleteButton;
    }

    @Override
    public void onBindViewHolder(@NonNull StoredCardItemHolder holder, int position) {
        PaymentCard card = cards.get(position);

        holder.type.setText(card.getType());
        holder.number.setText(card.getNumber());
        holder.expiry.setText(card.getExpiry());

    }

    @NonNull
    @Override
    public StoredCardItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.stored_card_list_item, parent, false);
        return new StoredCardItemHolder(view, listener, showDeleteButton, cards);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
