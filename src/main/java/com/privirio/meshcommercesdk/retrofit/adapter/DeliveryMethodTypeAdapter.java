package com.privirio.meshcommercesdk.retrofit.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.vallario.domain.entities.cart.request.DeliveryMethodRequestBody;
import com.vallario.domain.entities.cart.request.TimeSlot;

import java.io.IOException;

import delivery.DeliveryMethodRequest;

/**
 * Writes the cart's delivery method choice as Mesh takes it, `{"delivery": {"deliveryMethodID", "date", "timeSlot",
 * "storeID"}}`, with the empty parts written as null so that a former choice is cleared (as ResetDeliveryTypeAdapter does).
 */
public class DeliveryMethodTypeAdapter extends TypeAdapter<DeliveryMethodRequest> {

    @Override
    public void write(JsonWriter out, DeliveryMethodRequest value) throws IOException {
        // Without this, Gson drops null fields, and an empty date or store would be left out
        // instead of sent as null.
        out.setSerializeNulls(true);
        // Both the request and its delivery must be non-null, or this throws a
        // NullPointerException.
        DeliveryMethodRequestBody delivery = value.getDelivery();
        out.beginObject();
        out.name("delivery");
        out.beginObject();
        out.name("deliveryMethodID").value(delivery.getDeliveryMethodId());
        out.name("date").value(delivery.getDate());
        out.name("timeSlot");
        TimeSlot slot = delivery.getTimeSlot();
        if (slot == null) {
            // A missing slot is written as "timeSlot": null, not as an empty object.
            out.nullValue();
        } else {
            out.beginObject();
            out.name("start").value(slot.getStart());
            out.name("end").value(slot.getEnd());
            out.endObject();
        }
        out.name("storeID").value(delivery.getStoreId());
        out.endObject();
        out.endObject();
    }

    @Override
    public DeliveryMethodRequest read(JsonReader in) throws IOException {
        // This adapter only writes. Any incoming value is skipped and read back as null.
        in.skipValue();
        return null;
    }
}
