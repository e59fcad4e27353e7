package deliverymethods;

import java.util.ArrayList;
import java.util.List;

import cart.model.DeliveryOption;
import order.FilterGroup;

/** A delivery method offered for the cart and address (one of the cart's delivery options), as the checkout lists it. */
public class DeliveryMethodItem {

    private final DeliveryOption option;
    /**
     * Starts empty and nothing here fills it. getFilterGroups returns this live list, so callers
     * add to it directly.
     */
    private final List<FilterGroup> filterGroups = new ArrayList<>();

    public DeliveryMethodItem(DeliveryOption option) {
        this.option = option;
    }

    public DeliveryOption getOption() {
        return option;
    }

    public String getId() {
        return option.getDeliveryMethodID();
    }

    public String getName() {
        return option.getDeliveryMethodDisplayName();
    }

    /**
     * The code is the same value as getId, the delivery method id.
     */
    public String getCode() {
        return option.getDeliveryMethodID();
    }

    /** Click and collect: the order goes to a store that the shopper picks. */
    public boolean isStoreDelivery() {
        return option.isStoreDelivery();
    }

    /** True when the method offers days and time slots to pick from. */
    public boolean hasFilters() {
        // Counts only the groups added through getFilterGroups().
        return !filterGroups.isEmpty();
    }

    public List<FilterGroup> getFilterGroups() {
        return filterGroups;
    }
}
