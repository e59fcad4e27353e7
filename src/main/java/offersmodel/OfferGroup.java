package offersmodel;

import java.util.List;

/** A group of offers of a product. */
public class OfferGroup {

    private List<Offer> offers;

    /**
     * The held list itself; no constructor or setter here gives it a value.
     */
    public List<Offer> getOffers() {
        return offers;
    }
}
