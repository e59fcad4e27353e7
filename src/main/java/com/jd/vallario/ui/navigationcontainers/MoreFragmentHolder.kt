/*
 * Hosts the "more" tab as a stack of child fragments inside one container and switches between the
 * menu, login, account, address, stored-card, in-store payment and message screens. Child
 * fragments call back through the listener interfaces this class implements. Those callbacks route
 * to private show methods. Each show method builds a fragment, wires its presenter, replaces the
 * container content on a new back-stack entry and tells the host which action bar to use. The
 * session manager decides whether the user sees the login screen or the account screen. The
 * repositories are set in onCreateView and the loading view in onViewCreated, so navigation
 * callbacks rely on both having run; the action-bar queries defer to whichever fragment fills the
 * container.
 */
package com.jd.vallario.ui.navigationcontainers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.address.AddressRemoteDataSource
import app.address.AddressRepository2
import app.config3.AppConfigRepository2
import app.cart.CartManager
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.ui.account.addressedit.AddressEditCallback
import com.jd.vallario.ui.account.addressedit.AddressEditFragment
import com.jd.vallario.ui.account.addressedit.AddressEditPresenter
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorFragment
import com.jd.vallario.ui.account.addressedit.AddressLookupSelectorPresenter
import com.jd.vallario.ui.account.addressmanager.AddressManagerPresenter
import com.jd.vallario.ui.account.addressmanager.AddressesFragment
import com.jd.vallario.ui.account.countryselector.CountrySelectorFragment
import com.jd.vallario.ui.account.createaccount.CreateAccountFragment
import com.jd.vallario.ui.account.createaccount.CreateAccountPresenter
import com.jd.vallario.ui.account.customer.CustomerAccountFragment
import com.jd.vallario.ui.account.customer.CustomerAccountPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstorePaymentPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSetupCompleteFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreSignUpPresenter
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreUpdateListener
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomeFragment
import com.jd.vallario.ui.account.customer.klarnainstore.KlarnaInstoreWelcomePresenter
import com.jd.vallario.ui.account.details.CustomerDetailsFragment
import com.jd.vallario.ui.account.details.CustomerDetailsPresenter
import com.jd.vallario.ui.account.login.CustomerLoginFragment
import com.jd.vallario.ui.account.login.CustomerLoginPresenter
import com.jd.vallario.ui.account.storedCards.StoredCardsFragment
import com.jd.vallario.ui.account.storedCards.StoredCardsPresenter
import com.jd.vallario.ui.customviews.LoadingProgressView
import com.jd.vallario.ui.messages.CustomMessageListFragment
import com.jd.vallario.ui.messages.MessageListListener
import com.jd.vallario.ui.moremenu.MoreMenuFragment
import com.jd.vallario.ui.moremenu.MoreMenuItemsListener
import com.jd.vallario.ui.moremenu.MoreMenuPresenter
import com.scotts.menswear.R
import com.urbanairship.messagecenter.MessageListFragment
import app.config2.ConfigManager
import app.customer.SessionManager
import homeloader.HomeFetcher
import host.HostListener
import loader.HomeLoaderFactory
import app.logging.ErrorLogger
import app.mesh.FasciaConfig2
import app.mesh.FeatureFlags
import app.data.model.CustomerAddress
import cart.payment.PaymentManager
import app.logging.AppNetworkStatus
import app.logging.ServiceFactory
import app.tracking2.ProductTracker
import app.customer.TokenStore
import app.nav.NavCache
import app.nav.NavRemoteSource
import biometric.ConfigHolder
import country.CountryService
import settings.ContentManager
import app.search2.SearchRepository
import app.search2.WishListCache
import app.search2.WishListRemote

/**
 * Acts as the shared listener for login, account, in-store payment and menu callbacks, so every
 * child screen navigates through this holder's child FragmentManager rather than the activity's.
 */
