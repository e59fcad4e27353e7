package product;

/** A category a product lies in ({@code app.product.model.MediaPath} is one): its name is its path. */
public interface ProductCategory {

    String getPath();

    /**
     * The name is the path itself, so an implementer supplies only getPath.
     */
    default String getName() {
        return getPath();
    }
}
