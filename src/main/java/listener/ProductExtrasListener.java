package listener;

import java.util.List;

import extrasmeta.ExtrasMetadata;
import extrasmodel.ProductExtra;

/** Hears a product's extras loaded or changed. */
public interface ProductExtrasListener {

    /**
     * Called with the extras once they are loaded.
     */
    void onProductExtrasLoaded(List<ProductExtra> extras);

    /**
     * Called when the extras change, with whether the update happened and the current metadata.
     */
    void onProductExtrasUpdated(boolean updated, List<ProductExtra> extras, ExtrasMetadata metadata);
}
