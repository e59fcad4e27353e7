package com.jd.vallario.ui.microsite;

import au.d_2;

import su.a_2;

public final class MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
  public static String provideViewModelKey() {
    return d_2.d(MicroSiteViewModel_HiltModules$KeyModule.provideKey());
  }
}
