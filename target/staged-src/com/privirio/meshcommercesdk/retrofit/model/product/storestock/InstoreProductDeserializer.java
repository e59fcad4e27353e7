package com.privirio.meshcommercesdk.retrofit.model.product.storestock;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import stock.InstoreStock;
import stock.InstoreStockMap;

@Instrumented
public class InstoreProductDeserializer implements JsonDeserializer<InstoreStockMap> {
    @Override
    public InstoreStockMap deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        InstoreStockMap productMap = new InstoreStockMap();

        JsonObject myObject = (JsonObject) json;
        Set<Map.Entry<String, JsonElement>> set = myObject.entrySet();
        // Each key holds one store's stock object
        for (Map.Entry<String, JsonElement> temp : set) {
            final String key = temp.getKey();
            JsonObject object = myObject.getAsJsonObject(key);
            InstoreStock product = GsonInstrumentation.fromJson(new Gson(), object, InstoreStock.class);
            productMap.put(key, product);
        }

        return productMap;
    }
}
