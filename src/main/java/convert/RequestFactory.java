/*
 * Log factory whose create call returns a fresh, empty StartSessionEvent for ingestion.
 */
package convert;

import app.tracking.events.StartSessionEvent;
import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;

public class RequestFactory extends AbstractLogFactory {

    @Override
    public StartSessionEvent create() {
        return new StartSessionEvent();
    }
}
