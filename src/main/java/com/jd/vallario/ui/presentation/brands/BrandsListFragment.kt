/*
 * Shows a searchable, fast-scrollable list of brands that BrandsListViewModel supplies.
 * onCreateView inflates the binding, hands it the view model, builds the recycler view, starts a
 * fetch, and then subscribes: brand lists go into the adapter, error string ids become snackbars,
 * and the offline flag tells the host activity to stop refreshing. search sends a lowercased query
 * to a BrandsListActivity host and the unchanged text to the view model. The host has to be a
 * BrandsListActivity, because onLoadingChanged casts to it.
 */
package com.jd.vallario.ui.presentation.brands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.jd.vallario.ui.presentation.brands.adapter.BrandsListAdapter
import com.scotts.menswear.R
import app.databinding.BrandsListBinding
import kotlinx.coroutines.flow.collect
import app.logging.AppNetworkStatus
import common.AppSettings
import snackbar.SnackbarBuilder
import app.tracking2.ProductTracker

class BrandsListFragment : Hilt_BrandsListFragment(),
    ActionBarProperties {

    private val viewModel: BrandsListViewModel by viewModels()
    private lateinit var mBinding: BrandsListBinding
    private var adapter: BrandsListAdapter? = null

    override fun getActionBarType(): MainActivity.ActionBarType {
        return MainActivity.ActionBarType.PRODUCTLIST
    }

    override fun getActionBarFlags(): Int {
        return 8
    }

    override fun getTitle(): String {
        return getString(R.string.menu_brands)
    }

    /**
     * The host activity receives the lowercased query only when it is a BrandsListActivity, while
     * the view model always receives the original text.
     */
    fun search(textToSearch: String) {
        val activity = activity
        if (activity is BrandsListActivity) {
            activity.updateSearchQuery(textToSearch.lowercase())
        }
        viewModel.searchBrandsList(textToSearch)
    }

    /**
     * A new AppNetworkStatus is built on every call, so connectivity is checked when the fetch is
     * made.
     */
    fun fetchBrands() {
        viewModel.fetchBrandsList(AppNetworkStatus(requireContext()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_new_brands,
            container,
            false
        )
        mBinding.setViewModel(viewModel)
        setupRecyclerView()
        // The fetch starts before the observers below exist; this is fine because brands is a
        // StateFlow and the LiveData fields give their latest value to a new observer.
        fetchBrands()

        // The collector is tied to the fragment's lifecycleScope, not the view's, and is suspended
        // whenever the fragment drops below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.brands.collect {
                adapter?.updateBrands(it)
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { messageResId ->
            showMessageRes(messageResId)
        }

        // The only value the view model posts here is false, which onLoadingChanged turns into
        // clearing the host's refresh indicator.
        viewModel.offline.observe(viewLifecycleOwner) {
            onLoadingChanged(isLoading = it)
        }

        return mBinding.root
    }

    /* Private Functions */
    private fun setupRecyclerView() {
        // The adapter starts empty and is filled only by the brands collector.
        adapter = BrandsListAdapter(
            arrayListOf(),
            requireActivity()
        )
        mBinding.recViewBrandsList.adapter = adapter
        // The adapter is set first, so the layout manager's onLayoutChildren can read its item
        // count.
        setupFastScroller()
        mBinding.indexLayoutManager.attachTo(mBinding.recViewBrandsList)
    }

    private fun setupFastScroller() {
        mBinding.recViewBrandsList.layoutManager = object : LinearLayoutManager(
            activity?.applicationContext, LinearLayoutManager.VERTICAL, false
        ) {
            // Visibility is recomputed on every layout pass, but only while row 0 is the first
            // visible row; when the list is scrolled it stays as it was. Example: 30 brands with
            // rows 0–11 on screen give itemsShown = 12, and 30 > 12 shows the scroller; 8 brands
            // with rows 0–7 visible give 8, which is not > 8, so it is hidden.
            override fun onLayoutChildren(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State,
            ) {
                super.onLayoutChildren(recycler, state)
                val firstVisibleItemPosition = findFirstVisibleItemPosition()
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        //not initialized, or no items shown, so hide fast-scroller
                        mBinding.fastScroller.visibility = View.GONE
                    }
                    return
                }
                val lastVisibleItemPosition = findLastVisibleItemPosition()
                val itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1
                //if there aren't enough items to need to scroll, hide the fast-scroller
                mBinding.fastScroller.visibility =
                    if (adapter?.itemCount!! > itemsShown) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

        }
        // The scroller tracks this recycler view and uses the bubble layout, with the text view id
        // and line view id passed alongside it.
        mBinding.fastScroller.setRecyclerView(mBinding.recViewBrandsList)
        mBinding.fastScroller.setBubbleLayout(
            R.layout.recycler_view_fast_scroller,
            R.id.tvFastScrollerBubble,
            R.id.ivFastScrollerLine
        )
    }

    private fun showMessageRes(messageRes: Int) {
        showSnackbar(AppSettings.getString(requireContext(), messageRes))
    }

    /**
     * The snackbar is anchored in the binding's snackbarContainer.
     */
    private fun showSnackbar(message: String) =
        SnackbarBuilder(context).show(
            message,
            mBinding.snackbarContainer,
            false,
            0
        )

    /**
     * Only a false value acts, and only while the fragment is attached; a host that is not a
     * BrandsListActivity would make the cast throw.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isAdded && activity != null && !isLoading) {
            val brandsListActivity = activity as BrandsListActivity
            brandsListActivity.setRefreshing(false)
        }
    }

    /**
     * Runs on every resume, so each return to this screen records another Brand List filter event.
     */
    override fun onResume() {
        super.onResume()
        ProductTracker.getInstance().trackFilter(
            "Brand List",
            BrandsListFragment::class.java.simpleName
        )
    }

}
