/*
 * Lists share targets and, when one is tapped, downloads the story's background file and optional
 * sticker into app-specific external storage, then passes the Intent built by the chosen option to
 * the onClicked callback. The init block works out both file paths once, and the download step and
 * intent creation then read them. Binding fills each row's label, icon and click listener. A tap
 * starts a main-thread coroutine that waits for the downloads, then either invokes the callback or
 * shows an error message. The progress dialog is dismissed on every path.
 */
package com.jd.vallario.ui.banners.views.sharestory.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SharingOptionsRowBinding
import com.jd.vallario.ui.banners.util.DownloadShareFile
import com.jd.vallario.ui.banners.views.sharestory.ShareToStory
import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel
import com.scotts.menswear.R
import dialogs.SimpleProgressDialog
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util2.AppUtils

class SharingOptionsAdapter constructor(val context: Context,
                                        private val sharingOptions: List<ShareToStory>,
                                        val shareToStory: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory,
                                        val onClicked: (Intent) -> Unit)
    : RecyclerView.Adapter<SharingOptionViewHolder>() {

    // region Member Variables

    private lateinit var backgroundAssetFile: File
    /**
     * Stays null when stickerAsset is null or empty, and createIntent then receives null.
     */
    private var overlayFile: File? = null
    private val mainDispatcher: CoroutineContext = Dispatchers.Main
    private val scope = CoroutineScope(mainDispatcher)

    // endregion

    // region Init

    init {
        // Must run during construction, because backgroundAssetFile is lateinit and downloadAssets
        // reads it.
        prepareShareDirectory(context)
    }

    // endregion

    // region Helpers

    private suspend fun downloadAssets(shareToStory: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory): Boolean {
        ((DownloadShareFile()).initiateDownload(shareToStory.url!!, backgroundAssetFile.absolutePath)?.let { success ->
            if (!success) return false

            // A null or false background result has already returned false. With a non-empty
            // sticker the result is the sticker download's result, otherwise it is true.
            shareToStory.stickerAsset?.takeIf { it.isNotEmpty() }?.let {
                // overlayFile was set by prepareShareDirectory under the same non-empty check on
                // stickerAsset.
                return (DownloadShareFile()).initiateDownload(it, overlayFile?.absolutePath!!)
            } ?: return true
        } ?: return false)
    }

    private fun prepareShareDirectory(context: Context) {
        // getExternalFilesDir(null) is the app's own external files directory, and mkdirs also
        // creates any missing parents.
        val directory = File("${context.getExternalFilesDir(null)}/vallario-share/")

        if (!directory.exists()) directory.mkdirs()

        val pathSeparator = File.separator
        // guessFileName takes the file name from the URL, for example bg.jpg from a URL ending in
        // that segment, so the file keeps the remote name.
        backgroundAssetFile =
            File("${directory}$pathSeparator${URLUtil.guessFileName(shareToStory.url, null, null)}")
        shareToStory.stickerAsset?.takeIf {
            it.isNotEmpty()
        }?.run {
            overlayFile =
                File("${directory}$pathSeparator${URLUtil.guessFileName(shareToStory.stickerAsset, null, null)}")
        }
    }

    // endregion

    // region Helpers

    private fun onClickShareOption(sharingOption: ShareToStory) {
        // Built before the coroutine starts so the finally block can dismiss it whatever the
        // outcome.
        val progressDialog = SimpleProgressDialog.build(context)

        scope.launch {
            try {
                // Suspends until both downloads finish. A false result skips the intent entirely.
                if (downloadAssets(shareToStory)) {
                    // The scope already runs on Main, so this keeps the callback on the UI thread.
                    withContext(Dispatchers.Main) {
                        onClicked.invoke(
                            sharingOption.createIntent(
                                context, backgroundAssetFile, overlayFile, shareToStory
                            )
                        )
                    }
                } else {
                    // Failed downloads only show a message, and onClicked is not invoked.
                    SimpleProgressDialog.showMessage(
                        context,
                        context.resources.getString(R.string.problem_in_sharing_the_story_text)
                    )
                }
            } catch (e: Exception) {
                // Any exception, including cancellation, is recorded and not rethrown.
                AppUtils.recordException(e, true)
            } finally {
                // Runs after success, failure and exceptions alike.
                withContext(Dispatchers.Main) { progressDialog.dismiss() }
            }
        }
    }

    // endregion

    // region Overrides

    companion object {}

    override fun getItemCount(): Int {
        return sharingOptions.size
    }

    override fun onBindViewHolder(holder: SharingOptionViewHolder, position: Int) {
        // Each bind gets a fresh view model, and every row uses the same colour scheme from the
        // adapter's shareToStory.
        holder.bind(ShareToStoryViewModel().apply { setColourScheme(shareToStory.colorScheme) })

        (holder.binding as SharingOptionsRowBinding).apply {
            label.text = context.resources.getString(sharingOptions[position].title)
            icon.setImageResource(sharingOptions[position].icon)
            // The position stored here is read back at click time, so a rebind updates which
            // option the click resolves to.
            label.rootView.tag = position
            label.rootView.setOnClickListener { onClickShareOption(sharingOptions[it.tag as Int])
            }
        }
    }

    /**
     * Inflating through the generated binding attaches it to the root, which lets
     * SharingOptionViewHolder find it. attachToParent is false because RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharingOptionViewHolder {
        return SharingOptionViewHolder(
            SharingOptionsRowBinding
                .inflate(LayoutInflater.from(parent.context), parent, false).root
        )
    }

    // endregion
}
