package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Item {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("media")
    private Media media;

    @Expose
    @SerializedName("products")
    private List<Product> products;

    @Expose
    @SerializedName("source")
    private Source source;

    public final String getId() {
        return this.id;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final Source getSource() {
        return this.source;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMedia(Media media) {
        this.media = media;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
    }

    public final void setSource(Source source) {
        this.source = source;
    }
}
