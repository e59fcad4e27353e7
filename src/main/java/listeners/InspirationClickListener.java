package listeners;

/** Told which inspiration of a Get The Look board was tapped (by its id). */
public interface InspirationClickListener {
    /**
     * The id is the tapped inspiration's id.
     */
    void onInspirationClick(String inspirationId);
}
