/*
 * Fragment-level component type combining the injector contracts of the three fragments with
 * Hilt's fragment entry point for ViewModel factories; DaggerAppComponent.FragmentComponentImpl
 * implements it by delegating to its activity component.
 */
package com.jd.vallario;

import com.jd.vallario.ui.home.HomeFragmentV2_GeneratedInjector;
import com.jd.vallario.ui.microsite.MicroSiteFragment_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseFragmentComponent implements HomeFragmentV2_GeneratedInjector, MicroSiteFragment_GeneratedInjector, BrandsListFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent  {
}
