/*
 * Wraps a parsing exception as the cause of an unchecked Error with a fixed message.
 */
package error;

public class JsonParseError extends Error {
    public JsonParseError(Exception e) {
        super("JSON Parse Error", e);
    }
}
