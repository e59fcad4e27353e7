/*
 * The inactive-state loyalty block from JSON, with banner and image strings both readable through
 * getters and null when absent.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyInactive
{
	@SerializedName("loyaltyBanner")
	@Expose
	private String loyaltyBanner;
	@SerializedName("loyaltyImage")
	@Expose
	private String loyaltyImage;

	public String getLoyaltyBanner()
	{
		return loyaltyBanner;
	}

	public String getLoyaltyImage()
	{
		return loyaltyImage;
	}
}
