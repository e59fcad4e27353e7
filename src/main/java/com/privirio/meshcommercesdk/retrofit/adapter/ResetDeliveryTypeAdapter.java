/*
 * Serializes a ResetDeliveryAddressRequestBody as a single deliveryAddress member. Reading ignores
 * the input and returns an empty body.
 */
package com.privirio.meshcommercesdk.retrofit.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;

public class ResetDeliveryTypeAdapter extends TypeAdapter<ResetDeliveryAddressRequestBody> {
    
    @Override
    public void write(JsonWriter out, ResetDeliveryAddressRequestBody value) throws IOException {
        // Forces nulls to be written, so a null address gives {"deliveryAddress":null} instead of
        // an empty object.
        out.setSerializeNulls(true);
        out.beginObject();
        out.name("deliveryAddress");
        out.value(value.getDeliveryAddress());
        out.endObject();
    }
    
    @Override
    public ResetDeliveryAddressRequestBody read(JsonReader in) {
        return new ResetDeliveryAddressRequestBody();
    }
}
