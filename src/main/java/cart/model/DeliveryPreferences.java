/*
 * Carries a delivery vendor name and an hour count, both marked for Gson. The class offers no
 * accessors, so code outside it reaches these fields only through reflection, as Gson does.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DeliveryPreferences {
    @Expose
    @SerializedName("deliveryVendor")
    private String deliveryVendor;
    @Expose
    @SerializedName("deliveryHours")
    private Integer deliveryHours;
}
