/*
 * Runs a bottom sheet in which the shopper picks home delivery or store pickup before an express
 * payment screen is launched through host callbacks. Home delivery calls onLaunchPaymentScreen at
 * once. Pickup shows a location input whose button calls onGetDeliveryMethods; the host then
 * answers through showDeliveryMethods, and after an option is picked the done button calls
 * onGetJDStores. The host answers that with showStoreCollectionOptions or showPostcodeError, and
 * tapping a store launches payment with the chosen method id and store id. Every callback gets
 * requestCode back unchanged, and all views go through binding, so onCreateView must run before
 * any other method.
 */
package com.jd.vallario.ui.checkout.basket.clearpayexp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import app.databinding.DeliveryOptionsBaseBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jd.vallario.ui.list.DeliveryOptionsAdapter
import com.scotts.menswear.R
import cart.model.DeliveryOption
import settings.AppSettings

/**
 * The three callbacks send requests out to the host and the public show methods bring results
 * back, so each request is answered by a later host call rather than by a return value.
 */
class ExpressPaymentCheckoutDialog(
    private val requestCode: Int,
    private val onGetDeliveryMethods: (String, Int) -> Unit,
    private val onGetJDStores: (String, Int) -> Unit,
    private val onLaunchPaymentScreen: (Boolean, String, String, Int) -> Unit
) : BottomSheetDialogFragment(), DeliveryOptionsAdapter.DeliveryOptionsAdapterClickListener,
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    lateinit var binding: DeliveryOptionsBaseBinding
    lateinit var deliveryOptionsListAdapter: DeliveryOptionsAdapter
    /**
     * Set only in onDeliveryOptionClick. The store click listener reads it without a check, and
     * the done button asks for stores only after it has been set.
     */
    lateinit var deliveryMethodId: String

    /**
     * Holds only the available options, and adapter positions index into this list, so it must not
     * change while the adapter built over it is shown.
     */
    private val deliveryMethods: MutableList<DeliveryOption> = arrayListOf()

    /**
     * Does nothing when postcodeInput is null; otherwise it closes the soft keyboard attached to
     * that field's window.
     */
    private fun hideKeyboard() {
        binding.storeDeliveryView.postcodeInput?.let {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.storeDeliveryView.postcodeInput.windowToken, 0)
        }
    }

    /**
     * The !! throws if the sheet container view is not found. Expanding keeps the newly shown
     * options card in view.
     */
    private fun expandBottomSheet() {
        val dialog = dialog as BottomSheetDialog
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet)!!
        BottomSheetBehavior.from(bottomSheet).let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Inside with(binding), this means the binding, so this@ExpressPaymentCheckoutDialog is needed
     * to register the fragment as the listener.
     */
    private fun bindClickListeners() {
        with(binding) {
            closeIcon.setOnClickListener(this@ExpressPaymentCheckoutDialog)
            deliveryCheckbox.setOnCheckedChangeListener(this@ExpressPaymentCheckoutDialog)
            pickupCheckbox.setOnCheckedChangeListener(this@ExpressPaymentCheckoutDialog)
            deliveryLayout.setOnClickListener(this@ExpressPaymentCheckoutDialog)
            cncLayout.setOnClickListener(this@ExpressPaymentCheckoutDialog)
            homeDeliveryButton.setOnClickListener(this@ExpressPaymentCheckoutDialog)
            continueButton.setOnClickListener(this@ExpressPaymentCheckoutDialog)
        }
    }

    /**
     * Does nothing when neither box is checked. With pickup checked it swaps the choice layout for
     * the store card and hides every part of deliveryMethodView until options arrive.
     */
    private fun onContinueClicked() {
        if (binding.deliveryCheckbox.isChecked || binding.pickupCheckbox.isChecked) {
            with(binding) {
                if (deliveryCheckbox.isChecked) {
                    onLaunchPaymentScreen(false, "", "", requestCode)
                    dismiss()
                } else {
                    selectionLayout.visibility = View.GONE
                    storeDeliveryCard.visibility = View.VISIBLE
                    deliveryMethodView.setOptionsListVisible(false)
                    deliveryMethodView.setPostcodeDoneButtonVisible(false)
                    deliveryMethodView.setCountrySpinnerContainerVisible(false)
                    deliveryMethodView.setPostcodeLookupVisible(false)
                    deliveryMethodView.setClosedContainerVisible(false)
                    deliveryMethodView.setDeliveryMethodDoneButtonVisible(false)
                    storeDeliveryView.setStoreDeliveryLocationButtonListener {
                        val storeDeliveryLocationInput =
                            binding.storeDeliveryView.storeDeliveryLocationInputText
                        // Empty input is ignored. The spinner stays visible until the host calls
                        // showDeliveryMethods or showPostcodeError, which both hide it.
                        if (storeDeliveryLocationInput.isNotEmpty()) {
                            hideKeyboard()
                            spinner.visibility = View.VISIBLE
                            onGetDeliveryMethods(
                                binding.storeDeliveryView.storeDeliveryLocationInputText,
                                requestCode
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null list, or options whose isAvailable() is null or false, are left out. For example,
     * A=true, B=null, C=false keeps only A.
     */
    fun showDeliveryMethods(deliveryMethodsList: List<DeliveryOption>?) {
        deliveryMethods.clear()
        // Keep only the methods flagged as available
        deliveryMethodsList?.let {
            for (deliveryMethod in deliveryMethodsList) {
                deliveryMethod.isAvailable()?.let {
                    if (it) {
                        deliveryMethods.add(deliveryMethod)
                    }
                }
            }
        }

        with(binding) {
            spinner.visibility = View.GONE
            // With nothing available, the field shows an error and the home delivery button is
            // offered as the way forward.
            if (deliveryMethods.size == 0) {
                storeDeliveryView.postCodeInputLayout.error =
                    resources.getString(R.string.no_cnc_delivery_methods)
                homeDeliveryButton.visibility = View.VISIBLE
            } else {
                homeDeliveryButton.visibility = View.GONE
                storeDeliveryView.postCodeInputLayout.isErrorEnabled = false
                deliveryMethodCard.visibility = View.VISIBLE
                // A new adapter is built on every call over the same shared list.
                deliveryOptionsListAdapter = DeliveryOptionsAdapter(deliveryMethods, "-1", this@ExpressPaymentCheckoutDialog, "")
                deliveryMethodView.setDeliveryOptionsListAdapter(deliveryOptionsListAdapter)
                deliveryMethodView.setOptionsListVisible(true)
                deliveryMethodView.setPostcodeDoneButtonVisible(false)
                deliveryMethodView.setDeliveryMethodDoneButtonVisible(true)
                deliveryMethodView.setPostcodeLookupVisible(false)
                deliveryMethodView.setCountrySpinnerContainerVisible(false)
                deliveryMethodView.setPostcodeDoneButtonVisible(false)
                deliveryMethodView.setClosedContainerVisible(false)
                expandBottomSheet()
                // The listener is replaced on every call. Taps do nothing until an option has set
                // deliveryMethodId, and then they hide the card and request stores for the same
                // location text.
                deliveryMethodView.deliveryMethodDoneButton.setOnClickListener {
                    if (!this@ExpressPaymentCheckoutDialog::deliveryMethodId.isInitialized) return@setOnClickListener
                    hideKeyboard()
                    spinner.visibility = View.VISIBLE
                    deliveryMethodCard.visibility = View.GONE
                    onGetJDStores(
                        storeDeliveryView.storeDeliveryLocationInputText,
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * The numeric error goes through AppSettings.getErrorCode and then getErrorMessage to become
     * the field error text, and any store list shown is hidden.
     */
    fun showPostcodeError(error: Int) {
        binding.spinner.visibility = View.GONE
        binding.storeDeliveryView.setStoresListContainerVisible(false)
        binding.storeDeliveryView.postCodeInputLayout.isErrorEnabled = true
        binding.storeDeliveryView.postCodeInputLayout.error =
            AppSettings.getErrorMessage(requireContext(), AppSettings.getErrorCode(error))
    }

    fun showStoreCollectionOptions() {
        with(binding) {
            storeDeliveryView.postCodeInputLayout.isErrorEnabled = false
            spinner.visibility = View.GONE
            deliveryMethodCard.visibility = View.GONE
            binding.deliveryMethodView.setOptionsListVisible(false)
            binding.deliveryMethodView.setPostcodeDoneButtonVisible(false)
            binding.deliveryMethodView.setCountrySpinnerContainerVisible(false)
            binding.deliveryMethodView.setPostcodeLookupVisible(false)
            binding.deliveryMethodView.setClosedContainerVisible(false)
            binding.deliveryMethodView.setDeliveryMethodDoneButtonVisible(false)
            binding.storeDeliveryView.setStoresListContainerVisible(true)
            binding.storeDeliveryView.loadStores()
            // Position refers to the store list loaded just above. The chosen method id and that
            // store's id go to the payment screen, and the sheet is then dismissed.
            binding.storeDeliveryView.setStoresForCollectionClickListener { _: AdapterView<*>?, _: View, position: Int, _: Long ->
                hideKeyboard()
                onLaunchPaymentScreen(true, deliveryMethodId, binding.storeDeliveryView.getStoreAt(position).id, requestCode)
                dismiss()
            }
        }
    }

    /**
     * Position indexes deliveryMethods. When the id is null the template stores the text "null" as
     * deliveryMethodId, and the adapter's selected id is left as it was.
     */
    override fun onDeliveryOptionClick(position: Int) {
        deliveryMethodId = "${deliveryMethods[position].getDeliveryMethodID()}"
        deliveryMethods[position].getDeliveryMethodID()?.let {
            deliveryOptionsListAdapter.setSelectedDeliveryMethodId("${deliveryMethods[position].getDeliveryMethodID()}")
        }
        deliveryOptionsListAdapter.setSelectedPosition(position)
        // Redraws every row, so the old selection is cleared along with the new one drawn.
        deliveryOptionsListAdapter.notifyDataSetChanged()
    }

    /**
     * Only a check is mirrored to the other box. Unchecking is not, so both boxes can end up
     * unchecked, and continue then does nothing.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.delivery_checkbox_option -> {
                if (isChecked) {
                    binding.pickupCheckbox.isChecked = false
                }
            }

            R.id.pickup_checkbox_option -> {
                if (isChecked) {
                    binding.deliveryCheckbox.isChecked = false
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_close -> dismiss()
            // Tapping a row only checks its box, and onCheckedChanged then unchecks the other one.
            R.id.layout_delivery -> binding.deliveryCheckbox.isChecked = true
            R.id.layout_cnc -> binding.pickupCheckbox.isChecked = true
            R.id.delivery_options_continue_button -> onContinueClicked()
            // Shown only when no pickup methods are available. It launches payment the same way
            // the home delivery choice does.
            R.id.home_delivery_button -> {
                onLaunchPaymentScreen(false, "", "", requestCode)
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the only place binding is assigned; the other methods read the lateinit binding
        // and fail if they run before this.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_express_payment_dialog, container, false
        )
        bindClickListeners()
        return binding.root
    }

    /**
     * The nullable cast makes this a no-op when there is no dialog; otherwise it opens the sheet
     * fully expanded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog?)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
