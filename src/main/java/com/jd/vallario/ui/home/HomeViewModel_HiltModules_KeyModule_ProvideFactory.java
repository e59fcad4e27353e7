/*
 * Factory that returns the HomeViewModel key string from the key module, checked non-null; get()
 * delegates to the static provider.
 */
package com.jd.vallario.ui.home;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Object get() {
    return providedHomeViewModelKey();
  }

  public static String providedHomeViewModelKey() {
    return Preconditions.checkNotNull(HomeViewModel_HiltModules$KeyModule.homeViewModelKey());
  }
}
