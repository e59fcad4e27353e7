package stock;

/**
 * One store's stock object, read by InstoreProductDeserializer; callers use it as a type only.
 */
public class InstoreStock {
}
