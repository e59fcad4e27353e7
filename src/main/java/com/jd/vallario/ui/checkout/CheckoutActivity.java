package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.checkout.basket.BasketContract$View;
import com.jd.vallario.ui.checkout.basket.BasketFragment;
import com.jd.vallario.ui.checkout.basket.BasketPresenter;
import com.jd.vallario.ui.checkout.payment.PaymentContract$View;
import com.jd.vallario.ui.checkout.payment.PaymentErrorFragment;
import com.jd.vallario.ui.checkout.payment.PaymentFragment;
import com.jd.vallario.ui.checkout.payment.PaymentPresenter;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationContract$View;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationPresenter;
import com.scotts.menswear.R;

import app.address.AddressRemoteDataSource;
import app.address.AddressRepository2;
import app.cart.CartManager;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.databinding.CheckoutBinding;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.FieldExtractor;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.nortabex.CachingCampaignSource;
import app.rendavo.RendavoEventSender;
import cart.model.Cart2;
import cart.payment.PaymentServiceHolder;
import cart.payment.PaymentTracker;
import config.AppConfig;
import config.SessionInfo;
import giftcard.GiftCardRepository2;
import giftcard.OnlineGiftCardRepository;
import payment.PaymentPreferences;
import app.tracking2.ProductTracker;
import wo.TaggStarServiceProvider;
import tagg.tracking.TaggStarTracker;

/**
 * The checkout DeepLinkNavigator opens ("basket"): the basket first, then sign-in when the basket asks for a customer,
 * then the order details (delivery address and method, billing address, payment type) of the customer checking out,
 * the payment and the placed order.
 */
public class CheckoutActivity extends AppCompatActivity {

    private static final String TAG_BASKET = "basket";
    private static final String TAG_LOGIN = "checkout_login";
    private static final String TAG_ORDER_DETAILS = "order_details";
    private static final String TAG_PAYMENT = "checkout_payment";
    private static final String TAG_PAYMENT_ERROR = "payment_error";
    private static final String TAG_CONFIRMATION = "order_confirmation";

