/*
 * Holds one observable loading flag for the brands screen, starting at false, which data binding
 * can watch while setLoading changes it.
 */
package com.jd.vallario.ui.presentation.brands;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

public final class BrandsActivityViewModel extends ViewModel {
    private ObservableField<Boolean> loading = new ObservableField<>(Boolean.FALSE);

    public final ObservableField<Boolean> getLoading() {
        return this.loading;
    }

    public final void setLoading(boolean isLoading) {
        this.loading.set(isLoading);
    }
}
