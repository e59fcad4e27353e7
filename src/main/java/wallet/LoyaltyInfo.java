/*
 * Gson model of a customer's loyalty status: the JSON enrolled flag backs both isActive and
 * hasCard, and expiryDate is kept as the text received.
 */
package wallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyInfo {

    @SerializedName("enrolled")
    @Expose
    private boolean active;

    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    public boolean isActive() {
        return active;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /** Whether the customer holds a membership card (is enrolled). */
    public boolean hasCard() {
        return active;
    }
}
