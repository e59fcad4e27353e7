/*
 * Sends gift card fetch and update requests through a Retrofit service and reports each outcome to
 * a callback. There is one shared instance and one static service, and getInstance must run before
 * either request method because it is what builds the service. Both requests are queued with
 * enqueue and run asynchronously; each ends in one callback call, carrying the parsed body on a
 * 2xx reply, a converted error object on any other reply, or an integer code when the call itself
 * fails.
 */
package giftcard;

import android.content.Context;

import app.customer.TokenStore;
import app.giftcard.GiftCard2;
import app.giftcard.GiftCardList;
import app.giftcard.GiftCardSummary;
import app.logging.NetworkStatus2;
import app.logging.ResponseConverter;
import app.network2.RetrofitFactory;
import com.privirio.meshcommercesdk.retrofit.service.giftcards.GiftCardService;
import config.AppConfig;
import config.SessionInfo;
import app.giftcard.GetGiftCardError;
import app.giftcard.PutGiftCardError;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GiftCardRepository2 {
    private static GiftCardRepository2 instance = null;
    private static GiftCardService giftCardService;

    private GiftCardRepository2() {

    }

    public static GiftCardRepository2 getInstance(Context context, boolean isOnline) {
        if (instance == null) {
            instance = new GiftCardRepository2();
        }

        // The service is rebuilt on every call, not just the first, so the latest isOnline value
        // picks the service that all later requests use, whoever made them.
        if (isOnline) {
            giftCardService = RetrofitFactory.createCachedService(context, GiftCardService.class, AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        } else {
            giftCardService = RetrofitFactory.createDefaultService(GiftCardService.class);
        }

        return instance;
    }

    public void getGiftCard(NetworkStatus2 networkStatus, String clientId, String orderId, String timestamp, GetGiftCardCallback callback) {
        // The API version is read from the session on each request, so a change to it applies to
        // the next call without rebuilding the service.
        Call<GiftCard2> getCall = giftCardService.getGiftCard(clientId, orderId, SessionInfo.getInstance().getApiVersion(), timestamp);
        getCall.enqueue(new Callback<GiftCard2>() {
            @Override
            public void onResponse(Call<GiftCard2> call, Response<GiftCard2> response) {
                // A 2xx status counts as success; the body can still be null, as on a 204 reply,
                // and is passed on unchecked.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    GetGiftCardError error = ResponseConverter.convertError(response, GetGiftCardError.class);
                    callback.onError(error);
                }
            }

            @Override
            public void onFailure(Call<GiftCard2> call, Throwable t) {
                // Retrofit reports transport problems such as a lost connection as IOException,
                // which maps to 1; any other throwable, for example a failure converting the
                // reply, maps to 2.
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    public void putGiftCard(NetworkStatus2 networkStatus, String clientId, String orderId, GiftCardList giftCards, PutGiftCardCallback callback) {
        Call<GiftCardSummary> putCall = giftCardService.putGiftCard(clientId, orderId, SessionInfo.getInstance().getApiVersion(), giftCards);
        putCall.enqueue(new Callback<GiftCardSummary>() {
            @Override
            public void onResponse(Call<GiftCardSummary> call, Response<GiftCardSummary> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Uses convertErrorBody into PutGiftCardError, while the fetch path uses
                    // convertError.
                    PutGiftCardError error = ResponseConverter.convertErrorBody(response, PutGiftCardError.class);
                    callback.onError(error);
                }
            }

            @Override
            public void onFailure(Call<GiftCardSummary> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }
}
