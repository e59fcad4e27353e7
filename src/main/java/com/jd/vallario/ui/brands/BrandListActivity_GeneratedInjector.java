package com.jd.vallario.ui.brands;

/** The Hilt entry point of {@link BrandListActivity} (what Hilt's processor generates; no processor runs here). */
public interface BrandListActivity_GeneratedInjector {
    /**
     * The name follows the activity's name; keep it in step if the activity is renamed.
     */
    void injectBrandListActivity(BrandListActivity brandListActivity);
}
