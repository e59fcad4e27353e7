/*
 * Builds a social feed entry from an org.json object in its constructor. It turns the view type
 * and the optional navigation type strings into small int codes and reads the image URL, author
 * and navigation details. Parsing stops at the first missing or mistyped field, and only the image
 * URL has a getter.
 */
package app.social;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialFeedItem
{
	private static final String VIEW_TYPE_TWITTER = "social-twitter";
	private static final int IMAGE_VARIANT = 0;
	private static final String VIEW_TYPE_FACEBOOK = "social-facebook";
	private static final String VIEW_TYPE_INSTAGRAM = "social-instagram";

	private static final String NAVIGATION_TYPE_PRODUCT = "PRODUCT";
	private static final String NAVIGATION_TYPE_SEARCH = "SEARCH";
	private static final String NAVIGATION_TYPE_CATEGORY = "CATEGORY";

	private String imageUrl;
	private String author;
	private int socialType;
	private boolean hasNavigation = false;
	private int navigationType;
	private String navigationTarget;
	private String navigationFilters;

	public SocialFeedItem(JSONObject json)
	{
		try
		{
			String type = json.getString("viewType");

			// An unknown view type leaves socialType at its default 0, the same code as Twitter.
			switch(type)
			{
			case VIEW_TYPE_TWITTER:
				socialType = 0;
				break;
			case VIEW_TYPE_FACEBOOK:
				socialType = 1;
				break;
			case VIEW_TYPE_INSTAGRAM:
				socialType = 2;
				break;
			}

			JSONArray images = json.getJSONArray("images");
			// Reads index 0 of images; an empty array throws JSONException, which leaves imageUrl
			// and author null.
			JSONObject image = images.getJSONObject(IMAGE_VARIANT);
			imageUrl = image.getString("resizedImageURL");
			author = json.getString("author");

			if(!json.isNull("navigation"))
			{
				// Set before the navigation fields are read, so a navigation object that lacks
				// navigationTarget still leaves hasNavigation true with a null target.
				this.hasNavigation = true;
				JSONObject navigation = json.getJSONObject("navigation");
				String navigationTypeString = navigation.getString("navigationType");
				switch(navigationTypeString)
				{
					case NAVIGATION_TYPE_PRODUCT:
						navigationType = 0;
						break;

					case NAVIGATION_TYPE_SEARCH:
						navigationType = 1;
						break;

					case NAVIGATION_TYPE_CATEGORY:
						navigationType = 2;
						break;
				}
				navigationTarget = navigation.getString("navigationTarget");
				navigationFilters = navigation.getString("navigationFilters");
			}
		}
		catch(JSONException e)
		{
			// malformed items keep whatever was parsed so far
		}
	}

	public String getImageUrl()
	{
		return imageUrl;
	}

}
