// Stand-in for Urban Airship's com.urbanairship.UAirship (SDK not served here): only the members the app calls.
package com.urbanairship;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.NamedUser;

/**
 * Unlike Airship's, this needs no takeOff before shared().
 */
public class UAirship {
    private static final UAirship INSTANCE = new UAirship();
    private final AirshipChannel channel = new AirshipChannel();
    private final NamedUser namedUser = new NamedUser();
    private final Analytics analytics = new Analytics();

    public static UAirship shared() { return INSTANCE; }
    public AirshipChannel getChannel() { return channel; }
    public NamedUser getNamedUser() { return namedUser; }
    public Analytics getAnalytics() { return analytics; }
}
