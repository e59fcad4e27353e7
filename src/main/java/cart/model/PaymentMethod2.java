/*
 * Gson model of one payment method, with getters and setters for its fields. Each field uses its
 * own JSON key, except config, which comes from "additionalData" and has no setter.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One payment method the cart offers (GET carts/{id}/paymentmethods). */
public class PaymentMethod2 {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Primitive, so a response without this key reads as false, meaning the method is disabled.
     */
    @Expose
    @SerializedName("enabled")
    private boolean enabled;
    @Expose
    @SerializedName("token")
    private String token;
    /**
     * Filled from the "additionalData" key; Java code can read it but cannot set it here.
     */
    @Expose
    @SerializedName("additionalData")
    private PaymentConfig config;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The method's gateway settings (sessions, keys, scripts); null for a method that needs none. */
    public PaymentConfig getConfig() {
        return config;
    }
}
