package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Snippet {
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("name")
    @Expose
    private String name;

    public final String getContent() {
        return this.content;
    }

    public final String getName() {
        return this.name;
    }
}
