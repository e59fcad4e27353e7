// Stand-in for Urban Airship's com.urbanairship.channel.AttributeEditor.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public class AttributeEditor {
    private final Map<String, String> target;
    private final Map<String, String> pending = new HashMap<>();

    AttributeEditor(Map<String, String> target) { this.target = target; }

    public AttributeEditor setAttribute(String key, String value) {
        pending.put(key, value);
        return this;
    }

    /**
     * Stored only in the channel stub's map; nothing reaches Airship.
     */
    public void apply() {
        target.putAll(pending);
        pending.clear();
    }
}
