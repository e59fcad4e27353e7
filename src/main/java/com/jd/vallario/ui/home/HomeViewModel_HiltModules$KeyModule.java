/*
 * Supplies the fully qualified HomeViewModel class name as a key.
 */
package com.jd.vallario.ui.home;

public final class HomeViewModel_HiltModules$KeyModule {
  public static String homeViewModelKey() {
    return "com.jd.vallario.ui.home.HomeViewModel";
  }
}
