/*
 * Holds the delivery options that Gson reads from an "options" JSON key; a plain model with no
 * logic of its own.
 */
package delivery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cart.model.DeliveryOption;

import java.util.List;

public class DeliveryOptions {

    /**
     * Stays null when the JSON has no "options" key, so callers of getOptions must handle null.
     */
    @SerializedName("options")
    @Expose
    private List<DeliveryOption> options = null;

    public List<DeliveryOption> getOptions() {
        return options;
    }

    public void setOptions(List<DeliveryOption> options) {
        this.options = options;
    }
}
