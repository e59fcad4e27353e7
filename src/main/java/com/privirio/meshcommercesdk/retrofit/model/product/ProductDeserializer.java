/*
 * Deserializes a product in two steps: a plain Gson pass fills Product2, then the raw categories
 * array is turned into MediaPath entries, and a primitive "fabric" value is copied over
 * explicitly. A new Gson is built for the first pass, so this deserializer is not called again for
 * the same element.
 */
package com.privirio.meshcommercesdk.retrofit.model.product;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.product.model.MediaPath;
import app.product.model.Product2;

/**
 * Reads a Mesh product, then fills the parts Gson leaves out: its categories (Mesh gives each either as a path
 * string or as an object with a "path") and its fabric text.
 */
public class ProductDeserializer implements JsonDeserializer<Product2> {
    @Override
    public Product2 deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This Gson has no adapters registered, so it cannot recurse back into this deserializer.
        Product2 product = new Gson().fromJson(json, Product2.class);
        if (product.getCategoriesAsJson() != null) {
            List<MediaPath> categories = new ArrayList<>();
            for (JsonElement category : product.getCategoriesAsJson()) {
                MediaPath path = new MediaPath();
                // A primitive such as "men/footwear" becomes the path directly, and an object
                // {"path": "men/footwear"} yields the same path. Any other shape, or an object
                // with no "path" key, still adds a MediaPath with no path set, so the list is as
                // long as the JSON array.
                if (category.isJsonPrimitive()) {
                    path.setPath(category.getAsString());
                } else if (category.isJsonObject() && category.getAsJsonObject().has("path")) {
                    path.setPath(category.getAsJsonObject().get("path").getAsString());
                }
                categories.add(path);
            }
            product.setCategories(categories);
        }
        JsonObject object = json.getAsJsonObject();
        // Only a primitive fabric is copied; an object or array value leaves whatever the first
        // pass set.
        if (object.has("fabric") && object.get("fabric").isJsonPrimitive()) {
            product.setFabric(object.get("fabric").getAsString());
        }
        return product;
    }
}
