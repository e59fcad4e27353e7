package com.jd.vallario;

import components.ViewModelInjector;
import lifecycle.ViewModelComponents;
import generated.GeneratedComponent;

public abstract class BaseViewModelComponent implements ViewModelInjector, ViewModelComponents.Injector, GeneratedComponent  {
}
