/*
 * Gson body that completes a Klarna payment: the authorization token, the Klarna method reference,
 * the confirmation URL and the redirect URLs.
 */
package klarna;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.redirect.RedirectUrls;

/** Body of completeKlarnaPayment. */
public class KlarnaCompleteRequest {

    /**
     * The Java names differ from the wire keys: the token goes out as "authToken", reference as
     * "klarnaMethod", returnUrl as "confirmationURL" and redirectUrls as "terminals". redirectUrls
     * is written as a nested RedirectUrls object.
     */
    @Expose
    @SerializedName("authToken")
    private String authorizationToken;
    @Expose
    @SerializedName("klarnaMethod")
    private String reference;
    @Expose
    @SerializedName("confirmationURL")
    private String returnUrl;
    @Expose
    @SerializedName("terminals")
    private RedirectUrls redirectUrls;

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public RedirectUrls getRedirectUrls() {
        return redirectUrls;
    }

    public void setRedirectUrls(RedirectUrls redirectUrls) {
        this.redirectUrls = redirectUrls;
    }
}
