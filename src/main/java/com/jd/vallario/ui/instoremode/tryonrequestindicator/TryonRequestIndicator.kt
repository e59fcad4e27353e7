/*
 * Custom RelativeLayout that inflates the try-on indicator layout, shows how many try-on requests
 * are pending, and opens TryonRequestsActivity when tapped. The presenter arrives through
 * setPresenter. refreshRequestCount asks the presenter for the count, and the presenter answers
 * through showCountdown or hideIndicator. If no presenter is set, or SizeLookup has no store id, a
 * refresh does nothing.
 */
package com.jd.vallario.ui.instoremode.tryonrequestindicator

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.instore.SizeLookup
import app.logging.AppNetworkStatus
import com.jd.vallario.ui.instoremode.tryonrequests.TryonRequestsActivity
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R

class TryonRequestIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), `TryonRequestIndicatorContract$View` {

    private var presenter: `TryonRequestIndicatorContract$Presenter`? = null

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.view_tryon_indicator, this, true)

        // The whole view is the click target; openRequestsScreen does not use the clicked view
        // argument.
        setOnClickListener { v -> openRequestsScreen(this, v) }
    }

    private fun openRequestsScreen(indicator: TryonRequestIndicator, v: View) {
        val intent = Intent(indicator.context, TryonRequestsActivity::class.java)
        indicator.context.startActivity(intent)
    }

    override fun showCountdown(requestCount: Int) {
        visibility = VISIBLE

        // A count of 1 uses the singular request string with a literal "1". Any other count,
        // including 0, uses the plural string: a count of 3 gives the try-on text formatted with
        // "3", followed by the plural text.
        val text = if (requestCount == 1) {
            "${context.getString(R.string.instore_home_try_on, "1")} ${context.getString(R.string.instore_home_try_on_request)}"
        } else {
            "${context.getString(R.string.instore_home_try_on, requestCount.toString())} ${context.getString(R.string.instore_home_try_on_requests)}"
        }
        findViewById<CustomTextView>(R.id.tryon_indicator_text).text = text
    }

    fun refreshRequestCount(networkStatus: AppNetworkStatus) {
        val storeId = SizeLookup.getStoreId()
        if (storeId != null) {
            presenter?.requestTryon(storeId, SizeLookup.getUserId(context), networkStatus)
        }
    }

    override fun hideIndicator() {
        visibility = GONE
    }

    override fun setPresenter(presenter: `TryonRequestIndicatorContract$Presenter`) {
        this.presenter = presenter
    }
}
