/*
 * Declares a single method that takes a MainActivity to be injected.
 */
package com.jd.vallario.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
