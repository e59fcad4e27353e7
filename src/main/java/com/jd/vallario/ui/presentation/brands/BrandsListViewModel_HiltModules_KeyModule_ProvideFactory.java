package com.jd.vallario.ui.presentation.brands;

import daggerfactory.KeyFactory;

import daggerinternal.ProviderHelper;

public final class BrandsListViewModel_HiltModules_KeyModule_ProvideFactory implements KeyFactory {
    public static String provide() {
        return ProviderHelper.checkNotNull(BrandsListViewModel_HiltModules$KeyModule.provide());
    }
}
