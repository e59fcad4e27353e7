/*
 * Immutable request body: the constructor sets both values once, and Gson writes them under the
 * keys authorization_token and sessionID.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartRequest {

    @SerializedName("authorization_token")
    @Expose
    private final String authorizationToken;

    @SerializedName("sessionID")
    @Expose
    private final String sessionID;

    public CartRequest(String authorizationToken, String sessionID) {
        this.authorizationToken = authorizationToken;
        this.sessionID = sessionID;
    }
}
