/*
 * Turns one JSON object into a Banner by reading its names in a loop and dispatching each through
 * a switch, so fields may arrive in any order and unknown names are skipped. Text fields that must
 * be present go through readRequiredString, which throws JsonFieldException on any other token,
 * while optional ones accept a string or null. The "filters" object is read by
 * NavigationTypeAdapter.readFilters and "options" by readOptions below. An exception thrown while
 * reading fields is passed to Logger.reportError and ends the loop, leaving set only the fields
 * read before it.
 */
package com.vallario.data.api.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.vallario.domain.navigation.Banner;
import com.vallario.domain.navigation.Options;
import com.vallario.domain.navigation.ShareToStory;

import java.io.IOException;

import app.logging.Logger;
import json.JsonFieldException;

/**
 * Reads a {@link Banner} by the rules of the Mesh SDK's BannerTypeAdapter: "ID", "href", "name" and "contentType" must
 * be strings; the media, sub type and HTML may be null; an unknown navigation type is reported and left unset; the
 * target may be a string or an array of SKUs (read as "sku=a,b"); "filters" and "options" are objects.
 */
public class BannerTypeAdapter extends TypeAdapter<Banner> {

    @Override
    public void write(JsonWriter out, Banner value) {

    }

    @Override
    public Banner read(JsonReader in) throws IOException {
        // Any field the JSON leaves out keeps the value a new Banner starts with.
        Banner banner = new Banner();
        in.beginObject();
        try {
            while (in.hasNext()) {
                String name = in.nextName();
                // If a name appears twice its setter runs twice and the later value is the one
                // kept.
                switch (name) {
                    case "ID":
                        banner.setID(readRequiredString(in, name));
                        break;
                    case "href":
                        banner.setHref(readRequiredString(in, name));
                        break;
                    case "name":
                        banner.setName(readRequiredString(in, name));
                        break;
                    case "contentType":
                        banner.setContentType(readRequiredString(in, name));
                        break;
                    case "subType":
                        // Only a string or null is accepted; any other token reaches nextNull,
                        // which throws, and the catch below then ends reading of the remaining
                        // fields.
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.setSubType(in.nextString());
                        } else {
                            in.nextNull();
                        }
                        break;
                    case "HTMLContent":
                        if (in.peek().equals(JsonToken.STRING)) {
                            banner.sethTMLContent(in.nextString());
                        } else {
                            in.nextNull();
                        }
                        break;
                    case "image":
                        // image and video follow the same string-or-null rule through
                        // readNullableString.
                        banner.setImage(readNullableString(in));
                        break;
                    case "video":
                        banner.setVideo(readNullableString(in));
                        break;
                    case "navigationType":
                        if (in.peek().equals(JsonToken.STRING)) {
                            try {
                                // valueOf needs the exact constant name, case included; for a name
                                // with no match the string is already consumed, so the
                                // IllegalArgumentException is reported with false and the loop
                                // goes on, leaving the navigation type as it was.
                                banner.setNavigationType(Banner.NavigationType.valueOf(in.nextString()));
                            } catch (IllegalArgumentException e) {
                                Logger.reportError(e, false);
                            }
                        } else {
                            // Here the type is set to null, unlike an unknown name above, which
                            // leaves any earlier value in place.
                            in.nextNull();
                            banner.setNavigationType(null);
                        }
                        break;
                    case "navigationTarget":
                        // Target could either be a string or an array...
                        JsonToken token = in.peek();
                        if (token.equals(JsonToken.BEGIN_ARRAY)) {
                            in.beginArray();
                            // An array ["A1","B2"] becomes "sku=A1,B2"; the comma is written only
                            // while another element follows, so none trails, and an empty array
                            // gives "sku=".
                            StringBuilder targetBuilder = new StringBuilder();
                            targetBuilder.append("sku=");
                            while (in.hasNext()) {
                                targetBuilder.append(in.nextString());
                                if (in.hasNext()) {
                                    targetBuilder.append(",");
                                }
                            }
                            in.endArray();
                            banner.setNavigationTarget(targetBuilder.toString());
                        } else if (token.equals(JsonToken.STRING)) {
                            banner.setNavigationTarget(in.nextString());
                        } else {
                            // Apart from an array or a string only null is accepted, and it sets
                            // the target to null.
                            in.nextNull();
                            banner.setNavigationTarget(null);
                        }
                        break;
                    case "filters":
                        // Checking the token first reports a wrong type under the field name;
                        // without it readFilters would fail on its own beginObject.
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }
                        banner.setFilters(NavigationTypeAdapter.readFilters(in));
                        break;
                    case "options":
                        if (!in.peek().equals(JsonToken.BEGIN_OBJECT)) {
                            throw new JsonFieldException(name, JsonToken.BEGIN_OBJECT, in.peek());
                        }
                        banner.setOptions(readOptions(in));
                        break;
                    case "onlyForPremiumMembers":
                        // A non-boolean value, null included, is skipped, keeping the flag's
                        // initial value instead of ending the read.
                        if (in.peek().equals(JsonToken.BOOLEAN)) {
                            banner.setOnlyForPremiumMembers(in.nextBoolean());
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "onlyForNonPremiumMembers":
                        if (in.peek().equals(JsonToken.BOOLEAN)) {
                            banner.setOnlyForNonPremiumMembers(in.nextBoolean());
                        } else {
                            in.skipValue();
                        }
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
        } catch (Exception e) {
            // Reporting here with true covers both JsonFieldException from the checks above and
            // reader errors, after which read moves on to endObject and returns the banner as far
            // as it was filled.
            Logger.reportError(e, true);
        }
        in.endObject();
        return banner;
    }

    /**
     * Options fields are read without type checks: a non-boolean "autoplay", "controls" or "loop",
     * or a wrongly typed "shareToStory" entry, throws out to read's catch. The ShareToStory is
     * attached even when "shareToStory" is missing, so the Options always receives one.
     */
    private static Options readOptions(JsonReader in) throws IOException {
        in.beginObject();
        Options options = new Options();
        ShareToStory share = new ShareToStory();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "autoplay":
                    options.setAutoPlayVideo(in.nextBoolean());
                    break;
                case "controls":
                    options.setShowVideoControls(in.nextBoolean());
                    break;
                case "loop":
                    options.setLoop(in.nextBoolean());
                    break;
                case "shareToStory":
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
                    in.endObject();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        options.setShareToStory(share);
        return options;
    }

    private static String readRequiredString(JsonReader in, String name) throws IOException {
        // The token is peeked before reading so a null or number fails with the field name;
        // nextString alone would quietly turn a number into text.
        if (!in.peek().equals(JsonToken.STRING)) {
            throw new JsonFieldException(name, JsonToken.STRING, in.peek());
        }
        return in.nextString();
    }

    private static String readNullableString(JsonReader in) throws IOException {
        // A token other than a string or null makes nextNull throw, so this accepts exactly those
        // two.
        if (in.peek().equals(JsonToken.STRING)) {
            return in.nextString();
        }
        in.nextNull();
        return null;
    }
}
