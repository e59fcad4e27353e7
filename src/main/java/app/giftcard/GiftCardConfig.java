package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "GiftCardConfig" item of the app configuration: whether gift cards are sold, the PLUs of the physical and
 * virtual cards, and the store code a gift card's SKU starts with.
 */
public class GiftCardConfig {

    @Expose
    @SerializedName("enabled")
    private boolean enabled;

    @Expose
    @SerializedName("physicalPLU")
    private String physicalPLU;

    @Expose
    @SerializedName("virtualPLU")
    private String virtualPLU;

    @Expose
    @SerializedName("storeCode")
    private String storeCode;

    public boolean isEnabled() {
        return enabled;
    }

    public String getPhysicalPLU() {
        return physicalPLU;
    }

    public String getVirtualPLU() {
        return virtualPLU;
    }

    public String getStoreCode() {
        return storeCode;
    }
}
