package app.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The products of one end cap (its action id) that were shown: sent as an EndcapImpressions event. */
public class ImpressionEvent {

    /**
     * The JSON keys come from these names, not the field names, so renaming a field changes
     * nothing sent.
     */
    @SerializedName("actionId")
    @Expose
    private final String actionId;

    @SerializedName("products")
    @Expose
    private final List<RendavoProductItem> products;

    /**
     * The list is stored as given, not copied, so changes made to it before sending show in the
     * JSON.
     */
    public ImpressionEvent(String actionId, List<RendavoProductItem> products) {
        this.actionId = actionId;
        this.products = products;
    }

    public String getActionId() {
        return actionId;
    }

    public List<RendavoProductItem> getProducts() {
        return products;
    }
}
