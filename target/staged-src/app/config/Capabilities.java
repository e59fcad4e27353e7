package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Capabilities
{
	@SerializedName("liveSearch")
	@Expose
	private String liveSearch;
	@SerializedName("loyaltyProduct")
	@Expose
	private String loyaltyProduct;
	@SerializedName("addressPredict")
	@Expose
	private boolean addressPredict;

	public String getLiveSearch()
	{
		return liveSearch;
	}

	public String getLoyaltyProduct()
	{
		return loyaltyProduct;
	}

	public boolean isAddressPredict()
	{
		return addressPredict;
	}
}
