/*
 * ViewModel-level component type exposing Hilt's map of ViewModel providers;
 * ViewModelComponentImpl supplies that map.
 */
package com.jd.vallario;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseViewModelComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent  {
}
