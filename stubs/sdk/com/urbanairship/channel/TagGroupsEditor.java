// Stand-in for Urban Airship's com.urbanairship.channel.TagGroupsEditor.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TagGroupsEditor {
    private final Map<String, Set<String>> target;
    private final Map<String, Set<String>> pending = new HashMap<>();

    TagGroupsEditor(Map<String, Set<String>> target) { this.target = target; }

    public TagGroupsEditor addTag(String tagGroup, String tag) {
        pending.computeIfAbsent(tagGroup, g -> new HashSet<>()).add(tag);
        return this;
    }

    /**
     * Merged only into the channel stub's local sets; nothing reaches Airship.
     */
    public void apply() {
        for (Map.Entry<String, Set<String>> e : pending.entrySet()) {
            target.computeIfAbsent(e.getKey(), g -> new HashSet<>()).addAll(e.getValue());
        }
        pending.clear();
    }
}
