/*
 * Root component type: it injects the application, answers Hilt's fragment-context flag query and
 * builds activity-retained components; SingletonComponentImpl extends it.
 */
package com.jd.vallario;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSingletonComponent implements ApplicationInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent  {
}
