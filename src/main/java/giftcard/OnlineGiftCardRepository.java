/*
 * Checks connectivity before each gift card request. When online it delegates to a
 * GiftCardRepository2 and forwards every result and error unchanged through a wrapping callback;
 * when offline it fails at once and sends no request.
 */
package giftcard;

import app.giftcard.GiftCard2;
import app.giftcard.GiftCardList;
import app.giftcard.GiftCardSummary;
import app.logging.NetworkStatus2;

public class OnlineGiftCardRepository {
    private GiftCardRepository2 repository;
    private static OnlineGiftCardRepository instance = null;

    public OnlineGiftCardRepository(GiftCardRepository2 repository) {
        this.repository = repository;
    }

    /**
     * Only the repository from the first call is stored, and arguments to later calls are ignored;
     * the public constructor still allows instances outside this shared one.
     */
    public static OnlineGiftCardRepository getInstance(GiftCardRepository2 repository) {
        if (instance == null) {
            instance = new OnlineGiftCardRepository(repository);
        }

        return instance;
    }

    public void getGiftCard(NetworkStatus2 networkStatus2, String clientId, String orderId, String timestamp, GetGiftCardCallback callback) {
        if (networkStatus2.isOnline()) {
            repository.getGiftCard(networkStatus2, clientId, orderId, timestamp, new GetGiftCardCallback() {
                @Override
                public void onSuccess(GiftCard2 giftCard2) {
                    callback.onSuccess(giftCard2);
                }

                @Override
                public void onError(Object errorType) {
                    callback.onError(errorType);
                }
            });
        } else {
            // Runs synchronously, before getGiftCard returns, unlike the asynchronous online path;
            // it passes 1, the same code an IOException failure produces, so callers see both
            // cases the same way.
            callback.onError(1);
        }
    }

    public void putGiftCard(NetworkStatus2 networkStatus2, String clientId, String orderId, GiftCardList giftCards, PutGiftCardCallback callback) {
        if (networkStatus2.isOnline()) {
            repository.putGiftCard(networkStatus2, clientId, orderId, giftCards, new PutGiftCardCallback() {
                @Override
                public void onSuccess(GiftCardSummary giftCardSummary) {
                    callback.onSuccess(giftCardSummary);
                }

                @Override
                public void onError(Object errorType) {
                    callback.onError(errorType);
                }
            });
        } else {
            callback.onError(1);
        }
    }
}
