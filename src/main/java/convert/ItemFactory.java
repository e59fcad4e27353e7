package convert;

import app.tracking.events.PageEvent;
import factory.BaseFactory;

/**
 * @description: factory for creating application items
 */
public class ItemFactory extends BaseFactory {

    @Override
    public PageEvent create() {
        return new PageEvent();
    }
}
