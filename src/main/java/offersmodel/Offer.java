package offersmodel;

import java.util.List;

/** An offer a product is part of: its title and the products it takes. */
public class Offer {

    private String title;
    /**
     * Returned as held, not copied: changes by a caller reach this offer.
     */
    private List<OfferItem> items;

    public String getTitle() {
        return title;
    }

    public List<OfferItem> getItems() {
        return items;
    }
}
