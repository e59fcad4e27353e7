/*
 * Log factory for TrackedEvent that also turns one tracked event into common-schema logs. It emits
 * one CommonSchemaEvent per transmission target token, each carrying the event name, the part-A
 * fields for that token, the typed properties and the source log's tag. Each source log is cast to
 * TrackedEvent.
 */
package convert;

import java.util.Collection;
import java.util.LinkedList;

import analytics.event.CommonSchemaEvent;
import app.tracking.events.TrackedEvent;
import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;
import com.microsoft.appcenter.ingestion.models.Log;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaLog;
import com.microsoft.appcenter.ingestion.models.one.CommonSchemaDataUtils;
import com.microsoft.appcenter.ingestion.models.one.PartAUtils;

public class ResultConverter extends AbstractLogFactory {

    @Override
    public TrackedEvent create() {
        return new TrackedEvent();
    }

    @Override
    public Collection<CommonSchemaLog> toCommonSchemaLogs(Log source) {
        Collection<CommonSchemaLog> analyticsEventList = new LinkedList<>();
        // Two tokens give two events that differ only in their part-A fields. A log with no tokens
        // gives an empty list.
        for (String measurementId : source.getTransmissionTargetTokens()) {
            CommonSchemaEvent analyticsEvent = new CommonSchemaEvent();
            TrackedEvent page = (TrackedEvent)source;
            PartAUtils.setName(analyticsEvent, page.getName());
            PartAUtils.addPartAFromLog(source, analyticsEvent, measurementId);
            CommonSchemaDataUtils.addCommonSchemaData(page.getTypedProperties(), analyticsEvent);
            analyticsEventList.add(analyticsEvent);
            analyticsEvent.setTag(source.getTag());
        }
        return analyticsEventList;
    }
}
