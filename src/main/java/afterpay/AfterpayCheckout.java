package afterpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of initAfterpayPayment: the Afterpay checkout token. */
public class AfterpayCheckout {

    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
