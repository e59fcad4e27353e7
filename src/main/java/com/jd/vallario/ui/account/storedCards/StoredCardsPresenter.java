/*
 * Fetches and deletes stored cards through SessionManager and pushes the results into
 * StoredCardsFragment. Both operations turn the spinner on, then off in either callback before
 * showing cards or an error. Both rebuild the whole list from the CardCollection the session
 * returns.
 */
package com.jd.vallario.ui.account.storedCards;

import android.content.Context;

import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.data.model.CardCollection;
import app.logging.AppNetworkStatus;

import com.vallario.domain.entities.customer.StoredCard;

import java.util.ArrayList;
import java.util.List;

import payment.PaymentCard;

/** Loads the customer's stored payment cards from Mesh and deletes the one the customer removes. */
public class StoredCardsPresenter {

    private final StoredCardsFragment view;
    private final SessionManager session;

    public StoredCardsPresenter(StoredCardsFragment view, SessionManager session) {
        this.view = view;
        this.session = session;
        // Wires itself into the fragment, so it must be built before the fragment's view is
        // created.
        view.setPresenter(this);
    }

    public void loadCards(Context context, String customerId) {
        view.setLoading(true);
        session.loadCustomer(context, customerId, new ResultCallback<CardCollection>() {
            @Override
            public void onSuccess(CardCollection cards) {
                view.setLoading(false);
                view.showCards(toPaymentCards(cards));
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(errorCode);
            }
        }, new AppNetworkStatus(context), false);
    }

    public void deleteCard(Context context, String customerId, PaymentCard card) {
        view.setLoading(true);
        // SessionManager.loginCustomer is the stored-card delete (customer id, card id)
        session.loginCustomer(context, customerId, card.getId(), new ResultCallback<CardCollection>() {
            @Override
            public void onSuccess(CardCollection cards) {
                view.setLoading(false);
                // The collection returned by the delete replaces the list, so no card is removed
                // locally; the confirmation for the removed card follows.
                view.showCards(toPaymentCards(cards));
                view.onCardDeleted(card);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(errorCode);
            }
        }, new AppNetworkStatus(context));
    }

    /**
     * Wraps each StoredCard in a PaymentCard, in order. A null collection or a null card list
     * gives an empty list, which shows the empty text.
     */
    private static List<PaymentCard> toPaymentCards(CardCollection collection) {
        List<PaymentCard> cards = new ArrayList<>();
        if (collection != null && collection.getCards() != null) {
            for (StoredCard card : collection.getCards()) {
                cards.add(new PaymentCard(card));
            }
        }
        return cards;
    }
}
