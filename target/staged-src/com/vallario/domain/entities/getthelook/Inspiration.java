package com.vallario.domain.entities.getthelook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.product.Product;

import java.util.List;

public final class Inspiration {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("ID")
    private String iD;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("products")
    private List<Product> products;

    @Expose
    @SerializedName("taggedImage")
    private TaggedImage taggedImage;

    public final String getDescription() {
        return this.description;
    }

    public final String getID() {
        return this.iD;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final TaggedImage getTaggedImage() {
        return this.taggedImage;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setID(String iD) {
        this.iD = iD;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setProducts(List<Product> products) {
        this.products = products;
    }

    public final void setTaggedImage(TaggedImage taggedImage) {
        this.taggedImage = taggedImage;
    }

}
