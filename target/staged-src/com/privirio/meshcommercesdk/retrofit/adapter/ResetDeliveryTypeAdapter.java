package com.privirio.meshcommercesdk.retrofit.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import delivery.Delivery;

public class ResetDeliveryTypeAdapter extends TypeAdapter<Delivery> {
    
    @Override
    public void write(JsonWriter out, Delivery value) throws IOException {
        out.setSerializeNulls(true);
        out.beginObject();
        out.name("deliveryAddress");
        out.value(value.getDeliveryAddress());
        out.endObject();
    }
    
    @Override
    public Delivery read(JsonReader in) {
        return new Delivery();
    }
}