class MoreFragmentHolder : BaseHomeFragment(), CustomerLoginFragment.LoginFragmentInteractionListener,
    KlarnaInstoreUpdateListener, AccountFragmentUpdateListener, MoreMenuItemsListener {

    /**
     * Assigned in onViewCreated; calling setLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingProgress: LoadingProgressView
    private var rootView: View? = null
    /**
     * Set in onCreateView together with the cart and payments fields, so any callback that reads
     * it before the view exists fails on the lateinit access.
     */
    private lateinit var customerRepository: SessionManager
    private lateinit var cartRepository: CartManager
    private lateinit var paymentsRepository: PaymentManager
    /**
     * Nullable because it is only built in onCreateView; it is passed as-is to the account
     * presenter in showMessage.
     */
    private var wishList: SearchRepository? = null
    /**
     * Tags for the two dialog-style fragments, so their show calls register each one under a fixed
     * name in the child FragmentManager.
     */
    private val addressLookupTag = "AddressLookupSelectorFragment"
    private val countrySelectorTag = "CountrySelectorFragment"
    private val unlimitedBannerTag = "jdx-unlimited-banner"
    /**
     * Built once at construction and shared by the address lookup and address edit presenters;
     * appConfig below only feeds CountryService.create for the address edit screens.
     */
    private val addressRepository = AddressRepository2.getInstance(AddressRemoteDataSource.getInstance())
    private val appConfig = ServiceFactory.createPaymentProvider()
    private val dataProvider = ServiceFactory.createAuthProvider()
    private val basketRepository = ConfigManager.getInstance(AppConfigRepository2.getInstance())

    /**
     * Opens the address lookup selector as a dialog through show(transaction, tag), so it appears
     * over the current child screen instead of replacing the container.
     */
    private fun loadAddressLookupSelectorFrag() {
        val addressLookupSelectorFragment = AddressLookupSelectorFragment()

        val bundle = Bundle()
        // Flags the selector to look up by postcode; the key is read by the selector fragment, not
        // here.
        bundle.putBoolean("currentLookingUpAddressPostcode", true)
        addressLookupSelectorFragment.arguments = bundle

        // After an address is picked, an open address edit screen is refreshed by calling its
        // onResume; if findInstance returns null, nothing happens.
        addressLookupSelectorFragment.setCallback(object : AddressEditCallback {
            override fun onAddressAction(address: CustomerAddress) {
                AddressEditFragment.findInstance()?.onResume()
            }
        })
        val presenter = AddressLookupSelectorPresenter(
            addressLookupSelectorFragment,
            addressRepository
        )
        // The presenter is built with the fragment as its view; this holder keeps no reference to
        // it beyond this local.
        addressLookupSelectorFragment.show(childFragmentManager.beginTransaction(), addressLookupTag)
    }

    /**
     * Pushes the address book for the given customer; like the other show methods, it adds a
     * back-stack entry so back returns to the previous child screen.
     */
    private fun showAddressBook(customerId: String?) {
        val addressesFragment = AddressesFragment.newInstance(customerId)
        val appNetworkStatus = AppNetworkStatus(activity)
        AddressManagerPresenter(appNetworkStatus, addressesFragment, customerRepository)
        addressesFragment.setUpdateListener(this)
        // The "AddressBook" tag lets the child FragmentManager find this screen by name later.
        childFragmentManager.beginTransaction().replace(containerId, addressesFragment, "AddressBook")
            .addToBackStack(null).commit()
        // Every pushed screen sets the action bar type itself, because the container swap alone
        // does not update the host toolbar.
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)
    }

    /**
     * Wires the create-account presenter with fresh session, address, payment, cart and content
     * dependencies; the content manager is scoped to the current store id.
     */
    private fun showCreateAccount() {
        val createAccountFragment = CreateAccountFragment()
        CreateAccountPresenter(
            createAccountFragment,
            customerRepository,
            AddressRepository2.getInstance(AddressRemoteDataSource.getInstance()),
            ServiceFactory.createPaymentProvider(),
            cartRepository,
            ContentManager(NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().storeId)), AppNetworkStatus(context)),
            dataProvider
        )
        // The store country code is handed to the fragment under "DEFAULT_LOCALE" as its starting
        // locale.
        val bundle = Bundle()
        bundle.putString("DEFAULT_LOCALE", FasciaConfig2.getInstance().storeCountryCode)
        createAccountFragment.arguments = bundle
        // retainInstance keeps this fragment instance across configuration changes, so form state
        // held in it is not rebuilt.
        createAccountFragment.retainInstance = true
        createAccountFragment.setUpdateListener(this)
        childFragmentManager.beginTransaction().replace(containerId, createAccountFragment)
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)

    }

    /**
     * Shows the customer details screen, the only push here that asks for the MYACCOUNTDETAILS
     * action bar instead of EMPTY.
     */
    private fun showCustomerDetails(customerId: String?) {
        val customerDetailsFragment = CustomerDetailsFragment.newInstance(customerId)
        val appNetworkStatus = AppNetworkStatus(context)
        CustomerDetailsPresenter(appNetworkStatus, customerDetailsFragment, customerRepository)
        customerDetailsFragment.setUpdateListener(this)
        childFragmentManager.beginTransaction().replace(containerId, customerDetailsFragment, "CustomerDetails")
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.MYACCOUNTDETAILS)
    }

    /**
     * Opens the address editor with the customer id in its arguments under "customerId";
     * showAccountError builds the same screen for its "AddressEditBasket" case.
     */
    private fun showAddressEdit(customerId: String?) {
        val addressEditFragment = AddressEditFragment()

        val bundle = Bundle()
        bundle.putString("customerId", customerId)
        addressEditFragment.arguments = bundle

        val presenter = AddressEditPresenter(
            addressEditFragment, customerRepository, addressRepository, CountryService.create(appConfig), dataProvider
        )
        addressEditFragment.setUpdateListener(this)
        childFragmentManager.beginTransaction().replace(containerId, addressEditFragment)
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)

    }

    /**
     * Pushes the in-store payment welcome screen, whose presenter receives the session manager and
     * the shared product tracker.
     */
    private fun showKlarnaWelcome() {
        val fragment = KlarnaInstoreWelcomeFragment()
        val productProvider = ProductTracker.getInstance()
        val presenter = KlarnaInstoreWelcomePresenter(fragment, customerRepository, productProvider)
        fragment.setUpdateListener(this)
        childFragmentManager.beginTransaction().replace(containerId, fragment)
            .addToBackStack(null).commit()
        val actionBarType = MainActivity.ActionBarType.EMPTY
        hostListener.setActionBarType(actionBarType)
    }

    /**
     * Builds the message list and routes its callbacks: a selected message replaces the container
     * with the detail fragment on a new back-stack entry, and the other three callbacks forward to
     * MainActivity.
     */
    private fun showMessageCenter() {
        val messagesFragment = CustomMessageListFragment()

        // The anonymous listener captures this holder, so detail screens land in the same child
        // container as the list.
        messagesFragment.setListener(object : MessageListListener {
            override fun showMessageDetail(messageFragment: Fragment) {
                childFragmentManager.beginTransaction().replace(containerId, messageFragment)
                    .addToBackStack(null).commit()
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)

            }

            // Each activity call uses a safe cast, so when the host is not a MainActivity these
            // callbacks do nothing.
            override fun onFragmentDestroyed() {
                (activity as? MainActivity)?.restoreActionBar()
            }

            override fun onDetailShown() {
                (activity as? MainActivity)?.hideActionBarForDetail()
            }

            override fun onSelectionChanged(shouldShowLoading: Boolean) {
                (activity as? MainActivity)?.setMessageListLoading(shouldShowLoading)
            }
        })
        // The list itself is pushed first, then MainActivity is told about it, so back leaves the
        // message center and returns to the screen before it.
        childFragmentManager.beginTransaction().replace(containerId, messagesFragment)
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)
        // The when has one branch, so any other activity type skips showMessageDetail.
        val targetActivity = activity
        when (targetActivity) {
            is MainActivity -> targetActivity.showMessageDetail(messagesFragment)
        }
    }

    /**
     * Shows stored cards for the customer under the "StoredCards" tag, with an EMPTY action bar.
     */
    private fun showStoredCards(customerId: String?) {
        val storedCardsFragment = StoredCardsFragment.newInstance(customerId)
        StoredCardsPresenter(storedCardsFragment, customerRepository)
        storedCardsFragment.setUpdateListener(this)
        childFragmentManager.beginTransaction().replace(containerId, storedCardsFragment, "StoredCards")
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)

    }


    /**
     * Resets the tab to the login screen: it returns early when detached, hides the loader, then
     * clears the whole child back stack before pushing login. Example: with menu, account and
     * address book stacked, the pop removes every entry and the login screen sits directly above
     * the menu, which was added without a back-stack entry.
     */
    override fun onAccountRefresh() {
        if (!isAdded) return
        setLoading(false)
        val customerLoginFragment = CustomerLoginFragment.newInstance("loginScreenMyAccount", false)
        customerLoginFragment.setLoginListener(this)
        customerLoginFragment.setRegisterListener(this)
        val presenter = CustomerLoginPresenter(
            customerLoginFragment,
            customerRepository,
            cartRepository,
            paymentsRepository, ServiceFactory.createPaymentProvider(), ServiceFactory.createStorage(requireContext()),
            FasciaConfig2.getInstance()
        )

        // POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so a stale account screen
        // cannot remain beneath the login screen.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        childFragmentManager.beginTransaction()
            .replace(containerId, customerLoginFragment, CustomerLoginFragment::class.simpleName)
            .addToBackStack(null).commit()
        // The toolbar is only switched to DEFAULT while this tab is on screen, so a background
        // refresh leaves another tab's action bar alone.
        if (hostListener != null && isVisible) {
            hostListener.setActionBarType(MainActivity.ActionBarType.DEFAULT)
        }
    }

    override fun setRefreshEnabled(enabled: Boolean) {
    }

    override fun setEmailVisible(visible: Boolean) {

    }

    override fun setPhoneVisible(visible: Boolean) {

    }

    /**
     * Shows or hides the full-screen loader; true gives VISIBLE, false gives GONE, which takes no
     * layout space.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            loadingProgress.visibility = View.VISIBLE
        } else
            loadingProgress.visibility = View.GONE
    }

    /**
     * Rebuilds the account screen as the new root of the tab for the customer id read from the
     * session manager, wiring its presenter with the cart, wish list, storage, feature-flag and
     * token dependencies.
     */
    override fun showMessage(message: String?) {
        if (!isAdded) {
            return
        }
        // When detached, the early return above avoids reading the context and resources that this
        // line and requireContext need.
        val customerAccountFragment = CustomerAccountFragment.newInstance(customerRepository.getCustomerId(context))
        customerAccountFragment.retainInstance = true
        customerAccountFragment.setAccountListener(this)
        customerAccountFragment.setDetailsListener(this)

        // Two separate storage instances are created from the same context and passed in two
        // parameter slots.
        val presenter = CustomerAccountPresenter(customerAccountFragment, customerRepository, wishList,
                basketRepository, cartRepository, ServiceFactory.createStorage(requireContext()), ServiceFactory.createStorage(requireContext()),
            ConfigHolder.INSTANCE, FeatureFlags.getInstance(),
                TokenStore.getInstance(), resources.getBoolean(R.bool.show_expiry_on_loyalty_banner),
            FasciaConfig2.getInstance())
        childFragmentManager?.let {
            // clear the whole back stack so the account screen becomes the root
            it.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            it.beginTransaction()
                .replace(containerId, customerAccountFragment, CustomerAccountFragment::class.simpleName)
                .addToBackStack(null).commit()
        }
        // The LOGOUT action bar is only applied while this holder is visible.
        if (hostListener != null && isVisible)
            hostListener.setActionBarType(MainActivity.ActionBarType.LOGOUT)
    }

    override fun onProfileSaved(firstName: String?, lastName: String?) {

    }

    override fun onCustomerDetailsSaved(
        successful: Boolean,
        email: String?,
        gender: String?,
        receiveEmail: Boolean,
        receiveSms: Boolean,
        floorNo: String?,
        lastName: String?,
        firstName: String?
    ) {

    }

    /**
     * Email and phone changes both rebuild the account screen, so its data is reloaded from the
     * session manager.
     */
    override fun onEmailChanged(first: String?, second: String?) {
        showMessage(customerRepository.getCustomerId(context))
    }

    override fun onPhoneNbrChanged(first: String?, second: String?) {
        showMessage(customerRepository.getCustomerId(context))
    }

    /**
     * Routes the tab by session state: a valid session opens the account screen, otherwise the
     * login screen via onAccountRefresh.
     */
    override fun onItemSelected() {
        if (customerRepository.hasValidSession(context)) {
            showMessage(customerRepository.getCustomerId(requireContext()))
        } else {
            onAccountRefresh()
        }
    }

    /**
     * Pushes the in-store sign-up screen and passes the client token and session id as string
     * arguments; null values are stored as null entries in the Bundle.
     */
    override fun onDetailsUpdated(clientToken: String?, sessionId: String?) {
        val fragment = KlarnaInstoreSignUpFragment()
        val productProvider = ProductTracker.getInstance()
        val presenter = KlarnaInstoreSignUpPresenter(fragment, customerRepository, productProvider)
        // The argument keys must match the ones the sign-up fragment reads.
        val bundle = Bundle()
        bundle.putString("KEY_CLIENT_TOKEN", clientToken)
        bundle.putString("KEY_SESSION_ID", sessionId)
        fragment.arguments = bundle
        fragment.setCallBackListener(this)
        childFragmentManager.beginTransaction().replace(containerId, fragment)
            .addToBackStack(null).commit()
        hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)

    }

    override fun onDetailsUpdated2(okToKeep: String?, rejectedNonDepedent: String?) {

    }

    /**
     * Pushes the in-store payment screen for the given URL, wiring its presenter with the product
     * tracker and a new session provider.
     */
    override fun onPaymentUpdated(paymentUrl: String?) {
        val fragment = KlarnaInstorePaymentFragment()
        val bundle = Bundle()
        bundle.putString("KEY_PAYMENT_URL", paymentUrl)
        fragment.arguments = bundle
        fragment.setCallBackListener(this)
        val productTracker = ProductTracker.getInstance()
        val sessionProvider = ServiceFactory.createSessionProvider()
        KlarnaInstorePaymentPresenter(fragment, productTracker, sessionProvider)
        childFragmentManager.beginTransaction().replace(containerId, fragment)
            .addToBackStack(null).commit()
        val actionBarType = MainActivity.ActionBarType.EMPTY
        hostListener.setActionBarType(actionBarType)

    }

    /**
     * Shows the in-store setup-complete screen and sets this holder as its callback listener.
     */
    override fun onUpdateCancelled() {
        val fragment = KlarnaInstoreSetupCompleteFragment()
        fragment.setCallBackListener(this)
        childFragmentManager.beginTransaction().replace(containerId, fragment)
            .addToBackStack(null).commit()
        val actionBarType = MainActivity.ActionBarType.EMPTY
        hostListener.setActionBarType(actionBarType)
    }

    /**
     * The popBackStack call is enqueued rather than run at once; showMessage then clears what
     * remains of the stack and pushes a fresh account screen.
     */
    override fun onBackToAccount(customerId: String?) {
        //pops current fragment off back stack, then refreshes the My Account accounts list
        childFragmentManager.popBackStack()
        this.showMessage(customerId)
    }

    /**
     * Dispatches by reason string; reasons other than the two cases below fall through the when
     * and do nothing.
     */
    override fun showAccountError(
        reason: String?,
        emailToPreview: String?
    ) {
        // Matching is exact and case-sensitive, unlike onPasswordChanged. For "AddressEditBasket",
        // emailToPreview is stored under the "customerId" argument key.
        when (reason) {
            "AddressEditBasket" -> {
                val addressEditFragment = AddressEditFragment()
                val bundle = Bundle()
                bundle.putString("customerId", emailToPreview)
                addressEditFragment.arguments = bundle
                val presenter = AddressEditPresenter(
                    addressEditFragment, customerRepository, addressRepository, CountryService.create(appConfig), dataProvider
                )
                addressEditFragment.setUpdateListener(this)
                childFragmentManager.beginTransaction().replace(containerId, addressEditFragment)
                    .addToBackStack(null).commit()
                val actionBarType = MainActivity.ActionBarType.EMPTY
                hostListener.setActionBarType(actionBarType)
            }
            "CountrySelector" -> {
                // The country picker is shown as a dialog under countrySelectorTag, so the
                // container content and the back stack stay as they are.
                val countrySelectorFragment = CountrySelectorFragment()
                countrySelectorFragment.isCountryPicker = true
                countrySelectorFragment.show(childFragmentManager.beginTransaction(), countrySelectorTag)
            }
        }
    }

    /**
     * Routes a child screen's action string to a screen, comparing case-insensitively. Example:
     * "addressbook" matches "AddressBook" and opens showAddressBook(customerId), and the full
     * class name of CustomerAccountFragment rebuilds the account screen. An unknown action matches
     * no branch and does nothing.
     */
    override fun onPasswordChanged(action: String, customerId: String?) {
        if (action.equals("AddressBook", ignoreCase = true)) {
            showAddressBook(customerId)
        } else if (action.equals("AddressEdit", ignoreCase = true)) {
            showAddressEdit(customerId)
        } else if (action.equals("CustomerDetails", ignoreCase = true)) {
            showCustomerDetails(customerId)
        } else if (action.equals("StoredCards", ignoreCase = true)) {
            showStoredCards(customerId)
        } else if (action.equals("AddressLookUp", ignoreCase = true)) {
            loadAddressLookupSelectorFrag()
        } else if (action.equals("klarnaInstoreWelcome", ignoreCase = true)) {
            showKlarnaWelcome()
        } else if (action.equals(CustomerAccountFragment::class.java.name, ignoreCase = true)) {
            showMessage(customerId)
        } else if (action.equals("CreateAccount", ignoreCase = true)) {
            showCreateAccount()
        } else if (action.equals("MessageCenter", ignoreCase = true)) {
            showMessageCenter()
        }
    }

    override fun getContainerId(): Int {
        return R.id.more_menu_fragment_container
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_more_container
    }

    override fun isCustomToolbar(): Boolean {
        return false
    }

    /**
     * Takes the title from the fragment currently in the container when it implements
     * ActionBarProperties; it returns null when the holder is detached or the child does not
     * implement it.
     */
    override fun getTitle(): String? {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(containerId)
            if (fragment is ActionBarProperties) {
                return fragment.title
            }
        }
        return null
    }

    /**
     * Unlike getTitle, this also requires the holder to be visible, so a hidden tab reports null
     * and does not dictate the action bar type.
     */
    override fun getActionBarType(): MainActivity.ActionBarType? {
        if (isAdded && this.isVisible) {
            val fragment = childFragmentManager.findFragmentById(containerId)
            if (fragment is ActionBarProperties) {
                return fragment.actionBarType
            }
        }
        return null
    }

    /**
     * Falls back to GONE, so the toolbar stays hidden unless the current child explicitly asks for
     * a visibility.
     */
    override fun getActionBarVisibility(): Int {
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(containerId)
            if (fragment is ActionBarProperties) {
                return fragment.actionBarVisibility
            }
        }
        return View.GONE
    }

    // defers to the visible child fragment, enabled by default
    override fun isActionBarEnabled(): Boolean {
        val fragment = childFragmentManager.findFragmentById(containerId)
        return if (fragment is ActionBarProperties) fragment.isActionBarEnabled() else true
    }

    /**
     * Lets the host replace the listener that onAttach set from the context.
     */
    override fun setHostListener(listener: HostListener?) {
        hostListener = listener
    }

    /**
     * Adopts the attaching activity as the host listener; if the context is not a HostListener,
     * the cast throws a ClassCastException, which is a RuntimeException, so it is logged and
     * hostListener is left unchanged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            hostListener = context as HostListener
        } catch (e: RuntimeException) {
            ErrorLogger.log(e, true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the layout from getLayoutResId; the repositories are created
        // after it, before any child screen is shown.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // These factory calls run on every view creation, so the holder gets new session, cart and
        // payment instances each time its view is rebuilt.
        customerRepository = ServiceFactory.createSessionProvider()
        cartRepository = ServiceFactory.createClient()
        paymentsRepository = ServiceFactory.createTrackingProvider()
        wishList = SearchRepository.getInstance(
            requireContext(),
            WishListCache.getInstance(),
            WishListRemote.getInstance(activity),
            resources.getString(R.string.wish_list_on_device_name)
        )
        // After recreation, the child FragmentManager restores its fragments itself, so the menu
        // is only added when the container is empty, which avoids stacking a second copy.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            showMoreMenu()
        }
        return rootView
    }

    /**
     * On resume, if this tab is the activity's current fragment and the login screen is showing,
     * it re-runs onItemSelected, so a session that became valid meanwhile switches the tab to the
     * account screen. requireActivity is cast to MainActivity without a check.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            val activity = requireActivity() as MainActivity
            // Both conditions must hold; any other visible child screen is left untouched on
            // resume.
            if (activity.currentFragment is MoreFragmentHolder &&
                (childFragmentManager.findFragmentById(containerId) is CustomerLoginFragment
                        )
            ) {
                this.onItemSelected()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the loading_screen view in the layout is a LoadingProgressView; a
        // different type would throw here.
        loadingProgress = view.findViewById<View>(R.id.loading_screen) as LoadingProgressView
    }

    /**
     * Pushes the current child's action bar settings to the host after the base refresh.
     */
    override fun refreshActionBar() {
        super.refreshActionBar()
        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(containerId)
            // The message list is checked first, so it always gets a hidden EMPTY bar with the
            // selected title, even if it also implements ActionBarProperties.
            if (fragment is MessageListFragment) {
                hostListener.setTitle(CustomMessageListFragment.getSelectedTitle())
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)
                hostListener.setActionBarVisibility(View.GONE)
            } else if (fragment is ActionBarProperties) {
                hostListener.setActionBarType(fragment.actionBarType)
                hostListener.setTitle(fragment.title)
                hostListener.setActionBarVisibility(fragment.actionBarVisibility)
            }
        }
    }

    /**
     * Returns 0, so this holder supplies no toolbar menu of its own.
     */
    override fun getToolbarMenuId(): Int {
        return 0
    }

    /**
     * Installs the menu as the bottom screen, with this holder as both its items listener and its
     * menu listener.
     */
    fun showMoreMenu() {
        // Create the first fragment and add
        val moreMenuFragment = MoreMenuFragment()
        val loaderFactory = HomeLoaderFactory.create(HomeFetcher.instance)
        moreMenuFragment.setItemsListener(this)
        moreMenuFragment.setMenuListener(this)

        MoreMenuPresenter(moreMenuFragment, loaderFactory, FeatureFlags.getInstance())
        // Uses add without addToBackStack, so the menu is never popped: clearing the stack
        // inclusively in showMessage or onAccountRefresh leaves it in the container beneath the
        // pushed screen.
        childFragmentManager.beginTransaction().add(containerId, moreMenuFragment).commit()
    }

}
