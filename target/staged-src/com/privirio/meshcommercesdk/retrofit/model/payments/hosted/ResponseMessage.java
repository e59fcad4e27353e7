package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class ResponseMessage {

    @SerializedName("message")
    private Object message;

    @SerializedName("type")
    private String type;
}
