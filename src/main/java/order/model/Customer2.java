/*
 * Gson model of an order's customer, carrying only the email key.
 */
package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Customer2 {

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }

}
