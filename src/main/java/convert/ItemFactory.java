/*
 * Log factory whose create call hands the ingestion library a new, empty PageEvent.
 */
package convert;

import app.tracking.events.PageEvent;
import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;

/**
 * @description: factory for creating application items
 */
public class ItemFactory extends AbstractLogFactory {

    @Override
    public PageEvent create() {
        return new PageEvent();
    }
}
