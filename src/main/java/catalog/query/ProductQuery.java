/*
 * Carries the store, session, locale, channel, customer and auth values for a product query, plus
 * an image asset. The constructor fixes these values; only the image can be replaced later,
 * through setImage.
 */
package catalog.query;

import app.image.model.ImageAsset;

import org.json.JSONObject;

public class ProductQuery {
    private String storeCode;
    private String sessionId;
    private String locale;
    private String channel;
    private String customerId;
    private String storeId;
    private String authToken;
    private JSONObject extras;
    private ImageAsset image;

    /**
     * Argument order differs from field order: code fills storeCode, and storeId comes before
     * image, customerId and authToken, so swapped String arguments would still compile.
     */
    public ProductQuery(String code, String sessionId, String locale, String channel,
                        String storeId, ImageAsset image, String customerId, String authToken) {
        this.storeCode = code;
        this.sessionId = sessionId;
        this.locale = locale;
        this.channel = channel;

        this.storeId = storeId;
        this.image = image;
        this.customerId = customerId;
        this.authToken = authToken;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getChannel() {
        return channel;
    }


    public JSONObject getExtras() {
        return extras;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStoreId() {
        return storeId;
    }

    public ImageAsset getImage() {
        return image;
    }

    public void setImage(ImageAsset image) {
        this.image = image;
    }

    public String getLocale() {
        return locale;
    }

    public String getStoreCode() {
        return storeCode;
    }
}