    private CheckoutBinding binding;
    private CartManager cartManager;
    private BasketPresenter basketPresenter;
    private boolean checkoutAfterSignIn;
    private boolean orderPlaced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the steps' presenters are made as each step opens, so a re-created checkout (turned, say) starts again at the basket
        super.onCreate(null);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkout);
        binding.setActivity(this);
        binding.checkoutToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.checkoutToolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.checkoutToolbarTitle.setText(R.string.basket_title);

        cartManager = ServiceFactory.createClient();
        if (cartManager.getCart() == null) {
            // a cold start: the saved basket of the current store is picked up as the start does
            cartManager.storeCartId(this, FasciaConfig2.getInstance().getStoreCountryCode());
        }

        BasketFragment basketFragment = (BasketFragment) getSupportFragmentManager().findFragmentByTag(TAG_BASKET);
        if (basketFragment == null) {
            basketFragment = BasketFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.checkout_content_frame, basketFragment, TAG_BASKET)
                    .commitNow();
        }
        basketPresenter = createBasketPresenter(basketFragment);
    }

    private BasketPresenter createBasketPresenter(BasketFragment view) {
        Context context = getApplicationContext();
        TaggStarServiceProvider.INSTANCE.init(context);
        boolean signedIn = ServiceFactory.createSessionProvider().hasValidSession(context);
        FasciaConfig2 fascia = FasciaConfig2.getInstance();
        AppConfig appConfig = AppConfig.getInstance();
        CachingCampaignSource campaignSource = CachingCampaignSource.getInstance(RendavoEventSender.getInstance(
                fascia.getMobileSiteUrl(), fascia.getRendavoChannelId(), appConfig.getSiteId(), System.getProperty("http.agent")));
        return new BasketPresenter(MainThreadView.of(BasketContract$View.class, view),
                cartManager,
                ServiceFactory.createTrackingProvider(),
                ServiceFactory.createPaymentProvider(),
                ServiceFactory.createStorage(context),
                fascia,
                SessionInfo.getInstance(),
                appConfig,
                OnlineGiftCardRepository.getInstance(GiftCardRepository2.getInstance(context, signedIn)),
                FeatureFlags.getInstance(),
                new AppNetworkStatus(context),
                ServiceFactory.createSessionProvider(),
                ConfigManager.getInstance(AppConfigRepository2.getInstance()),
                TaggStarTracker.Companion.getInstance(TaggStarServiceProvider.INSTANCE.getService()),
                new PaymentPreferences(),
                campaignSource,
                FieldExtractor.getInstance());
    }

    /** The basket as last loaded. */
    public Cart2 getCart() {
        return cartManager.getCart();
    }

    /** True once after the customer signed in from the basket: the basket then checks out. */
    public boolean consumeCheckoutAfterSignIn() {
        boolean pending = checkoutAfterSignIn;
        checkoutAfterSignIn = false;
        return pending;
    }

    /** Shows or hides the checkout's loading spinner over the screen. */
    public void showLoading(boolean loading) {
        binding.basketSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The toolbar title counts the basket's items. */
    public void showBasketCount(int count) {
        binding.checkoutToolbarTitle.setText(count > 0 ? getString(R.string.basket_title_count, count) : getString(R.string.basket_title));
    }

    /** Opens a page of the site (a line's "learn more") in the modal web page. */
    public void openWebPage(String url) {
        startActivity(ModalActivity.newIntent(this, url));
    }

    /** The basket needs a signed-in customer to check out: the sign-in screen goes over it. */
    public void openSignIn() {
        CustomerLoginFragment loginFragment = CustomerLoginFragment.newInstance("loginScreenCheckout", false);
        new CustomerLoginPresenter(loginFragment,
                ServiceFactory.createSessionProvider(),
                cartManager,
                ServiceFactory.createTrackingProvider(),
                ServiceFactory.createPaymentProvider(),
                ServiceFactory.createStorage(getApplicationContext()),
                FasciaConfig2.getInstance());
        loginFragment.setLoginListener(customerId -> {
            // the basket comes back, reloads with the customer attached and then goes on to checkout
            checkoutAfterSignIn = true;
            getSupportFragmentManager().popBackStack();
        });
        Cart2 cart = cartManager.getCart();
        if (cart != null && cart.getCanCheckoutAsGuest()) {
            // no account needed: the guest's details go on to the order details
            loginFragment.setGuestCheckoutListener(details -> {
                showCustomer(details.getString("emailAddress"));
                openOrderDetails(details);
            });
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_content_frame, loginFragment, TAG_LOGIN)
                .addToBackStack(TAG_LOGIN)
                .commit();
    }

    /** The customer checking out is named in the toolbar. */
    public void showCustomer(String email) {
        binding.checkoutToolbarTitle.setText(email);
    }

    /**
     * The customer checking out goes on to the order details: the step goes over the basket, OrderDetailsPresenter
     * drives it and hands on to the payment.
     */
    public void openOrderDetails() {
        openOrderDetails(null);
    }

    /** The order details of a guest, whose details (name, email, phone) the step is handed; null for a signed-in customer. */
    public void openOrderDetails(Bundle guestDetails) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_ORDER_DETAILS) != null) {
            return;
        }
        Context context = getApplicationContext();
        OrderDetailsFragment fragment = OrderDetailsFragment.newInstance(guestDetails);
        new OrderDetailsPresenter(MainThreadView.of(OrderDetailsContract.View.class, fragment),
                ServiceFactory.createSessionProvider(),
                cartManager,
                ServiceFactory.createStorage(context),
                ServiceFactory.createPaymentProvider(),
                ServiceFactory.createTrackingProvider(),
                AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()),
                ConfigManager.getInstance(AppConfigRepository2.getInstance()),
                FasciaConfig2.getInstance(),
                SessionInfo.getInstance(),
                ServiceFactory.createAuthProvider(),
                FeatureFlags.getInstance());
        binding.checkoutToolbarTitle.setText(R.string.order_details_title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_content_frame, fragment, TAG_ORDER_DETAILS)
                .addToBackStack(TAG_ORDER_DETAILS)
                .commit();
    }

    /** A payment was not taken: the payment error screen goes over the step; trying again closes it. */
    public void showPaymentFailed(String message) {
        if (getSupportFragmentManager().findFragmentByTag(TAG_PAYMENT_ERROR) != null) {
            return;
        }
        PaymentErrorFragment.newInstance(message).show(getSupportFragmentManager(), TAG_PAYMENT_ERROR);
    }

    /** The customer checking out goes on to pay: the payment step goes over the order details. */
    public void openPayment() {
        if (getSupportFragmentManager().findFragmentByTag(TAG_PAYMENT) != null) {
            return;
        }
        PaymentFragment paymentFragment = PaymentFragment.newInstance();
        new PaymentPresenter(MainThreadView.of(PaymentContract$View.class, paymentFragment),
                ServiceFactory.createSessionProvider(),
                cartManager,
                ServiceFactory.createTrackingProvider(),
                ServiceFactory.createStorage(getApplicationContext()),
                ProductTracker.getInstance(),
                CheckoutHelper.getInstance(),
                FieldExtractor.getInstance());
        binding.checkoutToolbarTitle.setText(R.string.payment_title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_content_frame, paymentFragment, TAG_PAYMENT)
                .addToBackStack(TAG_PAYMENT)
                .commit();
    }

    /**
     * The order is paid: the order confirmation goes over the payment step (back then leaves the checkout); it clears
     * the basket, now an order, when it is left.
     */
    public void showOrderPlaced(String orderNumber) {
        orderPlaced = true;
        binding.checkoutToolbarTitle.setText(R.string.order_confirmation_title);
        binding.checkoutToolbar.setSubtitle(orderNumber);
        OrderConfirmationFragment confirmationFragment = OrderConfirmationFragment.newInstance(orderNumber);
        new OrderConfirmationPresenter(MainThreadView.of(OrderConfirmationContract$View.class, confirmationFragment),
                cartManager,
                ServiceFactory.createSessionProvider(),
                ServiceFactory.createLogger(),
                new PaymentTracker(PaymentServiceHolder.getService()));
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.checkout_content_frame, confirmationFragment, TAG_CONFIRMATION)
                .commit();
    }

    /** Once the order is placed there is no basket to go back to: back leaves the checkout. */
    @Override
    public void onBackPressed() {
        if (orderPlaced) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
