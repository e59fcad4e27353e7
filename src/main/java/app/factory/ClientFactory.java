package app.factory;

import analytics.event.CommonSchemaEvent;

import analytics.factory.EventFactory;

public class ClientFactory extends EventFactory {

    @Override
    public CommonSchemaEvent create(){
        return new CommonSchemaEvent() ;
    }
}
