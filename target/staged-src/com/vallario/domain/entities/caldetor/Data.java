package com.vallario.domain.entities.caldetor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Data {

    @Expose
    @SerializedName("items")
    private List<Item> items;

    @Expose
    @SerializedName("resultsCount")
    private int resultsCount;

    public final List<Item> getItems() {
        return this.items;
    }

    public final int getResultsCount() {
        return this.resultsCount;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
    }

    public final void setResultsCount(int resultsCount) {
        this.resultsCount = resultsCount;
    }

}
