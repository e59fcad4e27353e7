package analytics.event;

import analytics.AnalyticsEvent;

public class CommonSchemaEvent extends AnalyticsEvent {
    @Override
    public String getType() {
        return "commonSchemaEvent";
    }
}
