package app.channel;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import app.json.ChannelException;
import app.json.JsonSerializable;

public class ChannelRecord implements JsonSerializable {

    private String channelId;

    private ChannelType channelType;

    /** channelId channel identifier  */
    ChannelRecord(String channelId,ChannelType channelType ){

        this.channelId = channelId;
        this.channelType = channelType;

    }

    static ChannelRecord fromJson(JsonValue value) throws ChannelException {
        String channelId = value.y().w("channel_id").C();
        String channelType = value.y().w("channel_type").C();
        ChannelType type =null;
        try {
            type = ChannelType.valueOf(channelType);
        } catch (IllegalArgumentException e) {
            throw new ChannelException("Invalid channel type " + channelType, e);
        }
        return  new ChannelRecord(channelId, type);

    }

    @Override
    public JsonValue toJsonValue(){
        return JsonMap.v().f("channel_type", channelType.toString()).f("channel_id", channelId).a().c();
    }
}
