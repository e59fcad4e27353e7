/*
 * Static helpers that read a raw resource fully into a UTF-8 string, or parse that string as a
 * JSON object. IO and JSON failures become IllegalStateException carrying the resource id, so
 * callers handle no checked exceptions.
 */
package resources;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the app's raw resources (res/raw) as text or JSON. */
public final class RawResources {
    /**
     * The private constructor keeps the class static-only.
     */
    private RawResources() {
    }

    public static String readText(Context context, int resId) {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. The bytes are collected before decoding,
            // so a multi-byte UTF-8 character split across two reads still decodes whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Raw resource " + resId + " unreadable", e);
        }
    }

    public static JSONObject readJson(Context context, int resId) {
        try {
            // Resources.NotFoundException from a missing id is not caught, so it reaches the
            // caller unchanged.
            return new JSONObject(readText(context, resId));
        } catch (JSONException e) {
            throw new IllegalStateException("Raw resource " + resId + " is not JSON", e);
        }
    }
}
