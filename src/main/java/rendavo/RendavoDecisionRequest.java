/*
 * Gson body for a decision request: a session id, an account id and an untyped list of events,
 * each filled by its setter. When Gson is built to require @Expose, only these annotated fields
 * are written.
 */
package rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RendavoDecisionRequest {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    @SerializedName("accountId")
    @Expose
    private String accountId;

    @SerializedName("events")
    @Expose
    private List<?> events;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setEvents(List<?> events) {
        this.events = events;
    }
}
