/*
 * Wraps one review JSON object and reads each field on demand with opt calls. A missing key yields
 * null for the text fields and 0 for the rating instead of throwing.
 */
package app.catalog;

import org.json.JSONObject;

/** One product review of the "reviews" array that ReviewFetcher reads. */
public class ProductItem {

    private final JSONObject review;

    public ProductItem(JSONObject review) {
        // A null review becomes an empty object, so every getter returns its default rather than
        // failing.
        this.review = review != null ? review : new JSONObject();
    }

    public String getTitle() {
        return review.optString("title", null);
    }

    public String getText() {
        return review.optString("text", null);
    }

    public int getRating() {
        return review.optInt("rating");
    }

    public String getAuthor() {
        return review.optString("userNickname", null);
    }

    public String getDate() {
        return review.optString("submissionTime", null);
    }
}
