/*
 * Fragment shown when in-store setup is complete. Pressing its done button reads the customer id
 * from a newly created session provider and passes it to the callback listener's showMessage.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.logging.ServiceFactory
import com.jd.vallario.ui.account.AccountFragmentUpdateListener
import com.jd.vallario.util.CustomButton
import com.scotts.menswear.R

class KlarnaInstoreSetupCompleteFragment(sharedLayout: Int = R.layout.klarna_instore_setup_complete) : Fragment(sharedLayout) {

    private lateinit var callBackListener: AccountFragmentUpdateListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val doneButton = view.findViewById<CustomButton>(R.id.done)
        doneButton.setOnClickListener { onDoneClicked(it) }

    }

    private fun onDoneClicked(view: View) {
        val customerRepository = ServiceFactory.createSessionProvider()
        val customerId = customerRepository.getCustomerId(requireContext())

        callBackListener.showMessage(customerId)
    }

    /**
     * This must be called before the done button is pressed. onDoneClicked reads the lateinit
     * field and would otherwise throw UninitializedPropertyAccessException.
     */
    fun setCallBackListener(listener: AccountFragmentUpdateListener) {
        callBackListener = listener
    }

}
