package com.jd.vallario.ui.home.tab

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.home.HomeFragmentV2
import com.privirio.meshcommercesdk.retrofit.model.home.Body

/**
 * One tab of the content-editor home page: lists the rows of the tab's body as modules
 * (video, image, carousel, button) and opens what a tapped item targets.
 */
class HomeTabFragment : Fragment() {

    private var body: Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment was made without newInstance or with a null body; the adapter
        // then gets null rows.
        body = arguments?.getParcelable(ARG_BODY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = HomeTabAdapter(requireContext(), body?.rows)
        // Observers are tied to the view's lifecycle, so taps stop reaching this fragment when its
        // view is destroyed, and they are registered again with each new view.
        adapter.landingPageTarget.observe(viewLifecycleOwner) { openLandingPage(it) }
        adapter.meshTarget.observe(viewLifecycleOwner) { openMeshTarget(it) }
        recyclerView.adapter = adapter
        return recyclerView
    }

    /** A landing page is another content-editor page: shown like the home page, in its place. */
    private fun openLandingPage(target: String) {
        // Nothing happens when there is no parent fragment or when its view's parent is not a
        // ViewGroup.
        val home = parentFragment ?: return
        val containerId = (home.requireView().parent as? ViewGroup)?.id ?: return
        val page = HomeFragmentV2()
        page.arguments = bundleOf("target" to target)
        // The parent's fragment manager owns the container, so the landing page takes the home
        // page's place there. The back-stack entry lets Back return to the home page.
        home.parentFragmentManager.beginTransaction()
            .replace(containerId, page)
            .addToBackStack(null)
            .commit()
    }

    /** A Mesh target is a navigation page of the shop, which the main activity opens. */
    private fun openMeshTarget(target: String) {
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.action = ACTION_DEEP_LINK_NAV
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, which gets the intent in
        // onNewIntent and finishes the activities above it. No new instance is stacked.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("target", target)
        startActivity(intent)
    }

    companion object {
        private const val ARG_BODY = "body"
        private const val ACTION_DEEP_LINK_NAV = "com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV"

        @JvmStatic
        fun newInstance(body: Body?): HomeTabFragment {
            val fragment = HomeTabFragment()
            // The body travels as a Parcelable argument so it survives re-creation of the
            // fragment; onCreate reads it back under the same key.
            fragment.arguments = bundleOf(ARG_BODY to body)
            return fragment
        }
    }
}
