/*
 * Gson response holding the wishlists array; the list stays null when the JSON has no wishlists
 * key.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistsResponse {

    @SerializedName("wishlists")
    @Expose
    private List<Wishlist2> wishlists = null;

    public List<Wishlist2> getWishlists() {
        return wishlists;
    }
}
