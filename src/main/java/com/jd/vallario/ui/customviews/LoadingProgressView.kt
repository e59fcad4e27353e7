/*
 * Inflates a loading layout and, once at construction, shows either a Glide-loaded loader image or
 * a grey progress spinner, depending on the store configuration's custom-loader flag; the
 * indicator not chosen is set to GONE.
 */
package com.jd.vallario.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.jd.vallario.ui.ProgressSpinnerGrey
import com.scotts.menswear.R
import app.mesh.FasciaConfig2

class LoadingProgressView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    init {
        inflate(context, R.layout.loading_progress_view, this)
        val gifView =
            findViewById<ImageView>(R.id.gifView)
        val progressBar =
            findViewById<ProgressSpinnerGrey>(R.id.progressSpinner)

        // The flag is read only in init, so a later change to it does not affect a view that is
        // already built.
        if (FasciaConfig2.getInstance().isCustomLoader) {
            progressBar.visibility = GONE
            gifView.visibility = VISIBLE
            Glide.with(context)
                .load(R.drawable.loader)
                .into(gifView)
        } else {
            gifView.visibility = GONE
            progressBar.visibility = VISIBLE
        }
    }
}
