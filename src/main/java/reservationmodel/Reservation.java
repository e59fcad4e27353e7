package reservationmodel;

/** A reservation of a size in a store: its number and status. */
public class Reservation {

    /**
     * Filled from the response body; there are no setters.
     */
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
