/*
 * Declares where network calls go. Base URLs are chosen by release type, plus country for the main
 * API. It also supplies the host list, a user agent built from app version and platform,
 * credentials matched to hosts and a base URL, and endpoints for individual services.
 */
package com.vallario.data.repositories.config;

import com.vallario.domain.entities.auth.Credentials;
import com.vallario.domain.entities.config.ReleaseType;

import java.util.List;

public interface NetworkConfiguration {

  public abstract List<String> getHosts();

  public abstract String getBaseUrl(ReleaseType releaseType, String country);

  public abstract String getSocialBaseUrl(ReleaseType releaseType);

  public abstract String getUserAgent(String appVersion, String platform);

  public abstract Credentials getCredential(List<String> hosts, String baseUrl);

  public abstract String getRendavoUrl();

  public abstract String getTaggStarUrl();

  /**
   * The TaggStar and live search endpoints are the only ones here with setters; every other URL is
   * read-only through this interface.
   */
  public abstract void setTaggStarUrl(String taggStarUrl);

  public abstract String getSocialWallUrl();

  public abstract String getAmazonContentEditorBaseUrl();

  public abstract String getLiveSearchUrl();

  public abstract void setLiveSearchUrl(String liveSearchUrl);

  public abstract String getHomeContentEditorBaseUrl();

  public abstract String getCaldetorBaseUrl();
}
