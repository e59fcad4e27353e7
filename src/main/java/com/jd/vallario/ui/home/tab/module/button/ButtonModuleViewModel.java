/*
 * Holds the button module's two observable strings for data binding, filled from a Row's title and
 * text.
 */
package com.jd.vallario.ui.home.tab.module.button;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.privirio.meshcommercesdk.retrofit.model.home.Row;

public final class ButtonModuleViewModel extends ViewModel {

    private ObservableField<String> primaryText = new ObservableField<>("");
    private ObservableField<String> secondaryText = new ObservableField<>("");

    public final ObservableField<String> getSecondaryText() {
        return this.secondaryText;
    }

    public final ObservableField<String> getPrimaryText() {
        return this.primaryText;
    }

    /**
     * A null row sets both fields to null, not back to the starting empty strings. Bound views are
     * notified when a value changes.
     */
    public final void bind(final Row row) {
        this.primaryText.set(row != null ? row.getTitle() : null);
        this.secondaryText.set(row != null ? row.getText() : null);
    }
}
