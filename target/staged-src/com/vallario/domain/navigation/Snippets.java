package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Snippets {
    @SerializedName("snippets")
    @Expose
    private List<Snippet> snippets;

    public final List<Snippet> getSnippets() {
        return this.snippets;
    }
}
