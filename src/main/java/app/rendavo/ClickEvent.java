package app.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The product of one end cap (its action id) that was clicked: sent as an EndcapClicks event. */
public class ClickEvent {

    /**
     * The Gson names actionId and products are the JSON keys sent, so renaming these fields leaves
     * the output unchanged.
     */
    @SerializedName("actionId")
    @Expose
    private final String actionId;

    @SerializedName("products")
    @Expose
    private final List<RendavoProductItem> products;

    /**
     * The list is stored as given, not copied, so later changes to it show in the JSON.
     */
    public ClickEvent(String actionId, List<RendavoProductItem> products) {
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
