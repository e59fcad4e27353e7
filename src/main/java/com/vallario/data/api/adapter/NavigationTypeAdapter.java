/*
 * Builds a SubNav from one JSON object by looping over its names, keeping "type", "target" and
 * "filters" and skipping the rest. The array form of the target is joined into a single "sku="
 * string, and readFilters turns the filters object into a list of ProductFilter; BannerTypeAdapter
 * calls the same readFilters for its own "filters" field. An exception while reading fields is
 * passed to Logger.reportError and ends the loop with the fields read so far set.
 */
package com.vallario.data.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallario.domain.navigation.ProductFilter;
import com.vallario.domain.navigation.SubNav;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import json.JsonFieldException;

/**
 * Reads a navigation target ({@link SubNav}) by the rules of the Mesh SDK's NavigationTypeAdapter: "type" must be a
 * string; "target" may be a string or an array of SKUs (read as "sku=a,b"); "filters" is an object of key/value pairs.
 */
public class NavigationTypeAdapter extends TypeAdapter<SubNav> {

    @Override
    public void write(JsonWriter out, SubNav value) {

    }

    @Override
    public SubNav read(JsonReader in) throws IOException {
        SubNav subNav = new SubNav();
        in.beginObject();
        try {
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "type":
                        // Unlike nextString, which would turn a number into text, this check
                        // requires a real string.
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        subNav.setType(in.nextString());
                        break;
                    case "target":
                        // Target could either be a string or an array...
                        JsonToken token = in.peek();
                        if (token.equals(JsonToken.BEGIN_ARRAY)) {
                            in.beginArray();
                            // ["A1","B2"] becomes "sku=A1,B2", and an empty array gives "sku=".
                            StringBuilder targetBuilder = new StringBuilder();
                            targetBuilder.append("sku=");
                            while (in.hasNext()) {
                                targetBuilder.append(in.nextString());
                                if (in.hasNext()) {
                                    targetBuilder.append(",");
                                }
                            }
                            in.endArray();
                            subNav.setTarget(targetBuilder.toString());
                        } else if (token.equals(JsonToken.STRING)) {
                            subNav.setTarget(in.nextString());
                        } else {
                            // A null target is consumed and leaves the target unset; any other
                            // token makes nextNull throw.
                            in.nextNull();
                        }
                        break;
                    case "filters":
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }
                        subNav.setFilters(readFilters(in));
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
        in.endObject();
        return subNav;
    }

    /** Reads an object of filters, each pair becoming a filter with that key and value. */
    static List<ProductFilter> readFilters(JsonReader in) throws IOException {
        in.beginObject();
        List<ProductFilter> filters = new ArrayList<>();
        while (in.hasNext()) {
            String key = in.nextName();
            // Values are read with nextString, so a number becomes its text while a null, boolean,
            // array or object throws; {"colour":"red","size":10} gives two filters, colour/red and
            // size/10, in that order.
            String value = in.nextString();
            // Only the key and value come from the JSON; the other constructor arguments are fixed
            // at null, null and false.
            filters.add(new ProductFilter(null, key, null, value, false));
        }
        in.endObject();
        return filters;
    }
}
