/*
 * Holds one shared AppEventsLogger set through setLogger and logs app activation with it;
 * activation is not logged until a logger has been set.
 */
package app.tracking2;

import com.facebook.appevents.AppEventsLogger;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class FacebookEvents
{
	private static AppEventsLogger logger;

	public static void setLogger(AppEventsLogger logger)
	{
		FacebookEvents.logger = logger;
	}

	public static void logActivateApp()
	{
		if (logger != null)
		{
			logger.logEvent("fb_mobile_activate_app");
		}
	}
}
