package app.product.model;

public enum SizeGroup {
    GENERAL, SMALL, BIG
}
