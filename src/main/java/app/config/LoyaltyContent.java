/*
 * The active-state loyalty block from JSON; it parses text, image and banner, but only the banner
 * has a getter.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyContent
{
	@SerializedName("loyaltyText")
	@Expose
	private String loyaltyText;
	@SerializedName("loyaltyImage")
	@Expose
	private String loyaltyImage;
	@SerializedName("loyaltyBanner")
	@Expose
	private String loyaltyBanner;

	public String getLoyaltyBanner()
	{
		return loyaltyBanner;
	}
}
