package app.callbacks;

import app.data.model.ApiResponse;

public interface ProductListener {
    void onProduct(ApiResponse response);
}
