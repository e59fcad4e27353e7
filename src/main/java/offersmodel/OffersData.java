package offersmodel;

import java.util.List;

/** The offer groups of a product. */
public class OffersData {

    private List<OfferGroup> groups;

    /**
     * The held list itself, not a copy; no setter here fills it.
     */
    public List<OfferGroup> getGroups() {
        return groups;
    }
}
