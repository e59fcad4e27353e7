package offersmodel;

/** The offers of a product. */
public class OffersResponse {

    private OffersData data;

    /**
     * Null until set; no constructor or setter here gives it a value.
     */
    public OffersData getData() {
        return data;
    }
}
