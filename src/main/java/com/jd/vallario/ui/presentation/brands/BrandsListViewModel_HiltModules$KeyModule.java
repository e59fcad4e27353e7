/*
 * Supplies the fully qualified view model class name as a string key.
 */
package com.jd.vallario.ui.presentation.brands;

public final class BrandsListViewModel_HiltModules$KeyModule {
    public static String provide() {
        return "com.jd.vallario.ui.presentation.brands.BrandsListViewModel";
    }
}
