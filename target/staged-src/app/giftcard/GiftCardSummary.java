package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftCardSummary {
    @SerializedName("getBalanceToPay")
    @Expose
    public Price2 basketTotal;
    @SerializedName("giftcardsSubtotal")
    @Expose
    public Price2 giftCardSubTotal;
    @SerializedName("giftcards")
    @Expose
    public List<GiftCardEntry> giftCards = null;
    @SerializedName("giftcardsApplied")
    @Expose
    public List<AppliedGiftCard> giftCardsApplied = null;

    public Price2 getBasketTotal() {
        return basketTotal;
    }

    public Price2 getGiftCardSubTotal() {
        return giftCardSubTotal;
    }

    public List<GiftCardEntry> getGiftCards() {
        return giftCards;
    }

    public List<AppliedGiftCard> getGiftCardsApplied() {
        return giftCardsApplied;
    }
}
