/*
 * Hosts a MicroSiteFragment in a child container and forwards action-bar queries, activity results
 * and URL loads to the child that fills that container. onViewCreated either reuses a
 * MicroSiteFragment restored by the child fragment manager or adds a new one when the container is
 * empty, and openPath relies on that reference. Each ActionBarProperties getter asks the current
 * child and falls back to a fixed value when the holder is not added or the child does not
 * implement the interface. onResume refreshes and updates the action bar only while MainActivity
 * reports this holder as its current fragment.
 */
package com.jd.vallario.ui.navigationcontainers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import host.HostListener
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.messages.CustomMessageListFragment
import com.jd.vallario.ui.microsite.MicroSiteFragment
import com.scotts.menswear.R
import com.urbanairship.messagecenter.MessageFragment

/**
 * Wrapper fragment which holds the [MicroSiteFragment] and any other fragments related to the navigation stack.
 */
class MicrositeFragmentHolder : BaseHomeFragment(), ActionBarProperties {

    override fun getLayoutId(): Int {
        return R.layout.homepage_fragment_container
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getDefaultVisibility(): Int {
        return 8
    }

    /**
     * Delegates to the child in the container, so a holder that is not yet added, or a child that
     * does not implement ActionBarProperties, reports false.
     */
    override fun canNavigateBack(): Boolean {
        if (isAdded) {
            val currentFragment = childFragmentManager.findFragmentById(getContainerId())
            if (currentFragment is ActionBarProperties) {
                return currentFragment.canNavigateBack()
            }
        }
        return false
    }

    override fun getActionBarFlags(): Int {
        if (isAdded) {
            val currentFragment = childFragmentManager.findFragmentById(getContainerId())
            if (currentFragment is ActionBarProperties) {
                return currentFragment.getActionBarFlags()
            }
        }
        return 8
    }

    override fun getActionBarType(): MainActivity.ActionBarType? {
        if (isAdded) {
            val currentFragment = childFragmentManager.findFragmentById(getContainerId())
            if (currentFragment is ActionBarProperties) {
                return currentFragment.getActionBarType()
            }
        }
        return null
    }

    override fun getTitle(): String? {
        if (isAdded) {
            val currentFragment = childFragmentManager.findFragmentById(getContainerId())
            if (currentFragment is ActionBarProperties) {
                return currentFragment.getTitle()
            }
        }
        return null
    }

    override fun setActionBarUpdateListener(actionBarUpdateListener: HostListener) {
        // Replaces any listener that onAttach took from a HostListener context.
        hostListener = actionBarUpdateListener
    }

    override fun isToolbarHidden(): Boolean {
        return false
    }

    /**
     * Assigned only in onViewCreated; it stays null before that, and also when the container
     * already holds some other fragment.
     */
    private var microSiteFragment: MicroSiteFragment? = null

    /**
     * Loads [path] in the hosted [MicroSiteFragment], if it exists.
     */
    fun openPath(path: String) {
        // Does nothing while microSiteFragment is null.
        microSiteFragment?.loadUrl(path)
    }

    /**
     * Forwards the result to the current child fragment as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.findFragmentById(getContainerId())?.run {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HostListener) {
            this.hostListener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        return super.onCreateView(inflater, container, bundle)
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            // The cast throws if the host activity is not a MainActivity.
            val activity = requireActivity() as MainActivity
            if (activity.currentFragment is MicrositeFragmentHolder) {
                this.updateActionBar()
                val microSiteFragments = childFragmentManager.fragments
                if (microSiteFragments.size > 0) {
                    // Takes the first child by add order, which need not be the fragment currently
                    // in the container.
                    val microSiteFragment = microSiteFragments[0]
                    if (microSiteFragment is MicroSiteFragment) {
                        microSiteFragment.refresh()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // After recreation the child manager has already restored its fragments, so the existing
        // MicroSiteFragment is reused instead of adding a second one.
        val restored = childFragmentManager.fragments.filterIsInstance<MicroSiteFragment>().firstOrNull()
        if (restored != null) {
            microSiteFragment = restored
        } else if (childFragmentManager.findFragmentById(getContainerId()) == null) {
            microSiteFragment = MicroSiteFragment()
            childFragmentManager.beginTransaction()
                    .add(getContainerId(), microSiteFragment!!)
                    .commit()
        }
    }

    override fun onFragmentVisible() {
        super.onFragmentVisible()

        if (isAdded) {
            val fragment = childFragmentManager.findFragmentById(getContainerId())
            if (fragment is MessageFragment) {
                // The message center is showing, so set its title and action bar type
                hostListener.setActionBarTitle(CustomMessageListFragment.getSelectedTitle())
                hostListener.setActionBarType(MainActivity.ActionBarType.EMPTY)
            }
        }
    }
}
