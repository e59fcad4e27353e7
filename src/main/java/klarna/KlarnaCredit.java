package klarna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of initKlarnaPayment: its status and the page to open. */
public class KlarnaCredit {
    /**
     * Read from "gatewayReference"; there is no setter, so only parsing fills it.
     */
    @Expose
    @SerializedName("gatewayReference")
    private String token;


    /**
     * The status and url are kept as the answer sends them.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("url")
    private String url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The gateway's reference for this session (the Klarna session token). */
    public String getToken() {
        return token;
    }
}
