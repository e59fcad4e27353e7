/*
 * Dagger factory that exposes the view model key string; get and the static provide both return it
 * after a non-null check.
 */
package com.jd.vallario.ui.presentation.brands;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BrandsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    public static String provide() {
        return Preconditions.checkNotNull(BrandsListViewModel_HiltModules$KeyModule.provide());
    }

  @Override
  public String get() {
    return provide();
  }
}
