package afterpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.payment.hosted.Response;

/** Answer of initAfterpayPayment: the Afterpay checkout token. */
public class AfterpayCheckout {
    /** The gateway's answer; for a hosted payment its message is the page to open ("response" in the domain twin). */
    @Expose
    @SerializedName("response")
    private Response response;


    @Expose
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The page to open: the message of the gateway's answer. */
    public String getRedirectUrl() {
        // Null when the answer or its message is absent; a message that isn't a String is turned
        // into text by String.valueOf.
        return response != null && response.getMessage() != null ? String.valueOf(response.getMessage()) : null;
    }
}
