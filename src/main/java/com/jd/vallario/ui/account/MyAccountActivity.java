/*
 * Hosts the account screens in one fragment container and chooses the first one on a fresh start:
 * the sign-in when the session is not valid, the account summary when it is. After that, every
 * screen change arrives through the listener callbacks that the fragments call on this activity.
 * Each screen method builds its fragment, registers the activity as its listener and creates a
 * presenter with the session and service objects, keeping no reference to that presenter. The root
 * screens (sign-in and summary) clear the back stack and are committed without an entry. Screens
 * opened from the summary are pushed, so Back returns to it. The session field set in onCreate is
 * read by every callback.
 */
package com.jd.vallario.ui.account;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter;
import com.scotts.menswear.R;

import app.address.AddressRemoteDataSource;
import app.address.AddressRepository2;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.customer.SessionManager;
import app.customer.TokenStore;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.nav.NavCache;
import app.nav.NavRemoteSource;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.tracking2.ProductTracker;
import biometric.ConfigHolder;
import country.CountryService;
import settings.ContentManager;

/**
 * The account area on its own screen (DeepLinkNavigator "accountmanager" when the bottom navigation is "more"): the
 * sign-in while no customer is signed in, then the account summary and the screens it opens.
 */
public class MyAccountActivity extends AppCompatActivity implements AccountFragmentUpdateListener,
        KlarnaInstoreUpdateListener, CustomerLoginFragment.LoginFragmentInteractionListener {

    /**
     * Session provider created in onCreate and passed to every presenter; the callbacks ask it
     * whether the session is valid and for the customer id.
     */
    private SessionManager session;
    /**
     * Overlay from the container layout, hidden at start and afterwards shown or hidden only by
     * setLoading.
     */
    private View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_fragment_container);
        loading = findViewById(R.id.loading_screen);
        loading.setVisibility(View.GONE);
        session = ServiceFactory.createSessionProvider();

        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, so no root screen is chosen again.
        if (savedInstanceState == null) {
            if (session.hasValidSession(this)) {
                showMessage(session.getCustomerId(this));
            } else {
                showLogin();
            }
        }
    }

    /**
     * Swaps whatever fragment is in the container. With addToBackStack the transaction is recorded
     * under no name, so Back undoes it; otherwise the change cannot be popped.
     */
    private void replace(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction().replace(R.id.my_account_fragment_container, fragment)
                    .addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.my_account_fragment_container, fragment).commit();
        }
    }

    private void showLogin() {
        CustomerLoginFragment loginFragment = CustomerLoginFragment.newInstance("loginScreenMyAccount", false);
        loginFragment.setUpdateListener(this);
        loginFragment.setLoginListener(this);
        // The presenter is built with the fragment and not stored here, so the activity keeps no
        // link to it afterwards.
        new CustomerLoginPresenter(loginFragment,
                session,
                ServiceFactory.createClient(),
                ServiceFactory.createTrackingProvider(),
                ServiceFactory.createPaymentProvider(),
                ServiceFactory.createStorage(this),
                FasciaConfig2.getInstance());
        // Popping everything, inclusive from the oldest entry (null name), leaves sign-in as the
        // only screen, so Back leaves the activity instead of returning to account pages.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replace(loginFragment, false);
    }

    /** The account summary of the signed-in customer, as the root of the screen. */
    @Override
    public void showMessage(String customerId) {
        // The id is read from the session when the fragment is built, so the summary shows whoever
        // is signed in at that moment.
        CustomerAccountFragment accountFragment = CustomerAccountFragment.newInstance(session.getCustomerId(this));
        accountFragment.setUpdateListener(this);
        accountFragment.setKlarnaUpdateListener(this);
        // The storage factory is called twice, so the presenter gets the two storage arguments
        // from separate calls.
        new CustomerAccountPresenter(accountFragment,
                session,
                SearchRepository.getInstance(this, WishListCache.getInstance(), WishListRemote.getInstance(this),
                        getString(R.string.wish_list_on_device_name)),
                ConfigManager.getInstance(AppConfigRepository2.getInstance()),
                ServiceFactory.createClient(),
                ServiceFactory.createStorage(this),
                ServiceFactory.createStorage(this),
                ConfigHolder.INSTANCE,
                FeatureFlags.getInstance(),
                TokenStore.getInstance(),
                getResources().getBoolean(R.bool.show_expiry_on_loyalty_banner),
                FasciaConfig2.getInstance());
        // As with the sign-in, the summary replaces the whole stack, so Back from it closes the
        // activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replace(accountFragment, false);
    }

    /**
     * Matching is case-insensitive, and a key with no branch does nothing. For example,
     * "addressbook" with an id takes the first branch and pushes the address list over the
     * summary.
     */
    @Override
    public void onPasswordChanged(String screen, String customerId) {
        // routes a screen key with the customer id, as the account holders do
        if ("AddressBook".equalsIgnoreCase(screen)) {
            AddressesFragment addressesFragment = AddressesFragment.newInstance(customerId);
            new AddressManagerPresenter(new AppNetworkStatus(this), addressesFragment, session);
            addressesFragment.setUpdateListener(this);
            replace(addressesFragment, true);
        } else if ("AddressEdit".equalsIgnoreCase(screen)) {
            AddressEditFragment addressEditFragment = new AddressEditFragment();
            Bundle bundle = new Bundle();
            // The edit form reads this key from its arguments when it saves, to find the customer.
            bundle.putString("customerId", customerId);
            addressEditFragment.setArguments(bundle);
            new AddressEditPresenter(addressEditFragment, session,
                    AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()),
                    CountryService.create(ServiceFactory.createPaymentProvider()),
                    ServiceFactory.createAuthProvider());
            addressEditFragment.setUpdateListener(this);
            replace(addressEditFragment, true);
        } else if ("CustomerDetails".equalsIgnoreCase(screen)) {
            CustomerDetailsFragment detailsFragment = CustomerDetailsFragment.newInstance(customerId);
            new CustomerDetailsPresenter(new AppNetworkStatus(this), detailsFragment, session);
            detailsFragment.setUpdateListener(this);
            replace(detailsFragment, true);
        } else if ("StoredCards".equalsIgnoreCase(screen)) {
            StoredCardsFragment storedCardsFragment = StoredCardsFragment.newInstance(customerId);
            new StoredCardsPresenter(storedCardsFragment, session);
            storedCardsFragment.setUpdateListener(this);
            replace(storedCardsFragment, true);
        } else if ("CreateAccount".equalsIgnoreCase(screen)) {
            CreateAccountFragment createAccountFragment = new CreateAccountFragment();
            new CreateAccountPresenter(createAccountFragment, session,
                    AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()),
                    ServiceFactory.createPaymentProvider(),
                    ServiceFactory.createClient(),
                    new ContentManager(NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())),
                            new AppNetworkStatus(this)),
                    ServiceFactory.createAuthProvider());
            Bundle bundle = new Bundle();
            // The create-account form gets the store's country code under this key rather than a
            // device locale.
            bundle.putString("DEFAULT_LOCALE", FasciaConfig2.getInstance().getStoreCountryCode());
            createAccountFragment.setArguments(bundle);
            createAccountFragment.setUpdateListener(this);
            replace(createAccountFragment, true);
        } else if (CustomerAccountFragment.class.getName().equalsIgnoreCase(screen)) {
            showMessage(customerId);
        }
    }

    @Override
    public void onEmailChanged(String first, String second) {
        showMessage(session.getCustomerId(this));
    }

    @Override
    public void onPhoneNbrChanged(String first, String second) {
        showMessage(session.getCustomerId(this));
    }

    /**
     * Only the title "AddressEditBasket" acts, and its second argument is passed on as the
     * customer id that opens the edit form; any other title is ignored here.
     */
    @Override
    public void showAccountError(String title, String error) {
        if ("AddressEditBasket".equals(title)) {
            onPasswordChanged("AddressEdit", error);
        }
    }

    /**
     * Shown (true) gives the account title and hidden gives the details title; setPhoneVisible
     * does the same.
     */
    @Override
    public void setEmailVisible(boolean visible) {
        setTitle(visible ? R.string.customer_account_title : R.string.customer_account_details);
    }

    @Override
    public void setPhoneVisible(boolean visible) {
        setTitle(visible ? R.string.customer_account_title : R.string.customer_account_details);
    }

    /**
     * Also called by the address form's setLoading, so the overlay here follows that form's
     * loading state.
     */
    @Override
    public void setLoading(boolean isLoading) {
        loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        if (isLoading) {
            // Raised to the top of its parent so it draws over the fragment container and its
            // content.
            loading.bringToFront();
        }
    }

    /** Signed out (or the session ended): back to the sign-in. */
    @Override
    public void onAccountRefresh() {
        // Re-checks the session, so the same call returns to the summary while signed in and to
        // the sign-in otherwise.
        if (session.hasValidSession(this)) {
            showMessage(session.getCustomerId(this));
        } else {
            showLogin();
        }
    }

    /**
     * Only the overlay view's enabled state changes; its visibility is left as it is.
     */
    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        loading.setEnabled(isEnabled);
    }

    @Override
    public void onDetailsUpdated(String clientToken, String sessionId) {
        // the Klarna in-store sign-up needs Klarna's SDK, which this build stands in for: its payment page is shown
        onPaymentUpdated(null);
    }

    @Override
    public void onPaymentUpdated(String paymentUrl) {
        // The payment screen is pushed over the summary, with the URL stored in its arguments;
        // called from onDetailsUpdated the URL is null.
        KlarnaInstorePaymentFragment paymentFragment = new KlarnaInstorePaymentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_PAYMENT_URL", paymentUrl);
        paymentFragment.setArguments(arguments);
        paymentFragment.setCallBackListener(this);
        new KlarnaInstorePaymentPresenter(paymentFragment, ProductTracker.getInstance(), session);
        replace(paymentFragment, true);
    }

    @Override
    public void onUpdateCancelled() {
        // The setup-complete screen is pushed on top, so Back returns to the screen under it.
        KlarnaInstoreSetupCompleteFragment completeFragment = new KlarnaInstoreSetupCompleteFragment();
        completeFragment.setCallBackListener(this);
        replace(completeFragment, true);
    }

    @Override
    public void onProfileSaved(String first, String second) {
    }
}
