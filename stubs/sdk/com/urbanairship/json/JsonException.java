// Stand-in for Urban Airship's com.urbanairship.json.JsonException.
package com.urbanairship.json;

public class JsonException extends Exception {
    public JsonException(String message) { super(message); }
    public JsonException(String message, Throwable cause) { super(message, cause); }
}
