package tokens;

import app.callback.GooglePayTokenHolder;
import app.cart.CartManager;
import app.customer.SessionManager;

/** Wraps a wallet's payment token into the body that the cart's Google Pay payment sends. */
public final class PaymentTokenRepository {

    private static PaymentTokenRepository instance;

    private final SessionManager sessionManager;
    private final CartManager cartManager;

    private PaymentTokenRepository(SessionManager sessionManager, CartManager cartManager) {
        this.sessionManager = sessionManager;
        this.cartManager = cartManager;
    }

    public static synchronized PaymentTokenRepository getInstance(SessionManager sessionManager, CartManager cartManager) {
        // A new instance is made whenever either manager differs by identity, so token holders
        // always use the managers passed last.
        if (instance == null || instance.sessionManager != sessionManager || instance.cartManager != cartManager) {
            instance = new PaymentTokenRepository(sessionManager, cartManager);
        }
        return instance;
    }

    /** The token to pay the current cart with; null when there is no token or no cart. */
    public GooglePayTokenHolder createTokenHolder(String token) {
        // The cart is checked on every call: a cart cleared after the instance was made still
        // gives null.
        if (token == null || token.isEmpty() || cartManager.getCart() == null) {
            return null;
        }
        GooglePayTokenHolder holder = new GooglePayTokenHolder();
        holder.setGooglePayToken(token);
        return holder;
    }
}
