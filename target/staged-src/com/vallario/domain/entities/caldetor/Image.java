package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Image {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("user")
    private User user;

    public final String getType() {
        return this.type;
    }

    public final User getUser() {
        return this.user;
    }

}
