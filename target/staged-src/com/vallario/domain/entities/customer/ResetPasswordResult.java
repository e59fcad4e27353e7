package com.vallario.domain.entities.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResetPasswordResult {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("success")
    private boolean success;

    public final String getMessage() {
        return this.message;
    }

    public final boolean getSuccess() {
        return this.success;
    }
    public final void setMessage(String message) {
        this.message = message;
    }
    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
