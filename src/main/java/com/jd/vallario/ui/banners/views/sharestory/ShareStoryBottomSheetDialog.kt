/*
 * Bottom sheet that lists the story-sharing targets for a ShareToStory passed in its arguments
 * under "shareToStory". onCreateView inflates the binding, attaches the view model and, when the
 * argument is present, fills the list and binds the story; onViewCreated then expands the sheet.
 * Tapping an option builds an intent in the adapter callback, which is launched for a result, and
 * the sheet closes when the target activity returns.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.vallario.ui.banners.views.sharestory.adapter.SharingOptionsAdapter
import com.scotts.menswear.R
import app.databinding.ShareToStoryBinding

class ShareStoryBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var mBinding: ShareToStoryBinding
    val viewModel: ShareToStoryViewModel by viewModels()

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the result is ignored and any return dismisses the sheet.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            dismiss()
        }

    private fun showSharingOptions(story: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory){
        val shareOptions = viewModel.shareOptions
        val mLayoutManager = LinearLayoutManager(requireContext())
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.optionsList.layoutManager = mLayoutManager
        // The callback receives null when the target app is missing, so nothing is launched and
        // the sheet stays open behind the toast.
        mBinding.optionsList.adapter = SharingOptionsAdapter(requireContext(), shareOptions, story) { intent ->
            intent?.let{
                resultLauncher.launch(intent)
            }
        }

        // Pushes the story text and colour scheme into the bound ObservableFields after the list
        // is set up.
        viewModel.bindStory(story)

        mBinding.ivClose.setOnClickListener{
            dismiss()
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = R.layout.share_story_dialog
        mBinding = DataBindingUtil.inflate(inflater, layout, container, false)
        mBinding.viewModel = viewModel
        // Without this argument the list stays empty and the close button gets no listener.
        arguments?.getParcelable<com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory>("shareToStory")?.let {
            showSharingOptions(it)
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            // The cast relies on the dialog being a BottomSheetDialog; STATE_EXPANDED opens the
            // sheet fully instead of at its peek height.
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object
}
