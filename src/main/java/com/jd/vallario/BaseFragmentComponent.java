package com.jd.vallario;

import com.jd.vallario.ui.home.HomeFragmentV2_GeneratedInjector;
import com.jd.vallario.ui.microsite.MicroSiteFragment_GeneratedInjector;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment_GeneratedInjector;

import components.FragmentInjector;
import lifecycle.ActivityComponents;
import generated.GeneratedComponent;

public abstract class BaseFragmentComponent implements HomeFragmentV2_GeneratedInjector, MicroSiteFragment_GeneratedInjector, BrandsListFragment_GeneratedInjector, FragmentInjector, ActivityComponents.FragmentInjector, GeneratedComponent  {
}
