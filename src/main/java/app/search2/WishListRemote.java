/*
 * Sends wish list requests to the remote service through Retrofit and reports each result to a
 * listener asynchronously. getInstance builds the service anew on every call and stores it in a
 * static field, so each method uses the service from the latest getInstance call. Each operation
 * reports one fixed error code whether the server answers unexpectedly or the call fails, so
 * listeners cannot tell the two apart by code. Successful bodies are wrapped into a list for
 * WishListItemsListener or reduced to a string for WishListMessageListener.
 */
package app.search2;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.wishlist.WishListService;

import config.AppConfig;
import app.customer.TokenStore;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import app.product.model.Product2;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistCreateRequest;
import app.wishlist.WishlistProductEntry;
import app.wishlist.WishlistRequest;
import app.wishlist.WishlistSummary;
import app.wishlist.WishlistsResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishListRemote {
    private static WishListRemote instance = null;
    /**
     * Static and replaced by each getInstance call, so it is built from whichever context was
     * passed last.
     */
    private static WishListService wishListService;

    private WishListRemote() {
    }

    /**
     * The instance is created once, but the service is rebuilt every time with this context, the
     * configured search URL and the shared token store.
     */
    public static WishListRemote getInstance(Context context) {
        if (instance == null) {

            instance = new WishListRemote();

        }

        wishListService = RetrofitFactory.createCachedService(context, WishListService.class, AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());

        return instance;
    }

    /**
     * Only status 200 counts as success, and the single returned wishlist is wrapped in a
     * one-element list. Any other status, or a failed call, gives error 18.
     */
    public void addItemRemote(NetworkStatus2 status, WishlistRequest wishlistRequest, String customerId, String wishListId, String multiRegionId, String sessionId, final WishListItemsListener listener) {
        Call<Wishlist2> call = wishListService.addItemToRemoteWishList(wishListId, multiRegionId, customerId, sessionId, wishlistRequest);
        call.enqueue(new Callback<Wishlist2>() {
            @Override
            public void onResponse(Call<Wishlist2> call, Response<Wishlist2> response) {

                if (response.code() == 200) {

                    List<Wishlist2> wishLists = new ArrayList<>();
                    wishLists.add(response.body());
                    listener.onItemsLoaded(wishLists);
                } else {
                    listener.onError(18);
                }
            }

            @Override
            public void onFailure(Call<Wishlist2> call, Throwable t) {

                listener.onError(18);
            }
        });
    }

    /**
     * Accepts 200 or 201 and reports the created summary's id as the message. Anything else gives
     * error 13.
     */
    public void createWishList(NetworkStatus2 status, WishlistCreateRequest wishlistCreateRequest, String customerId, String wishListId, String multiRegionId, final WishListMessageListener listener) {
        Call<WishlistSummary> call = wishListService.createWishList(customerId, wishListId, multiRegionId, wishlistCreateRequest);
        call.enqueue(new Callback<WishlistSummary>() {
            @Override
            public void onResponse(Call<WishlistSummary> call, Response<WishlistSummary> response) {
                if (response.code() == 200 || response.code() == 201) {
                    listener.onMessage(response.body().getId());
                } else {
                    listener.onError(13);

                }
            }

            @Override
            public void onFailure(Call<WishlistSummary> call, Throwable t) {

                listener.onError(13);

            }
        });
    }

    /**
     * Drops the first product whose SKU matches from the local wishlist before sending it. The
     * local object therefore changes even if the request later fails with error 17.
     */
    public void deleteItemRemote(NetworkStatus2 status, Wishlist2 wishList, Product2 productToRemove, String customerId, String wishListId, String sessionId, WishListItemsListener listener) {

        int index = 0;
        for (WishlistProductEntry productEntry : wishList.getProducts()) {
            Product2 product = productEntry.getProduct();

            if (product.getSku().equals(productToRemove.getSku())) {

                wishList.getProducts().remove(index);
                break;
            }

            index++;
        }

        Call<Wishlist2> call = wishListService.deleteItemFromWishList(customerId, wishListId, wishList.getId(), sessionId, wishList);
        call.enqueue(new Callback<Wishlist2>() {
            @Override
            public void onResponse(Call<Wishlist2> call, Response<Wishlist2> response) {

                if (response.code() == 200) {
                    Wishlist2 wishListsWrapper = response.body();
                    List<Wishlist2> wishLists = new ArrayList<>();
                    wishLists.add(wishListsWrapper);
                    listener.onItemsLoaded(wishLists);

                } else {
                    listener.onError(17);
                }
            }

            @Override
            public void onFailure(Call<Wishlist2> call, Throwable t) {

                listener.onError(17);
            }
        });
    }

    /**
     * Only 200 is success, and the message is the response body's toString(). Any other outcome
     * gives error 16.
     */
    public void deleteWishList(NetworkStatus2 status, String customerId, String wishListId, String multiRegionId, String sessionId, final WishListMessageListener listener) {
        Call<ResponseBody> call = wishListService.deleteWishList(wishListId, multiRegionId, customerId, sessionId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.code() == 200) {
                    String message = response.body().toString();
                    listener.onMessage(message);
                } else {
                    listener.onError(16);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                listener.onError(16);
            }
        });
    }

    /**
     * Follows the same pattern as deleteWishList with error 14. The message is the toString() of
     * the parsed response.
     */
    public void editWishList(NetworkStatus2 status, WishlistCreateRequest wishlistCreateRequest, String customerId, String wishListId, String multiRegionId, String sessionId, final WishListMessageListener listener) {
        Call<WishlistsResponse> call = wishListService.editWishList(wishListId, multiRegionId, customerId, sessionId, wishlistCreateRequest);
        call.enqueue(new Callback<WishlistsResponse>() {
            @Override
            public void onResponse(Call<WishlistsResponse> call, Response<WishlistsResponse> response) {
                if (response.code() == 200) {
                    String message = response.body().toString();
                    listener.onMessage(message);
                } else {
                    listener.onError(14);
                }
            }

            @Override
            public void onFailure(Call<WishlistsResponse> call, Throwable t) {

                listener.onError(14);

            }
        });
    }

    /**
     * There is no status check here. Retrofit gives a null body for non-2xx responses, which leads
     * to error 15, while any response with a body hands its wishlists to the listener.
     */
    public void getWishList(NetworkStatus2 status, String wishListId, String customerId, String multiRegionId, final WishListItemsListener listener) {
        Call<WishlistsResponse> call = wishListService.getWishList(wishListId, customerId, multiRegionId);
        call.enqueue(new Callback<WishlistsResponse>() {
            @Override
            public void onResponse(Call<WishlistsResponse> call, Response<WishlistsResponse> response) {

                WishlistsResponse wishListsWrapper = response.body();

                if (wishListsWrapper == null) {

                    listener.onError(15);

                } else {

                    listener.onItemsLoaded(wishListsWrapper.getWishlists());
                }
            }

            @Override
            public void onFailure(Call<WishlistsResponse> call, Throwable t) {

                listener.onError(15);

            }
        });
    }
}
