/*
 * Builds the GET URL for one product's reviews, enqueues it with request type 42 so responses
 * reach the caller's ProductListener, and logs the full URL.
 */
package app.content;

import app.callbacks.ProductListener;
import app.logging.Logger;
import app.network.RequestManager2;
import app.network.ResponseParser;

import config.SessionInfo;

public class ProductReviewsApi {

    private static ProductReviewsApi instance;
    private static final String requestTag = ResponseParser.class.getName();
    private static final String logTag = ProductReviewsApi.class.getName();

    protected ProductReviewsApi() {
    }

    /**
     * Returns the given string with the session's API version appended; the += only changes the
     * local parameter.
     */
    private static String appendApiKey(String url) {
        return url += SessionInfo.getInstance().getApiVersion();
    }

    public static ProductReviewsApi getInstance() {
        if (instance == null) {
            instance = new ProductReviewsApi();
        }
        return instance;
    }

    public void fetchProductReviews(String extProductId, ProductListener productListener) {

        // Yields the base URL followed by products/<extProductId>/reviews?channel=<apiVersion>.
        String url = SessionInfo.getInstance().getBaseUrl() + "products/" + extProductId +
                "/reviews" + appendApiKey("?channel=");
        RequestManager2.getInstance().enqueueWithFlags(url, productListener, requestTag, 42, false, false, false);
        Logger.getInstance().logApi(logTag, "productReviewsRequest()", "GET", String.format("URL: %s", url));
    }
}
