package com.jd.vallario.ui.customerconnected

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible

class BrandConnectedBackPressedCallback(
    private val fragment: BrandConnectedFragment
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val binding = fragment.fragmentBrandConnectedBinding

        // Back is ignored while the web view is still loading
        if (binding.progressBar.isVisible) return

        // Once loading is done, Back closes the whole screen. It does not go back in the web
        // view's history.
        fragment.requireActivity().finish()
    }
}
