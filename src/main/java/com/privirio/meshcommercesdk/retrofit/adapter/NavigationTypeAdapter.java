/*
 * Parses a navigation-target JSON object into a NavigationTarget for Gson, reading type, target
 * and filters and skipping other members; writing is left empty. Target and filters are handled as
 * in the banner adapter. An array of SKUs becomes one "sku=" string, and each filter member
 * becomes a ProductFilter. Errors inside the loop are reported and end parsing, and the partly
 * filled object is returned.
 */
package com.privirio.meshcommercesdk.retrofit.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.NavigationTarget;

import json.JsonFieldException;

public class NavigationTypeAdapter extends TypeAdapter<NavigationTarget> { 
    
    @Override
    public void write(JsonWriter out, NavigationTarget value) {
        
    }
    
    @Override
    public NavigationTarget read(JsonReader in) throws IOException {
        NavigationTarget navigationTarget = new NavigationTarget();
        in.beginObject();
        try {
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "type":        // must be a string
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        navigationTarget.setType(in.nextString());
                        break;
                    case "target":
                        // Target could either be a string or an array...
                        JsonToken nt = in.peek();
                        // For example, ["X9"] gives "sku=X9" and ["X9","Y1"] gives "sku=X9,Y1";
                        // commas go only between elements.
                        if (nt.equals(JsonToken.BEGIN_ARRAY)) {
                            in.beginArray();
                            StringBuilder targetBuilder = new StringBuilder();
                            targetBuilder.append("sku=");
                            while (in.hasNext()) {
                                String sku = in.nextString();
                                targetBuilder.append(sku);
                                if (in.hasNext()) {
                                    targetBuilder.append(",");
                                }
                            }
                            navigationTarget.setTarget(targetBuilder.toString());
                            in.endArray();
                        }
                        else if(nt.equals(JsonToken.STRING)){
                            navigationTarget.setTarget(in.nextString());
                        }
                        else {
                            // Only JSON null is accepted here. Unlike the banner adapter, the
                            // target is not set, so it keeps its existing value.
                            in.nextNull();
                        }
                        break;
                    case "filters":
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }

                        // Each member name goes to the ProductFilter value argument and is
                        // URL-decoded, and the member value becomes its key. Name and category
                        // stay null and exclusive stays false.
                        in.beginObject();
                        List<ProductFilter> filters = new ArrayList<>();

                        while (in.hasNext()) {
                            String key = in.nextName();
                            // Numbers are returned as text; a nested object or array throws and
                            // ends parsing.
                            String value = in.nextString();
                            ProductFilter filter = new ProductFilter(null, key, null, value, false );
                            filters.add(filter);
                        }
                        in.endObject();
                        navigationTarget.setFilters(filters);
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
        } catch (Exception e){
            Logger.reportError(e,  true);
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        in.endObject();
        return navigationTarget;
    }
}
