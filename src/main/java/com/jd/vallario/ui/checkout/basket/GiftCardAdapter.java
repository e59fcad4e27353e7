/*
 * Shows applied gift cards in a RecyclerView, with one inflated gift_card_list_item row per card
 * that shows its number and formatted balance. The adapter keeps the card list by reference, and
 * setCards can swap in a whole new list, which redraws every row. Each row's remove button reports
 * its click to the RemoveGiftCard callback given at construction. The callback gets the click's
 * Context and the row's current adapter position, so the caller decides what removal means and
 * then supplies the updated list.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.AppliedGiftCard;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;

public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> {

    private List<AppliedGiftCard> cards;
    private RemoveGiftCard removeListener;

    public GiftCardAdapter(List<AppliedGiftCard> cards, RemoveGiftCard removeListener) {
        this.cards= cards;
        this.removeListener = removeListener;
    }
    /**
     * Replaces the list and forces a full rebind, which drops item-level change animations because
     * notifyDataSetChanged carries no position information.
     */
    public void setCards(List<AppliedGiftCard> cards){
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public GiftCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_card_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GiftCardAdapter.ViewHolder holder, int position) {
        holder.cardNumberView.setText(cards.get(position).getCardNumber());
        holder.cardBalanceView.setText(cards.get(position).getAmount().getFormattedAmount(true));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows exist and onBindViewHolder never indexes into a
        // null list.
        return cards != null ? cards.size(): 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private CustomTextView cardNumberView;
        private CustomTextView cardBalanceView;
        private CustomButton removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            cardNumberView = itemView.findViewById(R.id.gift_card_item_card_number);
            cardBalanceView = itemView.findViewById(R.id.gift_card_item_card_balance);
            removeButton = itemView.findViewById(R.id.gift_card_item_remove);
            setRemoveListener(removeListener);
        }

        private void setRemoveListener(RemoveGiftCard removeListener) {
            removeButton.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, so a row that moved after it
                    // was bound still reports its current index.
                    removeListener.onRemove(view.getContext(), getAdapterPosition());
                }
            });
        }
    }

    public interface RemoveGiftCard {
            void onRemove(Context context, int adapterPosition);
    }

}
