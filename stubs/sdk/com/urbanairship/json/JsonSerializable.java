// Stand-in for Urban Airship's com.urbanairship.json.JsonSerializable.
package com.urbanairship.json;

public interface JsonSerializable {
    JsonValue toJsonValue();
}
