package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "configuration" of the Mesh app config item "GiftCardConfig" (ConfigManager parses it; JSON names of the
 * domain twin com.vallario.domain.entities.config.giftcard.Configuration). The physical gift card's PLU is the
 * code a gift card SKU starts with.
 */
public class GiftCardConfig {

    /**
     * Null when the configuration lacks it; getProductId and getStoreCode both return this value.
     */
    @Expose
    @SerializedName("physicalPLU")
    private String physicalPLU;

    @Expose
    @SerializedName("virtualPLU")
    private String virtualPLU;

    /** The product id of the physical gift card. */
    public String getProductId() {
        // Same value as getStoreCode, since both read physicalPLU.
        return physicalPLU;
    }

    /** The product id of the e-gift card. */
    public String getAlternativeProductId() {
        return virtualPLU;
    }

    /** The PLU of the physical gift card, which prefixes its SKUs. */
    public String getStoreCode() {
        return physicalPLU;
    }
}
