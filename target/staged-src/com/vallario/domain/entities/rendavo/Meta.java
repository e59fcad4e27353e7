package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Meta {

    public final Integer getCode() { return this.code; }

    public final String getRendavoId() { return this.rendavoId; }

    public final void setCode(Integer code) { this.code = code; }

    public final void setRendavoId(String rendavoId) { this.rendavoId = rendavoId; }

    @Expose
    @SerializedName("rendavoId")
    private String rendavoId = null;

    @Expose
    @SerializedName("code")
    private Integer code = null;

}
