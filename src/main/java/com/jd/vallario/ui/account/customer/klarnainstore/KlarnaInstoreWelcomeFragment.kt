/*
 * Shows the in-store welcome screen. When the view is created it binds the buttons and builds an
 * underlined terms line, then sends each click to the presenter, to the parent's back stack or to
 * an in-app browser tab. The presenter and the update listener come in through setters and are
 * read only on clicks or callbacks. The presenter switches the progress overlay through
 * setContinueEnabled and returns the fetched heading and body through showWelcomeMessage, which
 * this class passes on to the listener.
 */
package com.jd.vallario.ui.account.customer.klarnainstore

import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.jd.vallario.util.CustomButton
import com.jd.vallario.util.CustomTextView
import com.scotts.menswear.R

class KlarnaInstoreWelcomeFragment @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = R.layout.klarna_instore_welcome
) : Fragment(layoutResId), `KlarnaInstoreWelcomeContract$View` {
    private lateinit var tcTextView: CustomTextView
    private lateinit var presenter: `KlarnaInstoreWelcomeContract$Presenter`
    private lateinit var progressBar: ProgressBar
    private lateinit var laterButton: CustomButton
    private lateinit var applyNow: CustomButton
    private lateinit var progressBackground: View
    /**
     * Receives the heading and body; it is assigned only by setUpdateListener, and reading it
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var callBackListener: KlarnaInstoreUpdateListener

    private fun onApplyNowClicked(view: View) {
        // Needs the presenter from setPresenter; the presenter then shows progress and starts the
        // fetch.
        presenter.startWelcome(requireContext())
    }

    private fun onMaybeLaterClicked(view: View) {
        // Pops the parent fragment's child back stack, so this screen closes only when it was
        // added there; with no parent fragment nothing happens.
        parentFragment?.childFragmentManager?.popBackStack()
    }

    private fun onTermsClicked(view: View) {
        openUrl("https://www.selviren.com/uk/terms-and-conditions/")
    }

    private fun openUrl(url: String) {
        val builder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
        val toolbarColor = ResourcesCompat.getColor(resources, R.color.fascia_main_colour, null)
        val defaultColors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .build()
        // Only the light colour scheme gets the brand toolbar colour.
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_LIGHT, defaultColors)
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    fun setUpdateListener(klarnaInstoreUpdateListener: KlarnaInstoreUpdateListener) {
        this.callBackListener = klarnaInstoreUpdateListener
    }

    override fun setPresenter(klarnaInstoreWelcomePresenter: `KlarnaInstoreWelcomeContract$Presenter`) {
        this.presenter = klarnaInstoreWelcomePresenter
    }

    override fun setContinueEnabled(enabled: Boolean) {
        // True shows both the overlay and the spinner, and false hides both with GONE so they take
        // no layout space.
        if (enabled) {
            progressBackground.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        } else {
            progressBackground.visibility = View.GONE
            progressBar.visibility = View.GONE
        }
    }

    override fun showWelcomeMessage(heading: String?, body: String?) {
        callBackListener.onDetailsUpdated(heading, body)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBackground = view.findViewById(R.id.progress_background)
        progressBar = view.findViewById(R.id.progress_bar)
        applyNow = view.findViewById(R.id.apply_now_button)
        laterButton = view.findViewById(R.id.maybe_later_button)
        tcTextView = view.findViewById(R.id.payment_guideline_4)
        val spannableString = SpannableString(getString(R.string.klarna_instore_welcome_guide_4))
        // The underline runs from 0 to the guide string's length, so the text appended below is
        // not underlined.
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_PRIORITY)
        // For example, with an apply label of "Apply" the result is the underlined guide text,
        // then a space, then "apply.".
        tcTextView.text = TextUtils.concat(
            spannableString,
            " ",
            "${getString(R.string.menu_apply).lowercase()}."
        )

        applyNow.setOnClickListener { onApplyNowClicked(it) }
        laterButton.setOnClickListener { onMaybeLaterClicked(it) }
        // A tap anywhere on the text view opens the terms page, not just on the underlined part.
        tcTextView.setOnClickListener { onTermsClicked(it) }
    }
}
