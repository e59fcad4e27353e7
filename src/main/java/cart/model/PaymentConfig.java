/*
 * Holds the settings a client needs to start a payment, as Gson reads them: client token, country
 * code, gateway and merchant id, a script URL, method categories, public key and session id. Every
 * value is a string with a plain getter and no setter, so the object does not change once parsed.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfig {

    @Expose
    @SerializedName("clientToken")
    private String clientToken;
    @Expose
    @SerializedName("countryCode")
    private String countryCode;
    @Expose
    @SerializedName("gateway")
    private String gateway;
    @Expose
    @SerializedName("gatewayMerchantId")
    private String gatewayMerchantId;
    @Expose
    @SerializedName("javascriptURL")
    private String javascriptURL;
    /**
     * There is both a plural and a singular category key; the plural one is still held as a single
     * string, not as a list.
     */
    @Expose
    @SerializedName("paymentMethodCategories")
    private String paymentMethodCategories;
    @Expose
    @SerializedName("paymentMethodCategory")
    private String paymentMethodCategory;
    @Expose
    @SerializedName("publicKey")
    private String publicKey;
    @Expose
    @SerializedName("sessionID")
    private String sessionID;

    public String getClientToken() {
        return clientToken;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayMerchantId() {
        return gatewayMerchantId;
    }

    public String getJavascriptURL() {
        return javascriptURL;
    }

    public String getPaymentMethodCategories() {
        return paymentMethodCategories;
    }

    public String getPaymentMethodCategory() {
        return paymentMethodCategory;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getSessionID() {
        return sessionID;
    }
}
