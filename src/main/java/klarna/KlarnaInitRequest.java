/*
 * Gson body that starts a Klarna payment with the method identifier and the redirect URLs.
 */
package klarna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.redirect.RedirectUrls;

/** Body of initKlarnaPayment. */
public class KlarnaInitRequest {

    /**
     * Sent under "klarnaMethod" and "terminals", the same keys the complete request uses for its
     * reference and its redirect URLs.
     */
    @Expose
    @SerializedName("klarnaMethod")
    private String identifier;
    @Expose
    @SerializedName("terminals")
    private RedirectUrls redirectUrls;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public RedirectUrls getRedirectUrls() {
        return redirectUrls;
    }

    public void setRedirectUrls(RedirectUrls redirectUrls) {
        this.redirectUrls = redirectUrls;
    }
}
