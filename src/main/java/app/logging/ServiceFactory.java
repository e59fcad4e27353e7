package app.logging;

import android.content.Context;

import app.cart.CartManager;
import app.cart.CartRepository;
import app.cart.CartRepository3;
import app.cart.DeliveryMethodsClient;
import app.cart.SharedPrefsCartStore;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.customer.CustomerClient;
import app.customer.SessionManager;
import app.customer.TokenStore;
import app.data.DataProvider;
import app.orders.OrderTrackingRepository;
import app.orders2.OrderTrackingClient;
import app.settings.SettingsProvider;
import app.settings.SettingsRepository;
import address.CountiesRepository2;
import cart.payment.CartPaymentClient;
import cart.payment.PaymentManager;
import cart.payment.PaymentServiceFactory;
import cart.payment.PaymentServiceHolder;
import catalog.product.ProductRepository2;
import config.AppConfig;
import search.SearchController;
import search.SearchState;

/**
 * Factory for the repository and service instances.
 */
public class ServiceFactory {

    /**
     * Creates an instance of the cart service.
     * @return a valid service.
     */
    public static CartManager createClient() {
        // Wires the cart manager from the shared app config, token store, session and stored-cart
        // instances.
        CartRepository httpClient = CartRepository.getInstance(AppConfig.getInstance(), TokenStore.getInstance());
        ConfigManager config = ConfigManager.getInstance(AppConfigRepository2.getInstance());
        SessionManager session = createSessionProvider();
        SharedPrefsCartStore delivery = SharedPrefsCartStore.getInstance();

        return CartManager.getCartManager(httpClient, AppConfig.getInstance(), config, session, delivery);
    }

    /**
     * Creates an instance of the DataProvider service.
     * @return a valid service.
     */
    public static DataProvider createAuthProvider() {
        // Builds the data provider on the counties repository.
        return DataProvider.create(CountiesRepository2.getInstance2());
    }

    /**
     * Creates an instance of the SettingsRepository service.
     * @return a valid service.
     */
    public static SettingsRepository createPaymentProvider() {
        return SettingsRepository.create(SettingsProvider.getInstance());
    }

    /**
     * Creates an instance of the SessionManager service.
     * @return a valid service.
     */
    public static SessionManager createSessionProvider() {
        // Every factory method that needs a session goes through here, so they all wire the same
        // customer client and token store.
        return SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance());
    }

    /**
     * Resets the delivery client and creates an instance of the CartRepository3 service.
     * @return a valid service.
     */
    public static CartRepository3 createStorage(Context context) {
        DeliveryMethodsClient storage = DeliveryMethodsClient.getDeliveryClient(context);
        // The reset happens before the repository is handed the delivery client, so it starts from
        // a reset state.
        storage.reset();
        return CartRepository3.getCartRepository(DeliveryMethodsClient.getDeliveryClient(context));
    }

    /**
     * Creates an instance of the OrderTrackingRepository service.
     * @return a valid service.
     */
    public static OrderTrackingRepository createLogger() {
        return OrderTrackingRepository.getInstance(OrderTrackingClient.getInstance());
    }

    /**
     * Creates an instance of the PaymentManager service.
     * @return a valid service.
     */
    public static PaymentManager createTrackingProvider() {
        CartPaymentClient client = CartPaymentClient.getInstance();
        // Builds the payment service from whatever service the holder has at the moment of this
        // call.
        return PaymentManager.getInstance(client, PaymentServiceFactory.createService(PaymentServiceHolder.getService()));
    }

    /**
     * Creates an instance of the SearchController service.
     * @return a valid service.
     */
    public static SearchController createAnalyticsModule(Context ctx, boolean enableLogging) {
        // Initialises the product service before fetching the repository. The session check
        // reflects the state at the time of this call.
        ProductRepository2.initService(ctx, enableLogging);
        ProductRepository2 productRepository = ProductRepository2.getInstance(ctx, createSessionProvider().hasValidSession(ctx));
        SearchState searchState = SearchState.getInstance();
        return SearchController.getInstance(productRepository, searchState);
    }
}
