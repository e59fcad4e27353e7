/*
 * Component contract that injects members into a BrandsListFragment instance.
 */
package com.jd.vallario.ui.presentation.brands;

public interface BrandsListFragment_GeneratedInjector {
    void inject(BrandsListFragment brandsListFragment);
}
