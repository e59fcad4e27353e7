package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.resizeimage.ResizingService;

import java.util.List;

public final class TaggedImage {
    @Expose
    @SerializedName("resizingService")
    private ResizingService resizingService;

    @Expose
    @SerializedName("tags")
    private List<Tag> tags;

    public final ResizingService getResizingService() {
        return this.resizingService;
    }

    public final List<Tag> getTags() {
        return this.tags;
    }

    public final void setResizingService(ResizingService resizingService) {
        this.resizingService = resizingService;
    }

    public final void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
