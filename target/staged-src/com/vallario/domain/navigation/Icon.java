package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Icon {
    @SerializedName("name")
    @Expose
    private String name;

    public final String getName() {
        return this.name;
    }
}
