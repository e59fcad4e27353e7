package app.product.model;

/**
 * Product2 keeps sizeGroup as a String. valueOf needs an exact, case-sensitive name and otherwise
 * throws IllegalArgumentException.
 */
public enum SizeGroup {
    GENERAL, SMALL, BIG,
    /** Sustainability levels as a product gives them: gold, silver, bronze. */
    G, S, B
}
