/*
 * Plays a muted, looping video for one home-screen row in a RecyclerView item, sized to the full
 * screen width at the row's aspect ratio. setViewModel must run before render, because render
 * calls into the lateinit view model. render sizes the player view, stores the first item's source
 * URL and builds a player. onStart rebuilds the player from that URL, onStop pauses and releases
 * it, and all three paths use the one shared player field.
 */
package com.jd.vallario.ui.home.tab.module.video

import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.jd.vallario.ui.home.tab.module.LifecycleDependent
import com.jd.vallario.ui.home.tab.module.Renderable
import com.privirio.meshcommercesdk.retrofit.model.home.Item
import com.privirio.meshcommercesdk.retrofit.model.home.Row
import com.scotts.menswear.R
import app.databinding.VideoModuleBinding as ViewHomeVideoModuleBinding
import com.google.android.exoplayer2.SimpleExoPlayer as v0_2
import app.logging.Logger
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory as m_2
import com.google.android.exoplayer2.source.ProgressiveMediaSource as u_2

class VideoModuleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    Renderable<VideoModuleViewModel>, LifecycleDependent {

    private val dataBinding: ViewDataBinding = DataBindingUtil.bind(itemView)!!
    private lateinit var videoModuleViewModel: VideoModuleViewModel
    private lateinit var exoPlayer: v0_2

    private var screenWidth = 0

    private lateinit var videoUrl: String

    /**
     * Releases any previous player first, so a rebind or a restart does not keep the old instance
     * alive. The new player starts muted and plays as soon as it is ready, streaming videoUrl over
     * HTTP as a progressive source.
     */
    private fun setupPlayer() {
        if (::exoPlayer.isInitialized) exoPlayer.release()
        exoPlayer = v0_2.Builder(dataBinding.root.context).build()
        // 2: repeat all
        exoPlayer.repeatMode = 2
        exoPlayer.volume = 0f
        exoPlayer.playWhenReady = true
        val videoSource = u_2.Factory(m_2("Demo")).createMediaSource(Uri.parse(videoUrl))
        exoPlayer.prepare(videoSource)
        (dataBinding as ViewHomeVideoModuleBinding).playerView.player = exoPlayer
    }

    fun setViewModel(viewModel: VideoModuleViewModel) {
        this.videoModuleViewModel = viewModel
        // binding variable id of the view model
        dataBinding.setVariable(6, this.videoModuleViewModel)
        dataBinding.executePendingBindings()
    }

    override fun onStart() {
        // Rebuilds only after render has recorded a URL, because before the first render there is
        // nothing to play.
        if (::videoUrl.isInitialized) setupPlayer()
    }

    override fun render(row: Row, onClick: (Item) -> Unit) {
        videoModuleViewModel.bind(row)
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
            0,
            dataBinding.root.context.resources.getDimension(R.dimen._8sdp).toInt(),
            0,
            dataBinding.root.context.resources.getDimension(R.dimen._8sdp).toInt()
        )

        try {
            // aspect ratio comes as "width:height"
            val unformatedAspectRatio = row.item?.get(0)?.aspectRatio?.trim()?.split(":")

            // From API 30 the width comes from the real metrics of the context's display. If that
            // display is null, widthPixels stays 0 and the player gets zero width and height.
            screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val displayMetrics = DisplayMetrics()
                dataBinding.root.context.display?.getRealMetrics(displayMetrics)
                displayMetrics.widthPixels
            } else {
                dataBinding.root.context.resources.displayMetrics.widthPixels
            }

            // Height is width divided by the ratio: "16:9" on a 1080-pixel screen gives 1080 /
            // 1.777… = 607. A missing ratio throws here through !!, and the catch then skips the
            // URL and the player setup.
            layoutParams.height = (screenWidth / (
                    unformatedAspectRatio?.get(0)?.toDouble()!!
                            /
                            unformatedAspectRatio[1].toDouble())).toInt()
            layoutParams.width = screenWidth
            (dataBinding as ViewHomeVideoModuleBinding).playerView.layoutParams = layoutParams

            videoUrl = row.item?.get(0)?.source.toString()

            setupPlayer()
        } catch (e: Exception) {
            Logger.reportError(e, true)
        }
        (dataBinding as ViewHomeVideoModuleBinding).container.tag = row.item?.get(0)?.target
        (dataBinding as ViewHomeVideoModuleBinding).container.setOnClickListener {
            row.item?.get(0)?.let { onClick(it) }
        }
    }

    override fun onStop() {
        if (!::exoPlayer.isInitialized) return
        exoPlayer.playWhenReady = false
        exoPlayer.stop()
        exoPlayer.release()
    }
}
