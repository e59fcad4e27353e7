/*
 * Activity-level component type: it merges the injector contracts of the three activities with
 * Hilt's activity entry points, so one object can inject those activities, hand out the default
 * ViewModel factory and create fragment components; DaggerAppComponent.ActivityComponentImpl is
 * its concrete subclass.
 */
package com.jd.vallario;

import com.jd.vallario.ui.MainActivity_GeneratedInjector;
import com.jd.vallario.ui.brands.BrandListActivity_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseActivityComponent implements MainActivity_GeneratedInjector, BrandListActivity_GeneratedInjector, BrandsListActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent  {
}
