package convert;

import app.tracking.events.StartSessionEvent;
import factory.BaseFactory;

public class RequestFactory extends BaseFactory {

    @Override
    public StartSessionEvent create() {
        return new StartSessionEvent();
    }
}
