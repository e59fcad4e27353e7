// Stand-in for Urban Airship's com.urbanairship.analytics.Analytics: records the events added.
package com.urbanairship.analytics;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private final List<CustomEvent> events = new ArrayList<>();

    /**
     * Only kept in memory; Airship also uploads each event.
     */
    public void addEvent(CustomEvent event) { events.add(event); }
}
