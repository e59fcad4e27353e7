package com.vallario.domain.entities.brands;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BrandList {

    @SerializedName("brands")
    @Expose
    private List<Brand> brands;
    @SerializedName("pageCount")
    @Expose
    private Integer pageCount;
    @SerializedName("start")
    @Expose
    private Integer start;
    @SerializedName("totalFound")
    @Expose
    private Integer totalFound;

    public final List<Brand> getBrands() {
        return brands;
    }

    public final void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public final Integer getPageCount() {
        return pageCount;
    }

    public final void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public final Integer getStart() {
        return start;
    }

    public final void setStart(Integer start) {
        this.start = start;
    }

    public final Integer getTotalFound() {
        return totalFound;
    }

    public final void setTotalFound(Integer totalFound) {
        this.totalFound = totalFound;
    }

}
