/*
 * Gson model of the try-on reply, holding its list of TryonRequest items. The list is null when
 * the tryonRequests key is absent.
 */
package app.tryon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TryonResponse {

    @SerializedName("tryonRequests")
    @Expose
    private List<TryonRequest> tryonRequests = null;

    public List<TryonRequest> getTryonRequests() {
        return tryonRequests;
    }

}
