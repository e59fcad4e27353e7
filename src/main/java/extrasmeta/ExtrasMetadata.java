package extrasmeta;

/** What comes with an update of a product's extras; the overview reads none of it. */
public class ExtrasMetadata {
}
