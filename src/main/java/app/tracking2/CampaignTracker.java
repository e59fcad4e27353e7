package app.tracking2;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * A class for tracking how the user came to the current session
 */
public class CampaignTracker
{
	private static CampaignTracker instance;


	private CampaignTracker()
	{
	}

	public static String extractUtmMedium(String query)
	{
		// The query argument must parse as a URI with a query part, or getQueryParameter finds
		// nothing.
		String value = Uri.parse(query).getQueryParameter("utm_medium");
		return Uri.decode(value);
	}

	/**
	 * Returns the singleton instance
	 *
	 * @return The instance for this class
	 */
	public static CampaignTracker getInstance()
	{
		// The instance is created lazily on first use and reused after that.
		if (instance == null)
		{
			instance = new CampaignTracker();
		}

		return instance;
	}

	/**
	 * Parse a query string into a {@link Map}
	 *
	 * @param query A query string to parse
	 * @return A {@link Map} containing the query string parameters
	 */
	private Map<String, String> parseQuery(String query)
	{
		String[] params = query.split("&");
		Map<String, String> map = new HashMap<>();
		for (String param : params)
		{
			// Splitting on every "=" means "a=1&b&c=x=y" maps a to "1", b to "" and c to "".
			// Values are kept exactly as written, not decoded.
			String[] kv = param.split("=");
			map.put(kv[0], kv.length == 2 ? kv[1] : "");
		}
		return map;
	}

	private void trackCampaign(String query)
	{
		// track promotion
		EnhancedEcommerceTracker.getInstance().trackPromotion("?" + query);

		// log campaign details
		Map<String, String> map = parseQuery(query);
		// A key that is missing from the query gives null here.
		String source = map.get("utm_source");
		String medium = map.get("utm_medium");
		String campaign = map.get("utm_campaign");
		FirebaseEventTracker.INSTANCE.logCampaignDetails(source, medium, campaign);
	}

	/**
	 * Track a deeplink into the app.
	 *
	 * @param url The URL of the deeplink
	 */
	public void trackDeepLink(String url)
	{
		Uri uri = Uri.parse(url);

		// Each utm parameter falls back to its alternative (pid, c, af_adset) only when the utm
		// form is absent.
		String source = uri.getQueryParameter("utm_source");
		if (source == null)
		{
			source = uri.getQueryParameter("pid");
		}

		String medium = uri.getQueryParameter("utm_medium");
		if (medium == null)
		{
			medium = uri.getQueryParameter("c");
		}

		String campaign = uri.getQueryParameter("utm_campaign");
		if (campaign == null)
		{
			campaign = uri.getQueryParameter("af_adset");
		}

		// only track when source, medium and campaign are all present and not "null"
		if (source != null && !source.equals("null")
			&& medium != null && !medium.equals("null")
			&& campaign != null && !campaign.equals("null"))
		{
			// The values were already decoded by getQueryParameter and are inserted as they are,
			// so a value containing "&" or "=" is split differently by parseQuery.
			String query = String.format(
				"%s=%s&%s=%s&%s=%s",
				"utm_source",
				source,
				"utm_medium",
				medium,
				"utm_campaign",
				campaign
			);

			trackCampaign(query);
		}

	}

	/**
	 * Track a user opening a push notification
	 *
	 * @param gclid The campaign ID associated to this push notification
	 */
	public void trackPushNotification(String gclid)
	{
		// A null gclid is formatted as the text "null".
		String query = String.format(
			"%s=%s&%s=%s",
			"utm_source",
			"pushnotification",
			"gclid",
			gclid
		);

		trackCampaign(query);
	}

	/**
	 * Track which referrer brought the user to this session.
	 *
	 * @param intent The intent used to launch this session
	 * @param referrer The referrer
	 */
	public void trackReferrer(Intent intent, Uri referrer)
	{
		if (referrer != null)
		{
			String query = null;
			String host = referrer.getHost();
			// The launching intent must carry data, because getData() is dereferenced here.
			String gclid = intent.getData().getQueryParameter("gclid");

			// For this branch the referrer needs a scheme; the "android-app" test below tolerates
			// null.
			if (referrer.getScheme().equals("http") || referrer.getScheme().equals("https"))
			{
				// Any host containing "google" counts. The host itself becomes the source, with
				// medium cpc when there is a gclid and organic otherwise.
				if (host.contains("google"))
				{
					if (gclid != null)
					{
						query = String.format(
							"%s=%s&%s=%s&%s=%s",
							"utm_medium",
							"cpc",
							"utm_source",
							host,
							"gclid",
							gclid
						);
					}
					else
					{
						query = String.format(
							"%s=%s&%s=%s",
							"utm_medium",
							"organic",
							"utm_source",
							host
						);
					}
				}
				else
				{
					query = String.format(
						"%s=%s&%s=%s",
						"utm_medium",
						"referral",
						"utm_source",
						host
					);
				}
			}
			else if ("android-app".equals(referrer.getScheme()))
			{
				// Here the host is a package name. Packages not listed leave query null, so
				// nothing is tracked.
				if ("com.google.android.googlequicksearchbox".equals(host))
				{
					query = String.format(
						"%s=%s&%s=%s",
						"utm_medium",
						"organic",
						"utm_source",
						"google_app"
					);
				}
				else if ("com.android.chrome".equals(host))
				{
					if (gclid != null)
					{
						query = String.format(
							"%s=%s&%s=%s&%s=%s",
							"utm_medium",
							"cpc",
							"utm_source",
							"Chrome",
							"gclid",
							gclid
						);
					}
					else
					{
						query = String.format(
							"%s=%s&%s=%s",
							"utm_medium",
							"organic",
							"utm_source",
							"Chrome"
						);
					}
				}
				else if ("com.google.android.gm".equals(host))
				{
					if (gclid != null)
					{
						query = String.format(
							"%s=%s&%s=%s&%s=%s",
							"utm_medium",
							"cpc",
							"utm_source",
							"Gmail",
							"gclid",
							gclid
						);
					}
					else
					{
						query = String.format(
							"%s=%s&%s=%s",
							"utm_medium",
							"organic",
							"utm_source",
							"Gmail"
						);
					}
				}
			}

			if (query != null)
			{
				trackCampaign(query);
			}
		}
	}

	/**
	 * Track a campaign given its source.
	 *
	 * @param pid The campaign source
	 */
	public void trackSource(String pid)
	{
		// A null pid tracks nothing.
		if (pid != null)
		{
			String query = String.format(
				"%s=%s",
				"utm_source",
				pid
			);

			trackCampaign(query);
		}
	}
}
