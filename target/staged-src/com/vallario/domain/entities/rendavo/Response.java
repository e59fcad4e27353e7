package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Response {

    public final List<Action> getActions() {
        return this.actions;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Expose
    @SerializedName("requestId")
    private String requestId = null;

    @Expose
    @SerializedName("actions")
    private List<Action> actions = null;

}
