/*
 * Gson model of a customer's stored cards plus an edit permission flag, with a copy method that
 * builds a separate card list.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import com.vallario.domain.entities.customer.StoredCard;

public class CardCollection {
    @SerializedName("canEditClientName")
    @Expose
    private Boolean canEditClientName;

    @SerializedName("cards")
    @Expose
    private List<StoredCard> cards = null;

    /**
     * Builds a new list holding card.clone() of each card, so the copy's list can change without
     * touching this one; a null list stays null, and canEditClientName is not carried over, so it
     * is null on the copy.
     */
    public CardCollection copy() {
        CardCollection clone = new CardCollection();
        List<StoredCard> cards = new ArrayList<>();
        if (this.cards != null) {
            for (StoredCard card : this.cards) {
                cards.add(card.clone());
            }

            clone.setCards(cards);
        }

        return clone;
    }

    public List<StoredCard> getCards() {
        return cards;
    }

    public void setCards(List<StoredCard> cards) {
        this.cards = cards;
    }
}
