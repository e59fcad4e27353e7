/*
 * Loyalty settings from JSON: text and product strings, separate nested blocks for the active and
 * inactive states, and three loyalty2 banner and popup strings, each returned as parsed.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyConfig
{
	@SerializedName("loyaltyText")
	@Expose
	private String loyaltyText;
	@SerializedName("loyaltyProduct")
	@Expose
	private String loyaltyProduct;
	/**
	 * active maps to LoyaltyContent and inactive to LoyaltyInactive, two distinct classes; either
	 * is null when its key is absent.
	 */
	@SerializedName("active")
	@Expose

	private LoyaltyContent active;
	@SerializedName("inactive")
	@Expose
	private LoyaltyInactive inactive;
	@SerializedName("loyalty2Banner")
	@Expose
	private String loyalty2Banner;
	@SerializedName("loyalty2ActiveBanner")
	@Expose
	private String loyalty2ActiveBanner;
	@SerializedName("loyalty2Popup")
	@Expose
	private String loyalty2Popup;

	public LoyaltyContent getActive()
	{
		return active;
	}

	public LoyaltyInactive getInactive()
	{
		return inactive;
	}

	public String getLoyalty2ActiveBanner()
	{
		return loyalty2ActiveBanner;
	}

	public String getLoyalty2Banner()
	{
		return loyalty2Banner;
	}

	public String getLoyalty2Popup()
	{
		return loyalty2Popup;
	}

	public String getLoyaltyProduct()
	{
		return loyaltyProduct;
	}

	public String getLoyaltyText()
	{
		return loyaltyText;
	}
}
