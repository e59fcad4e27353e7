package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Data {

    @Expose
    @SerializedName("responses")
    private List<Response> responses = null;

    public final List<Response> getResponses() {
        return this.responses;
    }

    public final void setResponses(List<Response> responses) {
        this.responses = responses;
    }

}
