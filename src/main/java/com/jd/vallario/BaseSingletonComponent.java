package com.jd.vallario;

import flags.HiltFragmentHelper;
import generated.GeneratedComponent;

public abstract class BaseSingletonComponent implements ApplicationInjector, HiltFragmentHelper.Injector, dagger.hilt.android.internal.managers.b_2.b_3, GeneratedComponent  {
}
