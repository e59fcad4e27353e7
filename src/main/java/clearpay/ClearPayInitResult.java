package clearpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.payment.hosted.Response;

/** Answer of initPayment for Clearpay Express. */
public class ClearPayInitResult {
    /** The gateway's answer; for a hosted payment its message is the page to open ("response" in the domain twin). */
    @Expose
    @SerializedName("response")
    private Response response;


    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The page to open: the message of the gateway's answer. */
    public String getRedirectUrl() {
        // Null when the response or its message is missing. The message is turned into text with
        // String.valueOf, whatever its type.
        return response != null && response.getMessage() != null ? String.valueOf(response.getMessage()) : null;
    }
}
