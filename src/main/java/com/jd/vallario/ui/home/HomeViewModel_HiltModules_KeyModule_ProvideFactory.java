package com.jd.vallario.ui.home;

import daggerchecks.ProviderHelper;

import daggerfactory.KeyFactory;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements KeyFactory {
  public static String providedHomeViewModelKey() {
    return ProviderHelper.checkNotNull(HomeViewModel_HiltModules$KeyModule.homeViewModelKey());
  }
}
