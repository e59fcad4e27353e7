/*
 * Holds four observable strings for the image module: the Item's source and aspect ratio, and the
 * enclosing Row's title and text. bindItem and bindRow each update only their own pair, so binding
 * a new item leaves the row texts as they were, and the reverse.
 */
package com.jd.vallario.ui.home.tab.module.image;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.privirio.meshcommercesdk.retrofit.model.home.Item;
import com.privirio.meshcommercesdk.retrofit.model.home.Row;

public final class ImageModuleViewModel extends ViewModel {

    private ObservableField<String> itemPrimaryText = new ObservableField<>("");
    private ObservableField<String> itemSecondaryText = new ObservableField<>("");
    private ObservableField<String> rowPrimaryText = new ObservableField<>("");
    private ObservableField<String> rowSecondaryText = new ObservableField<>("");

    public final ObservableField<String> getItemSecondaryText() {
        return this.itemSecondaryText;
    }

    public final ObservableField<String> getRowSecondaryText() {
        return this.rowSecondaryText;
    }

    public final ObservableField<String> getItemPrimaryText() {
        return this.itemPrimaryText;
    }

    public final ObservableField<String> getRowPrimaryText() {
        return this.rowPrimaryText;
    }

    /**
     * A null item sets both item fields to null, not to the starting empty strings.
     */
    public final void bindItem(final Item item) {
        this.itemPrimaryText.set(item != null ? item.getSource() : null);
        this.itemSecondaryText.set(item != null ? item.getAspectRatio() : null);
    }

    /**
     * A null row likewise nulls both row fields.
     */
    public final void bindRow(final Row row) {
        this.rowPrimaryText.set(row != null ? row.getTitle() : null);
        this.rowSecondaryText.set(row != null ? row.getText() : null);
    }

}
