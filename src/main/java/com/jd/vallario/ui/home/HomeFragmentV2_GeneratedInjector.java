/*
 * Injects dependencies into a HomeFragmentV2 from the fragment's component.
 */
package com.jd.vallario.ui.home;

public interface HomeFragmentV2_GeneratedInjector {
  void injectHomeFragmentV2(HomeFragmentV2 homeFragmentV2);
}
