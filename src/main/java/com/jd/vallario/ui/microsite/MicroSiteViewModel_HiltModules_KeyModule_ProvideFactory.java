package com.jd.vallario.ui.microsite;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(MicroSiteViewModel_HiltModules$KeyModule.provideKey());
  }
}
