package com.jd.vallario;

import com.jd.vallario.ui.MainActivity_GeneratedInjector;
import com.jd.vallario.ui.brands.BrandListActivity_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity_GeneratedInjector;

import dagger.hilt.android.internal.managers.f_2;

import components.ActivityInjector;
import lifecycle.ActivityComponents;
import generated.GeneratedComponent;

public abstract class BaseActivityComponent implements MainActivity_GeneratedInjector, BrandListActivity_GeneratedInjector, BrandsListActivity_GeneratedInjector, ActivityInjector, ActivityComponents.Injector, f_2.a_2, GeneratedComponent  {
}
