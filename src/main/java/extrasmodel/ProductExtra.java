package extrasmodel;

/** An extra a product offers (one of its customisation sets, e.g. a name and number print) and whether it is chosen. */
public class ProductExtra {

    private final String name;
    private final boolean selected;

    /**
     * Immutable: choosing an extra means making a new instance with selected true.
     */
    public ProductExtra(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
