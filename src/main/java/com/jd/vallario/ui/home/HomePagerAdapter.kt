/*
 * Serves one HomeTabFragment per page to a ViewPager2, building each from its tab's body when
 * needed. pageCount sets the page total, so it must not exceed the tab list's size.
 */
package com.jd.vallario.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jd.vallario.ui.home.tab.HomeTabFragment
import homecontent.Tab

class HomePagerAdapter(
    private val pageCount: Int,
    private val tabs: List<Tab>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Each call builds a fresh fragment from the tab's body at that position.
        return HomeTabFragment.newInstance(tabs[position].body)
    }

    override fun getItemCount(): Int {
        return pageCount
    }
}
