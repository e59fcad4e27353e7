/*
 * Shows the home screen: on view creation it passes a target, an environment and a country to the
 * view model and then observes the content that comes back. If the first content entry is a tabbed
 * page, it loads the banner, fills the pager with one fragment per tab and links a tab strip to
 * the pager. Tab titles are read back from the stored page data, so that data is assigned before
 * the mediator binds any tab. Error codes are observed but not acted upon.
 */
package com.jd.vallario.ui.home

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties
import com.scotts.menswear.R
import app.databinding.HomeBaseBinding
import images.BannerImageLoader
import app.logging.AppNetworkStatus
import app.mesh.FasciaConfig2
import homecontent.FoundPage
import homecontent.HomeContent
import java.util.Locale

internal class HomeFragmentV2 : Hilt_HomeFragmentV2(), ActionBarProperties {

    private lateinit var mBinding: HomeBaseBinding
    private val viewModel: HomeViewModel by viewModels()
    /**
     * Holds the latest found page; doBindTab reads the tab headers from it.
     */
    private var tabData: FoundPage? = null
    private var pagerAdapter: HomePagerAdapter? = null

    //Start section private methods
    private fun observeViewModel() {
        viewModel.homeContent
            .observe(viewLifecycleOwner) {
                doOnData(it)
            }


        viewModel.errorCode
            .observe(viewLifecycleOwner) {
                onTabCountChanged(it)
            }
    }

    private fun doOnData(homeContent: HomeContent) {
        tabData = homeContent.foundPage
        // Only the first content entry is checked, and a null component makes the comparison
        // false, so nothing is set up.
        if ("TabbedPage".equals(tabData?.content?.get(0)?.component, ignoreCase = true)) {
            val bannerUrl = tabData?.content?.get(0)?.content?.banner?.source
            val aspectRatio = tabData?.content?.get(0)?.content?.banner?.aspectRatio
            // The banner is skipped when its URL or aspect ratio is missing, but the tabs are
            // still set up.
            if (bannerUrl != null && aspectRatio != null) {
                BannerImageLoader.loadBannerImage(mBinding.logoImage, bannerUrl, aspectRatio, 1)
            }
            // A null tab list returns early, so no adapter is attached.
            val tabs = tabData?.content?.get(0)?.content?.tabs ?: return
            pagerAdapter =
                tabs?.let {
                    HomePagerAdapter(
                        it.size,
                        it, childFragmentManager, lifecycle
                    )
                }

            mBinding.viewPager.adapter = pagerAdapter
            // The offscreen limit equals the tab count, so pages stay loaded as the user moves
            // between tabs.
            mBinding.viewPager.offscreenPageLimit = tabs.size
            // With three tabs the mediator attaches and titles each tab through doBindTab; with
            // one tab the strip is hidden instead.
            if (tabs.size > 1) {
                TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
                    doBindTab(tab, position)
                }.attach()
            } else {
                mBinding.tabLayout.isVisible = false
            }
        }
    }

    private fun doBindTab(tab: TabLayout.Tab, position: Int) {
        // The position comes from the mediator and indexes the same tab list the adapter was built
        // from.
        tab.text = tabData?.content?.get(0)?.content?.tabs?.get(position)?.header?.name
    }


    private fun onTabCountChanged(code: Int?) {
        // Error codes are observed but not acted upon
    }


    override fun getActionBarType(): MainActivity.ActionBarType {
        return MainActivity.ActionBarType.HOME
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape collapses the app bar, and any other orientation expands it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.appBar.setExpanded(false)
        } else {
            mBinding.appBar.setExpanded(true)
        }
    }

    override fun getActionBarFlags(): Int {
        return 0
    }


    override fun getTitle(): String? = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_home, container, false
        )
        mBinding.viewModel = viewModel

        // Content is requested only when arguments are present. The environment maps DEV to "dev",
        // UAT to "uat" and anything else to "live", and the target defaults to "home".
        if (arguments != null) {
            val environment = when (FasciaConfig2.getInstance().storeEnvironment) {
                FasciaConfig2.StoreEnvironment.DEV -> "dev"
                FasciaConfig2.StoreEnvironment.UAT -> "uat"
                else -> "live"
            }
            val name = requireArguments().getString("target", "home")
            // The country code is lowercased with the default locale before it is sent.
            val country = FasciaConfig2.getInstance().storeCountryCode.lowercase(Locale.getDefault())
            viewModel.fetchHomeContent(target = name, environment = environment, country = country)
            viewModel.requestHomeContent(AppNetworkStatus(requireContext()));
        }
        // Observers are registered whether or not a fetch was started, so content that is already
        // held is still shown.
        observeViewModel()

        return mBinding.root
    }
    //End section public methods
}
