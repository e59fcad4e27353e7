package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Source {

    @Expose
    @SerializedName("likeCount")
    private long likeCount;

    @Expose
    @SerializedName("type")
    private String type;

    public final long getLikeCount() {
        return this.likeCount;
    }

    public final String getType() {
        return this.type;
    }

    public final void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
