// Stand-in for Urban Airship's com.urbanairship.analytics.CustomEvent and its Builder.
package com.urbanairship.analytics;

import com.urbanairship.UAirship;
import com.urbanairship.json.JsonSerializable;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, Object> properties;

    private CustomEvent(String eventName, Map<String, Object> properties) {
        this.eventName = eventName;
        this.properties = properties;
    }


    /**
     * Only kept in the stub Analytics list; nothing is sent to Airship.
     */
    public void track() { UAirship.shared().getAnalytics().addEvent(this); }

    public static class Builder {
        private final String eventName;
        private final Map<String, Object> properties = new LinkedHashMap<>();

        public Builder(String eventName) { this.eventName = eventName; }

        public Builder addProperty(String name, String value) {
            properties.put(name, value);
            return this;
        }

        public Builder addProperty(String name, JsonSerializable value) {
            properties.put(name, value);
            return this;
        }

        public CustomEvent build() { return new CustomEvent(eventName, properties); }
    }
}
