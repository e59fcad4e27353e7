package app.rendavo;

/** The page group a Rendavo page view event names (product detail page or basket). */
public enum PageGroup {
    /**
     * toString() of the constant is sent as pageGroup, so renaming one, e.g. basket, changes the
     * JSON value.
     */
    PDP, basket
}
