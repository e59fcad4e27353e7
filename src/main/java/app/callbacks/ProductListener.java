/*
 * Single-method callback that hands an ApiResponse back once a product request completes.
 */
package app.callbacks;

import app.network.ApiResponse;

public interface ProductListener {
    void onProduct(ApiResponse response);
}
