package listener;

/** Told which colour variant (style) of a product was tapped in a variants list. */
public interface StyleClickListener {

    /**
     * The position is the variant's index in the list.
     */
    void onStyleClicked(int position);
}
