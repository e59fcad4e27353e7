/*
 * Looks up a key through Localizer.translate and returns its result unchanged.
 */
package app.logging;

public final class StringHelper {

    public static final String resolve(String key) {
        return Localizer.translate(key);
    }
}
