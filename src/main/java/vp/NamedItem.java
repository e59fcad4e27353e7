package vp;

/** Something with a display name, joined into a comma-separated list by {@code ProductHelper.joinNames}. */
public interface NamedItem {
    String getName();
}
