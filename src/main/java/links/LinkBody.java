package links;

/**
 * The "body" of a Link2; callers use it as a type only.
 */
public class LinkBody {
}
