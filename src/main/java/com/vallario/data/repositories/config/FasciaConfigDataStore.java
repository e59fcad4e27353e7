/*
 * Declares read and write access to per-fascia settings, such as the saved store country, the
 * release type and password rules. It also offers a boolean-returning way to clear the chosen
 * store.
 */
package com.vallario.data.repositories.config;

import com.vallario.domain.entities.config.FasciaConfig;
import com.vallario.domain.entities.config.ReleaseType;
import com.vallario.domain.entities.config.Store;
import com.vallario.domain.entities.config.password.PasswordConfig;

public interface FasciaConfigDataStore {

  public abstract String getSavedStoreCountryCode(String store);

  public abstract void saveSelectedStoreCountryCode(String store);

  public abstract ReleaseType getReleaseType();

  public abstract PasswordConfig getPasswordConfig(Store store);

  public abstract boolean isTablet();

  public abstract FasciaConfig getConfigurationForFascia();

  public abstract boolean resetStoreSelection();
}
