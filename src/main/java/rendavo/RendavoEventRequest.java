/*
 * Gson body for sending events: the session id, the events and the page URL are fixed in the
 * constructor and have no setters, so changing any value means building a new request.
 */
package rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RendavoEventRequest {

    @SerializedName("sessionId")
    @Expose
    private final String sessionId;

    @SerializedName("events")
    @Expose
    private final List<?> events;

    @SerializedName("pageUrl")
    @Expose
    private final String pageUrl;

    public RendavoEventRequest(String sessionId, List<?> events, String pageUrl) {
        this.sessionId = sessionId;
        this.events = events;
        this.pageUrl = pageUrl;
    }
}
