package app.logging;

import android.content.Context;

import resources.RawResources;

/** Reads a raw resource of the app as text; null when there is no context. */
public final class FileReader {

    private FileReader() {
    }

    public static String read(Context context, int resourceId) {
        if (context == null) {
            return null;
        }
        // Reading, and any failure while reading, is left to RawResources.
        return RawResources.readText(context, resourceId);
    }
}
