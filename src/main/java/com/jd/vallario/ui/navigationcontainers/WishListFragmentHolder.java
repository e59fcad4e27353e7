/*
 * A tab container fragment for the wish list screens. It starts with a wish list home fragment and
 * pushes detail and login screens over it on the back stack. As the children's FragmentCallback it
 * reacts to their requests. showMessage opens a wish list by id, and showEmptyState pushes a login
 * screen. setRefreshing pops the top screen and refreshes the home list. showItemsDialog opens a
 * size dialog whose selection removes an item through the detail presenter. Session, cart and
 * payment services are created in onCreateView, so the login and message paths need the view to
 * exist. refreshMessages pops the login screen once a valid session exists.
 */
package com.jd.vallario.ui.navigationcontainers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.login.CustomerLoginFragment;
import com.jd.vallario.ui.account.login.CustomerLoginPresenter;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialog;
import com.jd.vallario.ui.productdetail.materialsizedialog.MaterialSizeDialogBuilder;
import com.jd.vallario.ui.wishlist.FragmentCallback;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListFragment;
import com.jd.vallario.ui.wishlist.wishlistdetail.WishListPresenter;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomeFragment;
import com.jd.vallario.ui.wishlist.wishlisthome.WishListHomePresenter;
import com.scotts.menswear.R;

import app.logging.ServiceFactory;

import app.mesh.FasciaConfig2;

import app.cart.CartManager;

import cart.payment.PaymentManager;

import app.product.model.Product2;

import app.customer.SessionManager;

import catalog.product.ProductRepository2;

import host.HostListener;

import app.util2.AppUtils;

import search.SearchController;
import search.SearchState;

import app.search2.WishListCache;
import app.search2.WishListRemote;
import app.search2.SearchRepository;

