/*
 * Contract the Hilt component implements to inject dependencies into a MicroSiteFragment.
 */
package com.jd.vallario.ui.microsite;

public interface MicroSiteFragment_GeneratedInjector {
  void injectFragment(MicroSiteFragment fragment);
}
