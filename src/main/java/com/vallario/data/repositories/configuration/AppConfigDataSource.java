/*
 * Declares coroutine-style fetches, each wrapped in a Result: one for the app's list of
 * configuration items, one for version-update information for a given version code.
 */
package com.vallario.data.repositories.configuration;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AppConfigDataSource {

  public abstract Object getConfigurations(Continuation<? super Result<? extends List<ConfigurationsItem>>> $completion);

  public abstract Object getVersionUpdate(String versionCode,
      Continuation<? super Result<VersionUpdate>> $completion);
}
