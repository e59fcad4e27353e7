/*
 * Callback pair for parts that must follow the host's start and stop.
 */
package com.jd.vallario.ui.home.tab.module;

public interface LifecycleDependent {

    void onStart();

    void onStop();
}
