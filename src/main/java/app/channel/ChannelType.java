/*
 * Lists the three channel kinds that ChannelRecord accepts when it reads its channel_type key.
 */
package app.channel;

public enum ChannelType {
    OPEN,SMS,EMAIL;
}
