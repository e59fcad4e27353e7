/*
 * Instagram counterpart of the Facebook builder: it sends the background asset as the intent data
 * and any foreground asset as an extra, both as FileProvider URIs under the app's provider
 * authority. Instead of an application id it passes the app's own package name as the source
 * extra. createIntent returns null after a toast when no activity can handle the intent, and
 * tracks the share only when one can.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.tracking2.ProductTracker
import com.scotts.menswear.R
import java.io.File
import utils.showToast

class InstagramShareToStory: ShareToStory {
    private val assetUriExtra = "interactive_asset_uri"
    private val imageMime = "image/*"
    private val videoMime = "video/*"
    private val storiesAction = "com.instagram.share.ADD_TO_STORY"
    private val packageName = "com.instagram.android"
    private val providerAuthority = "com.scotts.menswear.provider"
    private val appLabel = "Instagram"
    private val mediaType = "image"
    private val sourceAppExtra = "source_application"
    override fun getTitle(): Int {
        return R.string.instagram_stories
    }

    override fun getIcon(): Int {
        return R.drawable.ic_insta
    }
    override fun createIntent(
        context: Context,
        backgroundAssetFile: File,
        foregroundAssetFile: File?,
        shareToStory: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory
    ): Intent?{

        val intent = Intent(storiesAction).apply {
            putExtra(sourceAppExtra, "com.scotts.menswear")
        }

        // getUriForFile throws IllegalArgumentException if the file is not under a path configured
        // for this authority.
        val uri = FileProvider.getUriForFile(context, providerAuthority, backgroundAssetFile)
        if(shareToStory.contentType.equals(mediaType, true)){
            intent.setDataAndType(uri, imageMime)
        }else{
            intent.setDataAndType(uri, videoMime)
        }

        // Assigned after setDataAndType; the assignment leaves the read grant as the only flag,
        // which gives the resolved activity access to the data URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Grant read access to the foreground asset if present, otherwise to the background
        foregroundAssetFile?.let {
            val foregroundUri = FileProvider.getUriForFile(context, providerAuthority, foregroundAssetFile)
            intent.putExtra(assetUriExtra, foregroundUri)
            // The elvis branch runs only when there is no foreground file, because let returns a
            // non-null Unit here.
            context.grantUriPermission(packageName, foregroundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }?: context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // An empty match means Instagram cannot take this action and type, so the user is warned
        // and nothing is tracked.
        if(context.packageManager?.resolveActivity(intent, 0) != null) {
            ProductTracker.getInstance().trackEventPair(appLabel, shareToStory.text)
        }else{
            val message = context.resources.getString(R.string.share_to_story_app_not_found_text, appLabel)
            context.showToast(message)
            return null
        }


        return intent
    }

}
