/*
 * Finishes a customer refresh once a token request returns, reusing the outer RefreshCallback's
 * session manager, context and caller callback rather than holding its own.
 */
package app.customer;

import app.auth.AuthToken;
import app.callback.ResultCallback;
import app.data.model.Customer2;
import search.SearchController;

class PostRefreshCallback implements ResultCallback<AuthToken> {

    final Customer2 customer;
    final RefreshCallback outer;

    PostRefreshCallback(RefreshCallback refreshcallback, Customer2 customer) {
        outer = refreshcallback;
        this.customer = customer;
    }

    public void onSuccess(AuthToken result) {
        SearchController.reset();
        // Saves the customer passed to the constructor, not the token result, before the caller is
        // notified.
        outer.sessionManager.saveCart(outer.context, customer);
        outer.callback.onSuccess(customer);
    }

    public void onError(int errorCode) {
        outer.callback.onError(errorCode);
    }


}
