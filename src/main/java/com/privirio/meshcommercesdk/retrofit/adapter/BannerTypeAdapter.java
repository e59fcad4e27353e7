/*
 * Parses banner JSON into a Banner2 for Gson, field by field, with a streaming reader; writing is
 * left empty. Required text fields are type-checked and throw JsonFieldException on a mismatch,
 * while optional ones take a string or null. Navigation targets take a string or an array of SKUs,
 * and nested filters and options objects become ProductFilter and Options values. Any exception
 * inside the loop is reported and stops parsing, and the partly filled banner is still returned.
 */
package com.privirio.meshcommercesdk.retrofit.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.privirio.meshcommercesdk.retrofit.model.nav.Options;
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory;

import app.logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.Banner2;

import json.JsonFieldException;

public class BannerTypeAdapter extends TypeAdapter<Banner2> {
    @Override
    public void write(JsonWriter out, Banner2 value) {
        
    }

    
    /**
     * Expects the reader to be positioned at an object. Every member is consumed here, unknown
     * ones by skipValue, so the reader stays aligned for the caller.
     */
    @Override
    public Banner2 read(JsonReader in) throws IOException {
        // Fields absent from the JSON keep whatever the Banner2 constructor gives them.
        Banner2 banner = new Banner2();
        in.beginObject();
        // An exception stops the loop and leaves the reader where it failed; the endObject below
        // then expects the end of the object.
        try {
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // ID, href, name and contentType must be strings. A null or any other token
                    // throws JsonFieldException, which ends parsing and leaves later members
                    // unread.
                    case "ID":
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        banner.setId(in.nextString());
                        break;
                    case "href":
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        banner.setHref(in.nextString());
                        break;
                    case "name":
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        banner.setName(in.nextString());
                        break;
                    case "contentType":
                        if (!in.peek().equals(JsonToken.STRING)) {
                            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
                        }
                        banner.setContentType(in.nextString());
                        break;
                    // A non-string value is consumed with nextNull, which accepts only JSON null,
                    // so a number here would throw and end parsing.
                    case "subType":
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.setSubType(in.nextString());
                        }
                        else {
                            in.nextNull();
                        }
                        break;
                    case "HTMLContent":
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.setHtmlContent(in.nextString());
                        }
                        else {
                            in.nextNull();
                        }
                        break;
                    // Unlike subType and HTMLContent, a null here explicitly clears the image, and
                    // video below does the same.
                    case "image":
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.setImage(in.nextString());
                        }
                        else {
                            in.nextNull();
                            banner.setImage(null);
                        }
                        break;
                    case "video":
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.setVideo(in.nextString());
                        }
                        else {
                            in.nextNull();
                            banner.setVideo(null);
                        }
                        break;
                    case "navigationType":
                        // valueOf needs the exact constant name. For example, "FOO" throws
                        // IllegalArgumentException, which is reported as non-fatal and leaves the
                        // type unset. Because the string was already consumed, parsing continues.
                        if (in.peek().equals(JsonToken.STRING)) {
                                try {
                                    banner.setNavigationType(Banner2.NavigationType.valueOf(in.nextString()));
                                } catch (IllegalArgumentException e) {
                                    Logger.reportError(e, false);
                                }
                        }
                        else {
                            in.nextNull();
                            banner.setNavigationType(null);
                        }
                        break;
                    case "navigationTarget":
                        // Target could either be a string or an array...
                        JsonToken nt = in.peek();
                        // An array is flattened into one string, so ["A1","B2"] gives "sku=A1,B2"
                        // and an empty array gives "sku=". A comma is added only when another
                        // element follows.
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
                            banner.setNavigationTarget(targetBuilder.toString());
                            in.endArray();
                        }
                        else if(nt.equals(JsonToken.STRING)){
                            banner.setNavigationTarget(in.nextString());
                        }
                        else {
                            // Any token other than an array or a string goes through nextNull, so
                            // only JSON null is accepted, and it clears the target.
                            in.nextNull();
                            banner.setNavigationTarget(null);
                        }
                        break;
                    case "filters":
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }

                        // Each member becomes a ProductFilter with a null name, a null category
                        // and exclusive false. The member name is passed as the constructor's
                        // value argument, so it is URL-decoded, and the member value becomes its
                        // key. For example, {"color":"red"} gives value "color" and key "red".
                        in.beginObject();
                        List<ProductFilter> filters = new ArrayList<>();

                        while (in.hasNext()) {
                            String key = in.nextName();
                            // nextString also accepts numbers and returns their text, but an
                            // object or array value throws.
                            String value = in.nextString();
                            ProductFilter filter = new ProductFilter(null, key, null, value, false );
                            filters.add(filter);
                        }
                        // An empty filters object still sets an empty list on the banner.
                        in.endObject();
                        
                        banner.setFilters(filters);

                        break;
                    case "options":
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }

                        // Options always receives a ShareToStory, which is empty when the JSON has
                        // no shareToStory member.
                        in.beginObject();
                        Options options = new Options();
                        ShareToStory share = new ShareToStory();

                        while (in.hasNext()) {
                            name = in.nextName();
                            switch (name) {
                                case "autoplay":
                                    // autoplay, controls and loop must be booleans; any other
                                    // token throws from nextBoolean and ends parsing.
                                    options.setAutoPlayVideo(in.nextBoolean());
                                    break;
                                case "controls":
                                    options.setShowVideoControls(in.nextBoolean());
                                    break;
                                case "loop":
                                    options.setLoop(in.nextBoolean());
                                    break;
                                case "shareToStory":
                                    // shareToStory must be an object. Its known members fill the
                                    // ShareToStory, and unknown ones are skipped so the reader
                                    // stays in step.
                                    in.beginObject();
                                    while (in.hasNext()) {
                                        switch (in.nextName()) {
                                            case "contentType":
                                                share.setContentType(in.nextString());
                                                break;
                                            case "url":
                                                share.setUrl(in.nextString());
                                                break;
                                            case "colorScheme":
                                                share.setColorScheme(in.nextString());
                                                break;
                                            case "text":
                                                share.setText(in.nextString());
                                                break;
                                            case "enabled":
                                                share.setEnabled(in.nextBoolean());
                                                break;
                                            case "stickerAsset":
                                                share.setStickerAsset(in.nextString());
                                                break;
                                            default:
                                                in.skipValue();
                                                break;
                                        }
                                    }
                                    // Closes shareToStory, and the options loop then continues
                                    // with the next member.
                                    in.endObject();
                                    break;
                                default:
                                    in.skipValue();
                                    break;
                            }
                        }
                        // Attached after the loop, so the options are collected together whatever
                        // order their members arrive in.
                        options.setShareToStory(share);
                        banner.setOptions(options);
                        in.endObject();
                        break;
                    case "onlyForPremiumMembers":
                        // The flag is set only when the token is a boolean.
                        if (in.peek().equals(JsonToken.BOOLEAN)) {
                            try {
                                banner.setOnlyForPremiumMembers(in.nextBoolean());
                            }
                            catch (IllegalArgumentException e) {
                                // ignored
                            }
                        }
                        break;
                    case "onlyForNonPremiumMembers":
                        if (in.peek().equals(JsonToken.BOOLEAN)) {
                            try {
                                banner.setOnlyForNonPremiumMembers(in.nextBoolean());
                            }
                            catch (IllegalArgumentException e) {
                                // ignored
                            }
                        }
                        break;
                    // Unknown member names are skipped whole, including any nested objects or
                    // arrays.
                    default:
                        in.skipValue();
                        break;
                }
            }
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
        in.endObject();
        
        
        // Returned even after a reported error, with only the members read before the error set.
        return banner;
    }
    
}
