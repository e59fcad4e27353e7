/*
 * Component contract that injects members into a BrandsListActivity instance.
 */
package com.jd.vallario.ui.presentation.brands;

public interface BrandsListActivity_GeneratedInjector {
    void inject(BrandsListActivity brandsListActivity);
}
