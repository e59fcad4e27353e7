/*
 * Hosts the account section as one child container whose content switches between the sign-in
 * screen, the account summary and the sub-screens reached from it. Child screens call back into
 * the holder through the listener interfaces it implements. Each callback builds the next fragment
 * and its presenter, then swaps the fragment into the container, mostly with a back-stack entry.
 * The session, cart, wish-list and ServiceFactory dependencies held in fields are created in
 * onCreateView, so screens built from them can only be shown once the view exists. The action bar
 * type and title come from whichever child sits in the container and are pushed to the host
 * listener on resume.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.AccountFragmentUpdateListener;
import com.jd.vallario.ui.account.addressedit.AddressEditCallback;
import com.jd.vallario.ui.account.addressedit.AddressEditFragment;
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorFragment;
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter;
import com.jd.vallario.ui.account.addressmanager.AddressesFragment;
import com.jd.vallario.ui.account.countryselector.CountrySelectorFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment;
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter;
import com.jd.vallario.ui.account.customer.CustomerAccountFragment;
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpPresenter;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomeFragment;
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomePresenter;
import com.jd.vallario.ui.account.details.CustomerDetailsFragment;
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment;
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.messages.CustomMessageListFragment;
import com.jd.vallario.ui.messages.MessageListListener;
import com.scotts.menswear.R;

import androidx.fragment.app.FragmentActivity;

import app.address.AddressRemoteDataSource;
import app.address.AddressRepository2;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.customer.SessionManager;
import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.tracking2.ProductTracker;
import app.cart.CartManager;
import cart.payment.PaymentManager;
import app.customer.TokenStore;
import app.nav.NavCache;
import app.nav.NavRemoteSource;
import country.CountryService;
import settings.ContentManager;
import biometric.ConfigHolder;
import app.util2.AppUtils;

import host.HostListener;

public class AccountFragmentHolder extends BaseHomeFragment implements
        AccountFragmentUpdateListener,
        KlarnaInstoreUpdateListener,
        CustomerLoginFragment.LoginFragmentInteractionListener {
    /**
     * Full-screen loading overlay, looked up in onViewCreated. setLoading needs it assigned before
     * it is called.
     */
    protected LoadingProgressView loadingProgress;

    private View rootView;
    /**
     * Session provider assigned in onCreateView. Every sign-in check and customer id lookup in
     * this holder reads it, so it is null until the view has been created.
     */
    private SessionManager customerSession;
    /**
     * Built once when the holder is constructed and shared by the address lookup and both paths
     * that build the address edit screen.
     */
    private AddressRepository2 addressManager = AddressRepository2.getInstance(AddressRemoteDataSource.getInstance());
    /**
     * Handed to AddressEditPresenter in both places that build the edit screen.
     */
    private CountryService addressStore = CountryService.create(ServiceFactory.createPaymentProvider());
    /**
     * Passed to CustomerAccountPresenter each time the account summary is rebuilt.
     */
    private ConfigManager cardRepository = ConfigManager.getInstance(AppConfigRepository2.getInstance());
    /**
     * This field and the two below are also assigned only in onCreateView. They are read when the
     * summary or the sign-in screen is built.
     */
    private SearchRepository wishListManager;
    private CartManager sessionStore;
    private PaymentManager loginConfig;

    /**
     * Raises the overlay above the child fragment views so it covers the current screen.
     */
    private void bringLoadingToFront() {
        loadingProgress.bringToFront();
    }

    /**
     * The lookup is opened through its own show call on a child transaction rather than a
     * container replace, so the current child stays in the container underneath.
     */
    private void showAddressLookup() {
        // show address selector fragment
        final AddressLookupSelectorFragment addressLookupSelector = new AddressLookupSelectorFragment();
        Bundle bundle = new Bundle();
        // The lookup fragment reads this flag; every lookup opened from here sets it to true.
        bundle.putBoolean("currentLookingUpAddressPostcode", true);
        addressLookupSelector.setArguments(bundle);
        // When an address is chosen, the instance returned by AddressEditFragment.getInstance has
        // onResume called on it directly. If getInstance returns null, nothing happens.
        addressLookupSelector.setCallback(new AddressEditCallback() {
            @Override
            public void onAddressAction(CustomerAddress address) {
                AddressEditFragment addressEditFragment = AddressEditFragment.getInstance();
                if (addressEditFragment != null) {
                    addressEditFragment.onResume();
                }
            }
        });
        // The presenter is built with the lookup fragment and the shared address repository; the
        // holder keeps no reference to it.
        new AddressLookupSelectorPresenter(
                addressLookupSelector,
                addressManager);

        addressLookupSelector.show(getChildFragmentManager().beginTransaction(), "AddressLookupSelectorFragment");
    }

    /**
     * The address book is tagged "AddressBook" and added to the back stack, so Back returns to the
     * screen that opened it.
     */
    private void showAddressBook(String customerId) {
        final FragmentManager fm = getChildFragmentManager();
        AddressesFragment addressesFragment = AddressesFragment.newInstance(customerId);

        AddressManagerPresenter addressManagerPresenter = new AddressManagerPresenter(
                new AppNetworkStatus(getActivity()),
                addressesFragment,
                customerSession);
        // Callbacks from the address book come back to this holder, for example showScreen when
        // another sub-screen is requested.
        addressesFragment.setUpdateListener(this);

        fm.beginTransaction()
                .replace(getContainerId(), addressesFragment, "AddressBook")
                .addToBackStack(null)
                .commit();

        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    /**
     * Builds the sign-up screen from fresh ServiceFactory and repository instances rather than the
     * holder's fields. The store's country code is passed as the "DEFAULT_LOCALE" argument.
     */
    private void showCreateAccount() {
        final FragmentManager fm = getChildFragmentManager();
        CreateAccountFragment createAccountFragment = new CreateAccountFragment();
        CreateAccountPresenter createAccountPresenter = new CreateAccountPresenter(createAccountFragment,
                ServiceFactory.createSessionProvider(),
                AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()),
                ServiceFactory.createPaymentProvider(),
                ServiceFactory.createClient(),
                new ContentManager(NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())), new AppNetworkStatus(requireContext())),
                ServiceFactory.createAuthProvider());
        Bundle bundle = new Bundle();
        bundle.putString("DEFAULT_LOCALE",
                FasciaConfig2.getInstance().getStoreCountryCode());
        createAccountFragment.setArguments(bundle);
        // Kept across configuration changes through the fragment framework's retain-instance flag.
        createAccountFragment.setRetainInstance(true);
        createAccountFragment.setUpdateListener(this);
        fm.beginTransaction().replace(getContainerId(), createAccountFragment).addToBackStack(null).commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    /**
     * Tagged "CustomerDetails". Unlike the other sub-screens, it switches the action bar to
     * MYACCOUNTDETAILS rather than EMPTY.
     */
    private void showCustomerDetails(String customerId) {
        CustomerDetailsFragment customerDetailsFragment = CustomerDetailsFragment.newInstance(customerId);
        CustomerDetailsPresenter customerDetailsPresenter = new CustomerDetailsPresenter(
                new AppNetworkStatus(getContext()),
                customerDetailsFragment,
                customerSession);
        customerDetailsFragment.setUpdateListener(this);

        getChildFragmentManager().beginTransaction()
                .replace(getContainerId(), customerDetailsFragment, "CustomerDetails")
                .addToBackStack(null)
                .commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.MYACCOUNTDETAILS);
    }

    /**
     * The customer id travels in the "customerId" argument. showAccountError builds the same
     * screen for its "AddressEditBasket" case.
     */
    private void showAddressEdit(String customerId) {
        AddressEditFragment addressEditFragment = new AddressEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("customerId", customerId);
        addressEditFragment.setArguments(bundle);
        AddressEditPresenter addressEditPresenter = new AddressEditPresenter(
                addressEditFragment,
                customerSession,
                addressManager,
                addressStore,
                ServiceFactory.createAuthProvider());
        addressEditFragment.setUpdateListener(this);
        getChildFragmentManager().beginTransaction()
                .replace(getContainerId(), addressEditFragment)
                .addToBackStack(null)
                .commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    /**
     * First step of the in-store payment setup, reached through showScreen. Later steps arrive
     * through onDetailsUpdated, onPaymentUpdated and onUpdateCancelled.
     */
    private void showKlarnaWelcome() {
        FragmentManager fm = getChildFragmentManager();

        final KlarnaInstoreWelcomeFragment klarnaInstoreWelcomeFragment = new KlarnaInstoreWelcomeFragment();
        KlarnaInstoreWelcomePresenter klarnaInstoreWelcomePresenter = new KlarnaInstoreWelcomePresenter(
                klarnaInstoreWelcomeFragment,
                customerSession,
                ProductTracker.getInstance());
        klarnaInstoreWelcomeFragment.setUpdateListener(this);

        fm.beginTransaction()
                .replace(getContainerId(), klarnaInstoreWelcomeFragment)
                .addToBackStack(null)
                .commit();

        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    /**
     * Opens the message list and routes its events to the activity. Each activity call is made
     * only when the host is a MainActivity, so any other host gets no notifications.
     */
    private void showMessageCenter() {
        final FragmentManager fm = getChildFragmentManager();
        final CustomMessageListFragment sdkMessageListService = new CustomMessageListFragment();
        sdkMessageListService.setListener(new MessageListListener() {
            @Override
            public void onFragmentDestroyed() {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onMessageListDestroyed();
                }
            }

            @Override
            public void onSelectionChanged(boolean isEmpty) {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onMessageSelectionChanged(isEmpty);
                }
            }

            // A selected message replaces the list in the same container with a back-stack entry,
            // so Back returns to the list.
            @Override
            public void showMessageDetail(Fragment fragment) {
                fm.beginTransaction()
                        .replace(getContainerId(), fragment)
                        .addToBackStack(null)
                        .commit();

                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
            }

            @Override
            public void onDetailShown() {
                FragmentActivity activity = getActivity();

                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onMessageDetailShown();
                }
            }
        });

        // The list is tagged with CustomMessageListFragment's class name, which is the tag
        // isMessageCenterShown looks for.
        fm.beginTransaction()
                .replace(getContainerId(), sdkMessageListService, CustomMessageListFragment.class.getName())
                .addToBackStack(null)
                .commit();

        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
        // The activity is handed the list fragment through setMessageList only when it is a
        // MainActivity.
        FragmentActivity activity = getActivity();

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setMessageList(sdkMessageListService);
        }
    }

    /**
     * Tagged "StoredCards" and pushed on the back stack like the other sub-screens.
     */
    private void showStoredCards(String customerId) {
        FragmentManager fm = getChildFragmentManager();

        StoredCardsFragment storedCardsFragment = StoredCardsFragment.newInstance(customerId);
        StoredCardsPresenter storedCardsPresenter = new StoredCardsPresenter(
                storedCardsFragment,
                customerSession);
        storedCardsFragment.setUpdateListener(this);

        fm.beginTransaction()
                .replace(getContainerId(), storedCardsFragment, "StoredCards")
                .addToBackStack(null)
                .commit();

        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    /**
     * Any account selection returns to the account summary.
     */
    @Override
    public void onAccountSelected(String accountId) {
        showMessage(accountId);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            if (loadingProgress.getVisibility() != View.VISIBLE) {
                loadingProgress.setVisibility(View.VISIBLE);
                bringLoadingToFront();
            }
        } else {
            loadingProgress.setVisibility(View.GONE);
            loadingProgress.invalidate();
        }
    }

    @Override
    public void setLoginScreen() {

        if (isAdded()) {
            setLoading(false);
            CustomerLoginFragment loginFragment = CustomerLoginFragment.newInstance("loginScreenMyAccount", false);
            loginFragment.setUpdateListener(this);
            loginFragment.setLoginListener(this);
            // The presenter gets the session field plus the cart and payment fields assigned in
            // onCreateView, so this must run after the view exists.
            new CustomerLoginPresenter(loginFragment,
                    customerSession,
                    sessionStore,
                    loginConfig,
                    ServiceFactory.createPaymentProvider(),
                    ServiceFactory.createStorage(requireContext()),
                    FasciaConfig2.getInstance());
            getChildFragmentManager().beginTransaction()
                    .replace(getContainerId(), loginFragment)
                    .commit();

            // The bar switches to DEFAULT only while a host is set and this holder is visible, so
            // a call made in the background leaves the host's bar alone.
            if (hostListener != null && isVisible()) {
                hostListener.setActionBarType(MainActivity.ActionBarType.DEFAULT);
            }
        }
    }


    @Override
    public boolean canNavigateBack() {
        Fragment currentFragment = getChildFragmentManager()
                .findFragmentById(getContainerId());

        if (currentFragment instanceof ActionBarProperties) {
            return ((ActionBarProperties) currentFragment).canNavigateBack();
        }

        return true;
    }

    @Override
    public void setRefreshEnabled(boolean isEnabled) {

    }

    @Override
    public void onEmailChanged(String email, String customerId) {
        showMessage(customerId);
    }

    @Override
    public void onPhoneNbrChanged(String phone, String customerId) {
        showMessage(customerId);
    }

    /** The account changed elsewhere: the summary again when signed in, else the sign-in screen. */
    @Override
    public void onAccountRefresh() {
        if (customerSession.hasValidSession(getContext())) {
            showMessage(customerSession.getCustomerId(getContext()));
        } else {
            setLoginScreen();
        }
    }

    @Override
    public void onPasswordChanged(String email, String password) {
    }

    @Override
    public void onCardsUpdated(boolean cardsUpdated, String fragTag, String storeId, boolean nChecked,
                               boolean isDefault, String cardToken, String brand, String last4Digits) {

    }

    @Override
    boolean isMessageCenterShown() {
        return this.isAdded() && getChildFragmentManager().findFragmentByTag(CustomMessageListFragment.class.getName()) != null;
    }

    @Override
    public void onPaymentUpdated(String paymentUrl) {
        KlarnaInstorePaymentFragment klarnaInstorePaymentFragment = new KlarnaInstorePaymentFragment();
        Bundle arguments = new Bundle();
        arguments.putString("KEY_PAYMENT_URL", paymentUrl);
        klarnaInstorePaymentFragment.setArguments(arguments);
        klarnaInstorePaymentFragment.setUpdateListener(this);
        KlarnaInstorePaymentPresenter klarnaInstorePaymentPresenter = new KlarnaInstorePaymentPresenter(klarnaInstorePaymentFragment,
                ProductTracker.getInstance(),
                ServiceFactory.createSessionProvider());
        getChildFragmentManager().beginTransaction().replace(R.id.my_account_fragment_container, klarnaInstorePaymentFragment).addToBackStack(null).commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    @Override
    public void onDetailsUpdated(String inAppToken, String sessionId) {
        KlarnaInstoreSignUpFragment klarnaInstoreSignUpFragment = new KlarnaInstoreSignUpFragment();
        KlarnaInstoreSignUpPresenter klarnaInstoreSignUpPresenter = new KlarnaInstoreSignUpPresenter(klarnaInstoreSignUpFragment,
                customerSession,
                ProductTracker.getInstance());
        Bundle arguments = new Bundle();
        arguments.putString("KEY_CLIENT_TOKEN", inAppToken);
        arguments.putString("KEY_SESSION_ID", sessionId);
        klarnaInstoreSignUpFragment.setArguments(arguments);
        klarnaInstoreSignUpFragment.setCallBackListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.my_account_fragment_container, klarnaInstoreSignUpFragment).addToBackStack(null).commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    @Override
    public void showScreen(String screen, String customerId) {
        // Routes a screen key to the matching child screen
        if (screen.equalsIgnoreCase("AddressBook")) {
            showAddressBook(customerId);
        } else if (screen.equalsIgnoreCase("AddressEdit")) {
            showAddressEdit(customerId);
        } else if (screen.equalsIgnoreCase("CustomerDetails")) {
            showCustomerDetails(customerId);
        } else if (screen.equalsIgnoreCase("StoredCards")) {
            showStoredCards(customerId);
        } else if (screen.equalsIgnoreCase("AddressLookUp")) {
            showAddressLookup();
        } else if (screen.equalsIgnoreCase("klarnaInstoreWelcome")) {
            showKlarnaWelcome();
        } else if (screen.equalsIgnoreCase(CustomerAccountFragment.class.getName())) {
            showMessage(customerId);
        } else if (screen.equalsIgnoreCase("CreateAccount")) {
            showCreateAccount();
        } else if (screen.equalsIgnoreCase("MessageCenter")) {
            showMessageCenter();
        }
    }

    @Override
    public void onProfileSaved(String email, String phone) {

    }

    @Override
    public void showAccountError(String error, String customerId) {
        switch (error) {
            case "AddressEditBasket":
                AddressEditFragment addressEditFragment = new AddressEditFragment();
                Bundle bundle = new Bundle();
                bundle.putString("customerId", customerId);
                addressEditFragment.setArguments(bundle);
                AddressEditPresenter addressEditPresenter = new AddressEditPresenter(
                        addressEditFragment,
                        customerSession,
                        addressManager,
                        addressStore,
                        ServiceFactory.createAuthProvider());
                addressEditFragment.setUpdateListener(this);
                getChildFragmentManager().beginTransaction()
                        .replace(getContainerId(), addressEditFragment)
                        .addToBackStack(null)
                        .commit();
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
                break;
            // The country picker is opened through its own show call on a new child transaction,
            // with launchedFromBasket set beforehand.
            case "CountrySelector":
                CountrySelectorFragment countrySelectorFragment = new CountrySelectorFragment();
                countrySelectorFragment.launchedFromBasket = true;
                countrySelectorFragment.show(getChildFragmentManager().beginTransaction(), "CountrySelectorFragment");
                break;
        }
    }

    @Override
    public void setPhoneVisible(boolean isVisible) {

    }

    @Override
    public void setEmailVisible(boolean isPasswordVisible) {

    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager()
                    .findFragmentById(getContainerId());

            if (currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getActionBarType();
            }
        }

        return null;
    }


    @Override
    public String getTitle() {
        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager()
                    .findFragmentById(getContainerId());

            if (currentFragment instanceof ActionBarProperties) {
                return ((ActionBarProperties) currentFragment).getTitle();
            }
        }

        return null;
    }

    @Override
    public void onUpdateCancelled() {
        KlarnaInstoreSetupCompleteFragment klarnaSetupCompleteFragment = new KlarnaInstoreSetupCompleteFragment();
        klarnaSetupCompleteFragment.setCallBackListener(this);
        getChildFragmentManager().beginTransaction().replace(getContainerId(), klarnaSetupCompleteFragment).addToBackStack(null).commit();
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }

    @Override
    public int getContainerId() {
        return R.id.my_account_fragment_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_fragment_container;
    }

    @Override
    public int getContainerVisibility() {
        return View.VISIBLE;
    }

    @Override
    public void showMessage(String customerId) {

        if (isAdded()) {
            CustomerAccountFragment customerAccountFragment = CustomerAccountFragment.newInstance(customerSession.getCustomerId(getContext()));
            customerAccountFragment.setRetainInstance(true);
            customerAccountFragment.setUpdateListener(this);
            customerAccountFragment.setKlarnaUpdateListener(this);

            if (getChildFragmentManager() != null) {
                // popBackStack is queued before the replace below, so every earlier sub-screen is
                // popped first and none remains behind the summary. The replace itself adds no
                // back-stack entry.
                getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getChildFragmentManager().beginTransaction()
                        .replace(getContainerId(), customerAccountFragment)
                        .commit();
            }

            // Built after the transaction is queued. The two storage arguments are separate
            // createStorage instances.
            new CustomerAccountPresenter(customerAccountFragment,
                    customerSession,
                    wishListManager,
                    cardRepository,
                    sessionStore,
                    ServiceFactory.createStorage(requireContext()),
                    ServiceFactory.createStorage(requireContext()),
                    ConfigHolder.INSTANCE,
                    FeatureFlags.getInstance(),
                    TokenStore.getInstance(),
                    getResources().getBoolean(R.bool.show_expiry_on_loyalty_banner),
                    FasciaConfig2.getInstance());

            // The bar switches to LOGOUT only when a host is set and this holder is visible.
            if (hostListener != null && isVisible()) {
                hostListener.setActionBarType(MainActivity.ActionBarType.LOGOUT);
            }
        }
    }

    @Override
    public void setHostListener(HostListener listener) {
        hostListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            hostListener = (HostListener) context;
        } catch (RuntimeException e) {
            AppUtils.recordException(e, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        customerSession = ServiceFactory.createSessionProvider();
        sessionStore = ServiceFactory.createClient();
        loginConfig = ServiceFactory.createTrackingProvider();
        wishListManager = SearchRepository
                .getInstance(requireContext(), WishListCache.getInstance(),
                        WishListRemote.getInstance(getActivity()),
                        getResources().getString(R.string.wish_list_on_device_name));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (((MainActivity) getActivity()).getCurrentFragment() instanceof AccountFragmentHolder) {
            refreshHostState();
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());
            // This check uses a fresh session provider instead of the customerSession field.
            SessionManager accountProvider = ServiceFactory.createSessionProvider();

            if (currentFragment instanceof CustomerLoginFragment
                    && accountProvider.hasValidSession(getContext())) {
                showMessage(accountProvider.getCustomerId(requireContext()));
            }

            refreshActionBar();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingProgress = view.findViewById(R.id.loading_screen);

        if (getChildFragmentManager().findFragmentById(getContainerId()) == null) {
            if (customerSession.hasValidSession(getContext())) {
                showMessage(customerSession.getCustomerId(requireContext()));
            } else {
                setLoginScreen();
            }
        }
    }

    @Override
    public void onHostResume() {
        super.onHostResume();

        if (isAdded()) {
            Fragment currentFragment = getChildFragmentManager().findFragmentById(getContainerId());

            if ((currentFragment instanceof AddressEditFragment) || (currentFragment instanceof AddressesFragment)) {
                currentFragment.onResume();
            }

            boolean isLogin = currentFragment instanceof CustomerLoginFragment;

            if (isLogin && customerSession.hasValidSession(getContext())) {
                showMessage(customerSession.getCustomerId(requireContext()));
            }

            if (currentFragment instanceof com.urbanairship.messagecenter.MessageFragment) {
                hostListener.setTitle(CustomMessageListFragment.getSelectedTitle());
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY);
            } else if (!isLogin) {
                refreshActionBar();
            }
        }
    }

    /**
     * Acts only while the holder is visible. It pushes the child's type and title, either of which
     * may be null, to the host listener.
     */
    public void refreshActionBar() {
        if (isVisible()) {
            hostListener.setActionBarType(getActionBarType());
            hostListener.setTitle(getTitle());
        }
    }
}
