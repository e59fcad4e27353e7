package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import wallet.PaymentCard;

public class CardCollection {
    @SerializedName("canEditClientName")
    @Expose
    private Boolean canEditClientName;

    @SerializedName("cards")
    @Expose
    private List<PaymentCard> cards = null;

    public CardCollection copy() {
        CardCollection clone = new CardCollection();
        List<PaymentCard> cards = new ArrayList<>();
        if (this.cards != null) {
            for (PaymentCard card : this.cards) {
                cards.add(card.clone());
            }

            clone.setCards(cards);
        }

        return clone;
    }

    public List<PaymentCard> getCards() {
        return cards;
    }

    public void setCards(List<PaymentCard> cards) {
        this.cards = cards;
    }
}
