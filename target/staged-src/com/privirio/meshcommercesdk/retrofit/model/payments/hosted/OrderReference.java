package com.privirio.meshcommercesdk.retrofit.model.payments.hosted;

import com.google.gson.annotations.SerializedName;

public class OrderReference {

    @SerializedName("id")
    private String id;
}
