/*
 * Holds a channel identifier paired with one of the ChannelType constants, and converts that pair
 * to and from a JSON map under the keys channel_id and channel_type. fromJson reads both keys and
 * maps the type text onto the enum. toJsonValue writes the enum's name, which valueOf accepts when
 * reading it back.
 */
package app.channel;

import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonSerializable;

public class ChannelRecord implements JsonSerializable {

    private String channelId;

    private ChannelType channelType;

    /** channelId channel identifier  */
    ChannelRecord(String channelId,ChannelType channelType ){

        this.channelId = channelId;
        this.channelType = channelType;

    }

    static ChannelRecord fromJson(JsonValue value) throws JsonException {
        String channelId = value.optMap().opt("channel_id").optString();
        String channelType = value.optMap().opt("channel_type").optString();
        ChannelType type =null;
        try {
            // valueOf needs an exact, case-sensitive constant name such as "SMS". Any other text,
            // including "sms", is rethrown as a JsonException that names the bad value.
            type = ChannelType.valueOf(channelType);
        } catch (IllegalArgumentException e) {
            throw new JsonException("Invalid channel type " + channelType, e);
        }
        return  new ChannelRecord(channelId, type);

    }

    @Override
    public JsonValue toJsonValue(){
        return JsonMap.newBuilder().put("channel_type", channelType.toString()).put("channel_id", channelId).build().toJsonValue();
    }
}
