package hoolah;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of initPayment for Hoolah: its transactions. */
public class HoolahInitResult {


    @Expose
    @SerializedName("transactions")
    private List<HoolahInitItem> items;

    public List<HoolahInitItem> getItems() {
        return items;
    }

    public void setItems(List<HoolahInitItem> items) {
        this.items = items;
    }

    /** The page to open: the redirect URL of the first transaction that carries one. */
    public String getRedirectUrl() {
        // Skips null items and items without a URL. Returns null when the list is missing or no
        // item has one. The type is not checked.
        if (items != null) {
            for (HoolahInitItem item : items) {
                if (item != null && item.getUrl() != null) {
                    return item.getUrl();
                }
            }
        }
        return null;
    }
}
