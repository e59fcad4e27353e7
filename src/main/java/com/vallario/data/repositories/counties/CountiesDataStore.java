/*
 * Declares a counties cache: one call stores a list, and the other returns all stored counties.
 */
package com.vallario.data.repositories.counties;

import com.vallario.domain.entities.counties.County;

import java.util.List;

public interface CountiesDataStore {

  public abstract void cacheCountiesList(List<County> counties);

  public abstract List<County> getAllCounties();
}
