package com.jd.vallario;

import components.ActivityRetainedInjector;
import generated.GeneratedComponent;

public abstract class BaseActivityRetainedComponent implements ActivityRetainedInjector, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, GeneratedComponent {
}
