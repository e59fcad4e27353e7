package convert;

import java.util.Collection;
import java.util.LinkedList;

import analytics.event.CommonSchemaEvent;
import app.tracking.events.TrackedEvent;
import factory.BaseFactory;
import items.ItemSource;
import schema.AnalyticsEvent;
import schema.ItemBinder;
import schema.ItemMapper;

public class ResultConverter extends BaseFactory {

    @Override
    public TrackedEvent create() {
        return new TrackedEvent();
    }

    @Override
    public Collection<AnalyticsEvent> convert(ItemSource source) {
        Collection<AnalyticsEvent> analyticsEventList = new LinkedList<>();
        for (String measurementId : source.getMeasurementIds()) {
            CommonSchemaEvent analyticsEvent = new CommonSchemaEvent();
            TrackedEvent page = (TrackedEvent)source;
            ItemMapper.setName(analyticsEvent, page.getName());
            ItemMapper.applySource(source, analyticsEvent, measurementId);
            ItemBinder.applyProperties(page.getTypedProperties(), analyticsEvent);
            analyticsEventList.add(analyticsEvent);
            analyticsEvent.setTag(source.getTag());
        }
        return analyticsEventList;
    }
}
