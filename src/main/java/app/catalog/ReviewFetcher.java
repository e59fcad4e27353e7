/*
 * Fetches a product's reviews and hands them to a waiting listener as a list of ProductItem
 * objects. fetchReviews stores the listener in the shared singleton and starts the request with
 * the singleton as callback; onProduct parses the reply, notifies that listener and then clears
 * it. Because there is one listener field, a fetch started before the previous reply arrives takes
 * over that field, and the earlier reply then clears it.
 */
package app.catalog;

import error.HttpErrorInfo;

import app.callbacks.ProductListener;
import app.callbacks.ProductsListener;

import app.logging.Logger;

import app.content.ProductReviewsApi;

import app.catalog.ProductItem;

import app.network.ApiResponse;
import app.network.JsonResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewFetcher implements ProductListener {
    private ProductsListener listener;

    private static ReviewFetcher instance;

    protected ReviewFetcher() {
    }

    public static ReviewFetcher getInstance() {
        if (instance == null) {
            instance = new ReviewFetcher();
        }

        return instance;
    }

    @Override
    public void onProduct(ApiResponse apiResponse) {
        // Error responses and request codes other than 42 never reach the listener; they only
        // clear it below.
        if (apiResponse.error == null) {
            int code = apiResponse.getRequestCode();
            if (code == 42) {
                JsonResponse jsonResponse = (JsonResponse) apiResponse;
                List<ProductItem> list = new ArrayList<>();
                try {
                    JSONObject j = jsonResponse.getJsonObject();
                    JSONArray reviewsArray = null;
                    // isNull is true for both a missing key and an explicit null, so either case
                    // reports success with an empty list.
                    if (!j.isNull("reviews")) {
                        reviewsArray = j.getJSONArray("reviews");
                    }
                    if (reviewsArray != null) {
                        for (int i = 0;  i < reviewsArray.length(); i++) {
                            // Entries that are not JSON objects come back as null from
                            // optJSONObject and are passed to ProductItem unchanged.
                            JSONObject review = reviewsArray.optJSONObject(i);
                            ProductItem p = new ProductItem(review);
                            list.add(p);
                        }
                    }

                    if (listener != null) {
                        listener.onProducts(true, list, null);
                    }
                } catch (JSONException e) {
                    // A parse failure reports success false, no list, and an error with code 0
                    // whose message is the exception text.
                    Logger.reportError(e, true);
                    if (listener != null) {
                        listener.onProducts(false, null, new HttpErrorInfo(0, "Exception:" + e));
                    }
                }
            }
        }

        // Runs on every reply, matched or not, so each stored listener is notified at most once.
        listener = null;
    }

    public void fetchReviews(ProductsListener listener, String productId) {
        this.listener = listener;
        ProductReviewsApi.getInstance().fetchProductReviews(productId, this);
    }
}
