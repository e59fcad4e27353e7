/*
 * Receives a refreshed customer and decides how to finish. Guests go straight to the caller's
 * callback, while registered customers first trigger a token request whose result
 * PostRefreshCallback handles. Errors pass through unchanged.
 */
package app.customer;

import android.content.Context;

import app.callback.ResultCallback;
import app.data.model.Customer2;

import app.logging.NetworkStatus2;

class RefreshCallback implements ResultCallback<Customer2> {

    final Customer2 customer;

    final NetworkStatus2 networkStatus;

    final Context context;

    final SessionManager sessionManager;

    final ResultCallback callback;



    RefreshCallback(SessionManager sessionmanager, Context context, NetworkStatus2 networkStatus, Customer2 customer, ResultCallback callback) {
        this.sessionManager = sessionmanager;
        this.context = context;
        this.networkStatus = networkStatus;
        this.customer = customer;
        this.callback = callback;
    }

    public void onSuccess(Customer2 customer2) {
        if (!customer2.getGuest()) {
            // Credentials come from the customer given at construction, while the refreshed
            // customer2 is what gets handed on once the token arrives.
            sessionManager.requestToken( context,
                    networkStatus,
                    this.customer.getEmail(),
                    this.customer.getPassword(),
                    new PostRefreshCallback(this, customer2));
        }
        else {
            callback.onSuccess(customer2);
        }
    }

    public void onError(int errorCode) {
        callback.onError(errorCode);
    }


}
