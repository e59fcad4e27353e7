/*
 * Creates a new, empty CommonSchemaEvent each time the App Center ingestion layer asks this
 * factory for a log.
 */
package app.factory;

import analytics.event.CommonSchemaEvent;

import com.microsoft.appcenter.ingestion.models.json.AbstractLogFactory;

public class ClientFactory extends AbstractLogFactory {

    @Override
    public CommonSchemaEvent create(){
        return new CommonSchemaEvent() ;
    }
}
