/*
 * Supplies the fully qualified MicroSiteViewModel class name as its view-model key.
 */
package com.jd.vallario.ui.microsite;

public final class MicroSiteViewModel_HiltModules$KeyModule {
  public static String provideKey() {
    return "com.jd.vallario.ui.microsite.MicroSiteViewModel";
  }
}
