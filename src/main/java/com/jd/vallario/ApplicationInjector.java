/*
 * Contract through which the root component injects a JDApplication; HiltBaseApplication casts its
 * component to this type and calls inject once.
 */
package com.jd.vallario;

public interface ApplicationInjector {
  void inject(JDApplication application);
}
