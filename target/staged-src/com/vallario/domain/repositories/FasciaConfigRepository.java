package com.vallario.domain.repositories;

import com.vallario.domain.entities.auth.Credentials;
import com.vallario.domain.entities.config.ReleaseType;
import com.vallario.domain.entities.config.Store;
import com.vallario.domain.entities.config.password.PasswordConfig;

import java.util.List;

public interface FasciaConfigRepository {

	Credentials getCredentials();

	String getStoreName();

	String getMobileSiteUrl();

	Boolean supportsInternationalDelivery();

	String getChannelName();

	String getApiKey();

	String getAffiliateID();

	List<String> getOauth2values();

	String getOauth2storeCredential();

	String getLiveSearchUrl();

	String getBaseUrl();

	String getMicrositeDebugUrl();

	String getMicrositeLiveUrl();

	String getSocialWallUrl();

	String getSocialBaseUrl();

	String getChromecastId();

	String getDepartmentPhone();

	String getDepartmentTablet();

	String getTaggStarUrl();

	List<Store> getAllStores();

	String getDefaultStore();

	String getSelectedStoreCode();

	Store getSelectedStore();

	String getRendavoChannelId();

	String getRendavoUrl();

	String getUserAgent();

	boolean isGimbalEnabled();

	boolean isTaggstarEnabled();

	boolean isGooglePayEnabled();

	boolean isNikeConnectedEnabled();

	boolean isCustomerAccountsAvailable();

	boolean isNewHomeContentEnabled();

	boolean hasWishlistOnAccount();

	boolean isApiLoggingEnabled();

	boolean isCreateAccountNeedsAddress();

	boolean hasPredictiveAddress();

	void setPredictiveAddressEnabled(boolean enabled);

	PasswordConfig getPasswordConfig();

	String getCountryCode();

	String getFacebookAppID();

	String getInstagramURL();

	String getCaldetorDataSourceID();

	ReleaseType getReleaseType();

	String getCaldetorBaseUrl();

	String getAmazonContentEditorBaseUrl();

	String getAppNameForContentEditor();

	String getHomeContentEditorBaseUrl();

	String getSocialWallCampaignName();

	String getSocialWallStoryId();

	String getSocialWallAPIKey();

	boolean isIdealPayEnabled();

	boolean hasCustomLoader();

	String getMosaicChannelName();

	String getTypeFace();

	String getBoldTypeFace();

	void saveStoreSelection(String storeCode);

	List<String> getRestrictedCountries();

	String getFaceOfJDCampaignName();

	String getFaceOfJDAPIKey();

	String getFaceOfJDChannel();

	String getMyStylesCampaignName();

	String getMyStylesStoryId();

	String getMyStylesAPIKey();

	List<String> getHosts();

	String getInStoreWifiSSID();

	String getInStoreWifiPassword();

	String getLoyaltyProductSku();

	void setLoyaltyProductSku(String sku);

	int getImageResThumbnailHeightHigh();

	int getImageResThumbnailHeightLow();

	int getImageResThumbnailWidthHigh();

	int getImageResThumbnailWidthLow();
}
