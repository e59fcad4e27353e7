/*
 * Builds a social wall Navigation from one JSON object, flattening every field to a string.
 * Scalars go through readString, which does not throw on a wrong type; an array target is joined
 * into "sku=a,b" and an object of filters into a query-style string. Unknown names are skipped,
 * and an exception while reading is passed to Logger.reportError, ending the loop with the fields
 * already set.
 */
package com.vallario.data.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallario.domain.entities.socialwall.Navigation;

import java.io.IOException;

import app.logging.Logger;

/**
 * Reads the navigation of a social wall post. As in NavigationTypeAdapter, the target may be a string or an array of
 * SKUs (read as "sku=a,b"); the filters may be a string or an object (read as "key=value&key=value").
 */
public class SocialWallNavigationTypeAdapter extends TypeAdapter<Navigation> {

    @Override
    public void write(JsonWriter out, Navigation value) {

    }

    @Override
    public Navigation read(JsonReader in) throws IOException {
        Navigation navigation = new Navigation();
        in.beginObject();
        try {
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "navigationType":
                        navigation.setNavigationType(readString(in));
                        break;
                    case "navigationTarget":
                        // Target could either be a string or an array...
                        if (in.peek().equals(JsonToken.BEGIN_ARRAY)) {
                            in.beginArray();
                            StringBuilder targetBuilder = new StringBuilder();
                            // ["A1","B2"] becomes "sku=A1,B2"; elements are read with nextString,
                            // so a boolean element throws.
                            targetBuilder.append("sku=");
                            while (in.hasNext()) {
                                targetBuilder.append(in.nextString());
                                if (in.hasNext()) {
                                    targetBuilder.append(",");
                                }
                            }
                            in.endArray();
                            navigation.setNavigationTarget(targetBuilder.toString());
                        } else {
                            // Any non-array target goes through readString, so a number 42 becomes
                            // "42" and an object becomes null.
                            navigation.setNavigationTarget(readString(in));
                        }
                        break;
                    case "navigationFilters":
                        if (in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            in.beginObject();
                            // {"colour":"red","size":10} becomes "colour=red&size=10": the "&"
                            // goes in only once something is already written, and an empty object
                            // gives an empty string.
                            StringBuilder filters = new StringBuilder();
                            while (in.hasNext()) {
                                String key = in.nextName();
                                String value = readString(in);
                                if (filters.length() > 0) {
                                    filters.append("&");
                                }
                                filters.append(key).append("=").append(value);
                            }
                            in.endObject();
                            navigation.setNavigationFilters(filters.toString());
                        } else {
                            // Filters already sent as a string are stored as sent, and null stays
                            // null.
                            navigation.setNavigationFilters(readString(in));
                        }
                        break;
                    case "navigationURL":
                        navigation.setNavigationURL(readString(in));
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
        return navigation;
    }

    private static String readString(JsonReader in) throws IOException {
        // Strings and numbers come back as their text and booleans as "true" or "false"; null, an
        // array or an object gives null, the last two after skipping the whole value, so a wrongly
        // shaped field does not stop the read.
        JsonToken token = in.peek();
        if (token.equals(JsonToken.NULL)) {
            in.nextNull();
            return null;
        }
        if (token.equals(JsonToken.STRING) || token.equals(JsonToken.NUMBER) || token.equals(JsonToken.BOOLEAN)) {
            return token.equals(JsonToken.BOOLEAN) ? String.valueOf(in.nextBoolean()) : in.nextString();
        }
        in.skipValue();
        return null;
    }
}
