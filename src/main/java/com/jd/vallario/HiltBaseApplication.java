/*
 * Application base that creates the root component lazily through an ApplicationComponentManager
 * and injects the application once, in onCreate, before the framework's own onCreate runs.
 */
package com.jd.vallario;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

abstract class HiltBaseApplication extends Application implements GeneratedComponentManager  {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      new ComponentSupplier() {
        @Override
        public Object get() {
          // Runs when the component manager first needs the component; this application becomes
          // the context and Application for every binding.
          return DaggerAppComponent.builder()
              .applicationModule(new ApplicationContextModule(HiltBaseApplication.this))
              .build();
        }
      });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * The flag is set before inject, so repeated or nested calls do nothing.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject(
      UnsafeCasts.<JDApplication>unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
