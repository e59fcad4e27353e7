package com.vallario.domain.entities.payment;

import com.google.gson.annotations.SerializedName;

public final class Error {
    @SerializedName("code")
    private Integer code;
    @SerializedName("internalCode")
    private String internalCode;
    @SerializedName("message")
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getInternalCode() {
        return internalCode;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInternalCode(String internalCode) {
        this.internalCode = internalCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
