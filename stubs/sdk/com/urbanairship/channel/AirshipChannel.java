// Stand-in for Urban Airship's com.urbanairship.channel.AirshipChannel: keeps the tag groups and attributes set.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AirshipChannel {
    private final Map<String, Set<String>> tagGroups = new HashMap<>();
    private final Map<String, String> attributes = new HashMap<>();

    public TagGroupsEditor editTagGroups() { return new TagGroupsEditor(tagGroups); }
    public AttributeEditor editAttributes() { return new AttributeEditor(attributes); }
}