public class WishListFragmentHolder extends BaseHomeFragment
		implements
		FragmentCallback,
		CustomerLoginFragment.LoginFragmentInteractionListener {

	/**
	 * Set by showWishListHome on each view creation; setRefreshing calls refresh on it, so that
	 * callback needs the view to have been created.
	 */
	private WishListHomeFragment wishListHomeFragment;
	/**
	 * Assigned only in showMessage; the size dialog's listener calls removeItem on it, so a
	 * selection relies on a detail screen having been opened through showMessage first.
	 */
	private WishListPresenter wishListPresenter;
	/**
	 * Non-null while a size dialog is open, which makes showItemsDialog ignore further calls until
	 * clearSizeDialog resets it.
	 */
	private MaterialSizeDialog sizeDialog;
	private String customerId = FasciaConfig2.getInstance().getStoreCountryCode();
	/**
	 * session, repository and settings are created in onCreateView and handed to the login
	 * presenter in showEmptyState; refreshMessages also reads session.
	 */
	private SessionManager session;
	private CartManager repository;
	private PaymentManager settings;

	@Override
	public int getContainerId() {
		return R.id.container;
	}

	@Override
	public void setCallback(HostListener callback) {
		hostListener = callback;
	}

	@Override
	public MainActivity.ActionBarType getActionBarType() {
		// Unlike the other two holders, type and mode here are fixed and do not depend on the
		// child in the container.
		return MainActivity.ActionBarType.DEFAULT;
	}

	@Override
	public int getActionBarMode() {
		return 8;
	}

	@Override
	public String getTitle() {
		if (isAdded()) {
			// getString needs an attached context, so a detached holder returns null.
			return getString(R.string.menu_wishlist);
		}
		return null;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// A failed cast is recorded instead of thrown, leaving hostListener as setCallback
			// left it.
			hostListener = (HostListener) context;
		} catch (RuntimeException e) {
			AppUtils.recordException2(e, true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created here rather than in the constructor, so they are available only once the view
		// has been requested.
		this.session = ServiceFactory.createSessionProvider();
		this.repository = ServiceFactory.createClient();
		this.settings = ServiceFactory.createTrackingProvider();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The instanceof check lets a host other than MainActivity skip the visibility test
		// without a failed cast.
		if (getActivity() instanceof MainActivity) {
			final Fragment currentRootVisible = ((MainActivity) getActivity()).getCurrentRootFragment();
			if (currentRootVisible instanceof WishListFragmentHolder) {
				onShown();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// showWishListHome uses replace, so every view creation puts a fresh home fragment in the
		// container.
		showWishListHome();
	}

	@Override
	public void refreshMessages() {
		super.refreshMessages();
		if (isAdded()) {
			final Fragment fragment = getChildFragmentManager().findFragmentById(getContainerId());
			// A login screen on top is popped once the session becomes valid, revealing the screen
			// beneath it.
			if (fragment instanceof CustomerLoginFragment && session.hasValidSession(getContext())) {
				getChildFragmentManager().popBackStack();
			} else {
				if (fragment != null) {
					// Any other child has its onResume called directly to rerun its resume logic.
					fragment.onResume();
				}
			}
		}
	}

	public void onFragmentPopped(String tag) {
		// The tag is ignored; the most recent back-stack entry is popped, whichever screen it
		// holds.
		getChildFragmentManager().popBackStack();
	}

	public void onProductUpdated(
			boolean successful, String productId, String productCode,
			boolean requestWishListRefresh, boolean requestFullRefresh, String colourVariant,
			String selectedSize, String productPrice) {
		// Do nothing
	}

	@Override
	public void setRefreshing(boolean isRefreshing) {
		// Pops the top back-stack entry (a detail or login screen, the only ones pushed here)
		// before passing the flag to the home list's refresh.
		getChildFragmentManager().popBackStack();
		wishListHomeFragment.refresh(isRefreshing);
	}

	@Override
	public void setSelected(Boolean enabled) {
	}

	@Override
	public void showMessage(String wishListId) {
		WishListFragment wishListFragment = new WishListFragment();
		Bundle args = new Bundle();
		args.putString("wishListId", wishListId);
		wishListFragment.setArguments(args);
		// The wish list id travels in the arguments under "wishListId", and the fragment is kept
		// across configuration changes.
		wishListFragment.setRetainInstance(true);

		// Without an activity nothing is shown and wishListPresenter keeps its previous value.
		if (getActivity() != null) {
			wishListPresenter = new WishListPresenter(
					wishListFragment,
					SearchRepository.getInstance(
							requireContext(),
							WishListCache.getInstance(),
							WishListRemote.getInstance(getActivity().getApplicationContext()),
							getResources().getString(R.string.wish_list_on_device_name)
					),
					SearchController.getInstance(
							ProductRepository2.getInstance(getActivity().getApplicationContext(),
									ServiceFactory.createSessionProvider().hasValidSession(getActivity().getApplicationContext())),
							SearchState.getInstance()),
					ServiceFactory.createSessionProvider(),
					ServiceFactory.createClient()
			);
			// Added over the home fragment with a back-stack entry, so popBackStack returns to the
			// home list.
			getChildFragmentManager().beginTransaction().add(getContainerId(), wishListFragment, "wishListFragment").addToBackStack("wishListFragment").commit();
		}

	}

	private void showWishListHome() {
		Bundle bundleCreateWishlistFlag = new Bundle();
		wishListHomeFragment = new WishListHomeFragment();
		// This holder always passes false for createWishlistPopupFlag.
		bundleCreateWishlistFlag.putBoolean("createWishlistPopupFlag", false);
		wishListHomeFragment.setRetainInstance(true);
		wishListHomeFragment.setArguments(bundleCreateWishlistFlag);

		// The presenter is not stored; only wishListHomeFragment is kept, for setRefreshing.
		new WishListHomePresenter(
				wishListHomeFragment,
				SearchRepository.getInstance(
						requireContext(),
						WishListCache.getInstance(),
						WishListRemote.getInstance(getActivity().getApplicationContext()),
						getResources().getString(R.string.wish_list_on_device_name)
				)
		);

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.replace(getContainerId(), wishListHomeFragment, "wishListHomeFragment");
		transaction.commit();
	}

	@Override
	public void showEmptyState() {
		// onShown runs first, then a login screen tagged wishListLoginFragment is pushed over the
		// current child.
		onShown();


		CustomerLoginFragment loginFragment = CustomerLoginFragment.newInstance("loginScreenWishList", false);
		new CustomerLoginPresenter(
				loginFragment,
				this.session,
				this.repository,
				this.settings,
				ServiceFactory.createPaymentProvider(),
				ServiceFactory.createStorage(requireContext()),
				FasciaConfig2.getInstance());

		// This holder receives the login screen's interaction callbacks; refreshMessages later
		// pops the screen once the session is valid.
		loginFragment.setInteractionListener(this);

		FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
		transaction.add(getContainerId(), loginFragment, "wishListLoginFragment");
		transaction.addToBackStack("wishListLoginFragment");
		transaction.commit();
	}

	@Override
	public void showItemsDialog(
			String[] sizes, boolean[] inStock, String[] productId,
			Product2 product, String wishListId) {
		if (sizeDialog == null) {
			// The reveal point is the window centre: a 1080 by 1920 decor view gives 540, 960.
			int revealX = getActivity().getWindow().getDecorView().getWidth();
			int revealY = getActivity().getWindow().getDecorView().getHeight();

			(sizeDialog = new MaterialSizeDialogBuilder()
					.setContext(getActivity().getWindow().getContext())
					.setMode(2)
					.setRevealX(revealX / 2)
					.setRevealY(revealY / 2)
					.setStartX(0)
					.setStartY(0)
					.setSubtitle(product.getPrice().getPrimaryLabel())
					.setTitle(product.getName())
					.setDetailText(product.getPrice().getSecondaryLabel())
					.setSizes(sizes)
					.setInStock(inStock)
					.setProductId(product.getSku())
					.setProductCode(product.getProductType())
					.setProduct(product)
					.setSizeSelectedListener(
							new MaterialSizeDialog.SizeSelectedListener() {
								@Override
								public void onSizeSelected(int index, String sizeCode) {
									// The dialog is dismissed first. The index then picks matching
									// entries from the parallel productId and sizes arrays, so
									// index 2 removes productId[2] with sizes[2].
									sizeDialog.dismiss(true);
									wishListPresenter.removeItem(
											productId[index], product.getSku(),
											wishListId, sizes[index], product,
											session.hasValidSession(getContext()), getContext());
								}

							})
					.build(dialog -> clearSizeDialog(dialog)))
					.show("Quick Buy Dialog");
		}
	}

	/**
	 * Passed to build as the dialog's callback; clearing the field lets the next showItemsDialog
	 * call open a new dialog, and the dialog argument is unused.
	 */
	private void clearSizeDialog(DialogInterface dialog) {
		sizeDialog = null;
	}

	@Override
	boolean usesNavigationBar() {
		return false;
	}

	@Override
	public int getTabType() {
		return 0;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.wishlist_fragment_container;
	}
}
