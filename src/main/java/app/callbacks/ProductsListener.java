/*
 * Callback reporting success, a list of catalog items and HTTP error details in one call.
 */
package app.callbacks;

import java.util.List;

import error.HttpErrorInfo;
import app.catalog.ProductItem;

public interface ProductsListener {
    void onProducts(boolean isSuccess, List<ProductItem> products, HttpErrorInfo error);
}
