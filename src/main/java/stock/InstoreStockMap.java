package stock;

import java.util.HashMap;

/**
 * Stock per store, keyed by store id (built by InstoreProductDeserializer).
 */
public class InstoreStockMap extends HashMap<String, InstoreStock> {
}
