/*
 * Hosts the brand list screen: a toolbar with a basket badge and a search box, a brands list
 * fragment, and product lists pushed on top of it. onCreate binds the view model, sets up the
 * toolbar and puts BrandsListFragment in the content frame. Every invalidateOptionsMenu call
 * rebuilds the menu, and setupSearchMenu wires the search view again each time. Typed text is kept
 * in searchQuery and passed to the brands list for filtering, while a submit hands that query to
 * the shown product list and refreshes it. The searchSuppressed and pendingSearchExpand flags
 * carry search state across menu rebuilds and resumes.
 */
package com.jd.vallario.ui.presentation.brands

import android.app.SearchManager
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.logging.CheckoutHelper
import app.logging.ServiceFactory
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.productListing.ProductListFragment
import com.scotts.menswear.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BrandsBaseBinding
import app.deeplink.DeepLinkNavigator
import common.AppSettings

@AndroidEntryPoint
class BrandsListActivity() : Hilt_BrandsListActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * Set by expandSearchView; it lets a later menu rebuild reopen the search box even when the
     * query is empty.
     */
    private var pendingSearchExpand = false
    private var productListFragment: ProductListFragment? = null
    private var brandsListFragment: BrandsListFragment? = null

    private val viewModel: BrandsActivityViewModel by viewModels<BrandsActivityViewModel>()
    private lateinit var binding: BrandsBaseBinding

    private var searchMenuItem: MenuItem? = null

    private var searchView: SearchView? = null

    /**
     * Last text accepted from the search box; a non-empty value reopens search each time the menu
     * is rebuilt.
     */
    private var searchQuery: String = ""

    /**
     * When true, the next text-change event is dropped and the flag is cleared, so exactly one
     * change is ignored each time the flag is set.
     */
    private var searchSuppressed = false

    private fun setupSearchMenu(menu: Menu) {
        val basketItem = menu.findItem(R.id.menu_basket)
        basketItem.isVisible = true

        // set up the basket icon
        val client = ServiceFactory.createClient()
        // The action layout is chosen by cart count: any count above zero uses the full basket
        // layout, and zero uses the empty one.
        basketItem.setActionView(
            if (CheckoutHelper.getInstance().getCount(client.cart) > 0
            ) R.layout.basket_full else R.layout.basket_empty
        )
        val view = basketItem.actionView as RelativeLayout
        val basketMenuCount = view.findViewById<TextView>(R.id.basket_menu)

        // Get the basket count.
        basketMenuCount.setText(
            if (CheckoutHelper.getInstance()
                    .getCount(client.cart) != 0
            ) CheckoutHelper.getInstance()
                .getCount(client.cart).toString() + "" else ""
        )


        // Open the checkout intent.
        basketMenuCount.setOnClickListener { view -> openBasket(view) }

        searchMenuItem = menu.findItem(R.id.action_search)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView?.setQueryHint(resources.getString(R.string.search_brands));

        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.setMaxWidth(Integer.MAX_VALUE)

        // These calls leave a freshly built search view collapsed and without focus, so it stays
        // closed unless expandSearchView reopens it below.
        searchView?.isFocusable = false
        searchView?.isIconified = false
        searchView?.clearFocus()
        searchView?.onActionViewCollapsed()

        // Always show the search action, collapsible into its icon.
        searchMenuItem?.setShowAsActionFlags(
            MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
        )

        // Hide the basket while the search text has focus and reset an empty search
        // when the focus is lost.
        searchView?.setOnQueryTextFocusChangeListener(
            (View.OnFocusChangeListener { view, hasFocus ->
                onSearchFocusChanged(
                    basketItem,
                    view,
                    hasFocus
                )
            }))


        // When the search view is closed set the basket to be visible.
        searchView?.setOnCloseListener{ onSearchClosed(basketItem)
        }

        // Set's the listener for search events.
        searchView?.setOnQueryTextListener(searchViewQueryListener)

        // A stored query reopens search with its text restored. Otherwise, a pending expand
        // reopens it, after clearing searchSuppressed so the next text change is not swallowed.
        if (searchQuery.length != 0) {
            expandSearchView(true)
        } else if (pendingSearchExpand) {
            searchSuppressed = false
            expandSearchView(true)
        }
    }

    private val searchViewQueryListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(textToSearch: String): Boolean {
                // Skips one event and re-arms. Otherwise, the text becomes the stored query and is
                // passed to the brand list's search.
                if (searchSuppressed) {
                    searchSuppressed =false
                } else {
                    searchQuery = textToSearch;
                    val fragment = brandsListFragment
                    fragment?.search(textToSearch)
                }
                return true
            }

            // The bundle carries searchQuery under the key "search", not the submitted text, so it
            // holds whatever the last accepted change stored. Nothing happens when no product list
            // is shown, and true is returned either way.
            override fun onQueryTextSubmit(textToSearch: String): Boolean {
                // Create bundle to hold pass through values.
                val bundle = Bundle()
                bundle.putString(
                    "search",
                    searchQuery
                )

                // Send the bundle to the fragment's arguments.
                if (productListFragment != null) {
                    val productListFragment = productListFragment
                    productListFragment?.arguments = bundle

                    val fragment = productListFragment
                    fragment?.refreshList()
                }
                return true
            }


        }

    /**
     * The flag is stored before the null checks, so a call made before the menu exists is
     * remembered and acted on later by setupSearchMenu.
     */
    private fun expandSearchView(expandSearchView: Boolean) {
        pendingSearchExpand = expandSearchView
        if (searchMenuItem != null && searchView != null) {
            searchMenuItem?.expandActionView()
            searchView!!.onActionViewExpanded()
            searchView!!.requestFocus()
            searchView!!.setQuery(searchQuery, false)
        }
    }

    /**
     * Gaining focus hides the basket. Losing focus shows it again and, only when no query is
     * stored, collapses the search box and clears its text.
     */
    private fun onSearchFocusChanged(
        basketMenuItem: MenuItem,
        view: View?,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            basketMenuItem.setVisible(false)
            searchView?.setIconifiedByDefault(false)
        } else {
            basketMenuItem.setVisible(true)

            if (searchQuery.isEmpty()) {
                searchMenuItem?.collapseActionView()
                searchView?.onActionViewCollapsed()
                searchView?.setQuery("", false)
            }
        }
    }

    /**
     * Returning true stops SearchView's default close handling; the only effect is that the basket
     * becomes visible again.
     */
    private fun onSearchClosed(basketMenuItem: MenuItem): Boolean {
        basketMenuItem.isVisible = true
        return true
    }

    private fun openBasket(view: View) {
        DeepLinkNavigator.getInstance().openCheckout(baseContext, false, null)
    }

    /**
     * Clears the loading flag and asks the brand list to fetch again; the list fragment must
     * already exist, as onCreate creates it.
     */
    private fun onRetryClicked(view: View) {
        viewModel.setLoading(false)
        brandsListFragment!!.fetchBrands()
    }

    private fun bindViewModel() {
        binding.setViewModel(viewModel)
        binding.appBarLayout.setOnClickListener { view: View -> onRetryClicked(view) }
    }

    /**
     * replace puts the brand list in the frame without a back stack entry, so it stays at the
     * bottom beneath any pushed product lists.
     */
    private fun addBrandsListFragment() {
        val fragmentManager = supportFragmentManager
        brandsListFragment = BrandsListFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(
            R.id.brandListContentFrame,
            brandsListFragment!!, "BrandListHomeFragment"
        )
        transaction.commit()
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.brandListToolbar))

        if (null != supportActionBar) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = ""
        }
        if (AppSettings.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * The fragment must be a ProductListFragment, or the cast throws. It is added over the brand
     * list and recorded on the back stack, so back or home removes it and returns to the brands.
     */
    fun showProductList(fragment: Fragment) {
        productListFragment = fragment as ProductListFragment
        val fragmentManager = supportFragmentManager

        val transaction = fragmentManager.beginTransaction()

        transaction.add(R.id.brandListContentFrame, fragment, "ProductListHomeFragment")
            .addToBackStack("ProductListHomeFragment")

        transaction.commit()
    }

    fun setRefreshing(refreshing: Boolean) {
        viewModel.setLoading(refreshing)
    }

    /**
     * A null query throws here.
     */
    fun updateSearchQuery(query: String?) {
        searchQuery = query!!
    }

    /**
     * type is not read. Each call rebuilds the menu on the UI thread, which runs
     * onCreateOptionsMenu and so setupSearchMenu again.
     */
    fun updateActionBar(type: MainActivity.ActionBarType?) {
        runOnUiThread { invalidateOptionsMenu() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_new_brand_list)
        setupToolbar()
        bindViewModel()
        // Add the brands list fragment
        addBrandsListFragment()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        setupSearchMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Home pops a pushed product list when there is one, and otherwise behaves like back.
        if (id == android.R.id.home) {
            val fragmentManager = supportFragmentManager
            val count = fragmentManager.backStackEntryCount
            if (count > 0) {
                fragmentManager.popBackStack()
            } else {
            onBackPressed()
            }
        } else  if (id == R.id.action_search) {
            // Focuses the search box, then leaves the rest to the default handling.
            searchView?.requestFocus()
            return super.onOptionsItemSelected(item)
        } else if (id == R.id.menu_basket) {
            DeepLinkNavigator.getInstance().openCheckout(applicationContext, true, null);

        } else {
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Arms searchSuppressed before the menu is rebuilt, so the first text change that follows
        // is ignored.
        searchSuppressed = true
        invalidateOptionsMenu()
    }

    /**
     * Both branches only rebuild the menu; the argument differs only by whether a product list is
     * on the back stack.
     */
    override fun onBackStackChanged() {
        // Get the backstack fragment count.
        val count = supportFragmentManager.backStackEntryCount

        if (count > 0) {
            updateActionBar(MainActivity.ActionBarType.DEFAULT)
        } else {
            updateActionBar(null)
        }
    }
}
