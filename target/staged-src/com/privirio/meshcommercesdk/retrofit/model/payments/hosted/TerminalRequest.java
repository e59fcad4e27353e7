package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

import app.redirect.RedirectUrls;

public class TerminalRequest {
    @SerializedName("terminals")
    private RedirectUrls terminals;

    @SerializedName("type")
    private String type;

    public void setTerminals(RedirectUrls terminals) {
        this.terminals = terminals;
    }

    public void setType(String type) {
        this.type = type;
    }
}
