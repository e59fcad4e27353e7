/*
 * Factory that returns the MicroSiteViewModel key string from the key module;
 * checkNotNullFromProvides makes sure it is non-null before get hands it out.
 */
package com.jd.vallario.ui.microsite;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MicroSiteViewModel_HiltModules$KeyModule.provideKey());
  }

  @Override
  public String get() {
    return provideViewModelKey();
  }
}
