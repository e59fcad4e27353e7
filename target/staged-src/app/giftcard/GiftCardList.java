package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GiftCardList {
    @SerializedName("giftcards")
    @Expose
    private List<GiftCardCredentials> giftCardObjectArrayList = new ArrayList<>();

    public void addGiftCards(List<GiftCardCredentials> giftCardObjectArrayList) {
        this.giftCardObjectArrayList.addAll(giftCardObjectArrayList);
    }
}
