/*
 * Builds the intent that hands a story background, and an optional foreground asset, to the
 * Facebook stories action as FileProvider content URIs. createIntent returns the intent only when
 * some installed activity resolves it; otherwise it shows a toast and returns null, so callers
 * must treat null as nothing to launch. Read access comes from the intent flag plus one explicit
 * grant to the Facebook package.
 */
package com.jd.vallario.ui.banners.views.sharestory

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.mesh.FasciaConfig2
import app.tracking2.ProductTracker
import com.scotts.menswear.R
import java.io.File
import utils.showToast

class FaceBookShareToStory: ShareToStory {
    private val storiesAction = "com.facebook.stories.ADD_TO_STORY"
    private val appIdExtra = "com.facebook.platform.extra.APPLICATION_ID"
    private val packageName = "com.facebook.katana"
    private val appLabel = "Facebook"
    private val assetUriExtra = "interactive_asset_uri"
    private val imageMime = "image/*"
    private val videoMime = "video/*"
    private val providerAuthority = "com.scotts.menswear.provider"
    private val mediaType = "image"
    override fun getTitle(): Int {
        return R.string.facebook_stories
    }

    override fun getIcon(): Int {
        return R.drawable.ic_facebook
    }
    override fun createIntent(
        context: Context,
        backgroundAssetFile: File,
        foregroundAssetFile: File?,
        shareToStory: com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory
    ):Intent?{

        val intent = Intent(storiesAction).apply {
            // Provide required parameters
            putExtra(appIdExtra, FasciaConfig2.getInstance().facebookAppId)
            // The assignment replaces rather than adds to the flags, so the read grant is the only
            // flag; it lets the receiving activity read the data URI once launched.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }

        // Attach the background media
        val backgroundUri = FileProvider.getUriForFile(context, providerAuthority, backgroundAssetFile)
        if(shareToStory.contentType.equals(mediaType, true)){
            intent.setDataAndType(backgroundUri, imageMime)
        }else{
            intent.setDataAndType(backgroundUri, videoMime)
        }


        // Attach the foreground media
        foregroundAssetFile?.let {
            val foregroundUri = FileProvider.getUriForFile(context, providerAuthority, foregroundAssetFile)
            intent.putExtra(assetUriExtra, foregroundUri)
            // let yields the Unit from grantUriPermission, which is never null, so the elvis
            // branch runs only when there is no foreground file, and the background URI gets the
            // explicit grant instead.
            context.grantUriPermission(packageName, foregroundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }?: context.grantUriPermission(packageName, backgroundUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // resolveActivity with no flags checks that some installed activity accepts this action
        // and data type; only then is the share passed to the tracker with the story text.
        if(context.packageManager?.resolveActivity(intent, 0) != null) {
            ProductTracker.getInstance().trackEventPair(appLabel, shareToStory.text)
        }else{
            val message = context.resources.getString(R.string.share_to_story_app_not_found_text, appLabel)
            context.showToast(message)

            // The toast has already told the user; null tells the caller not to launch anything.
            return null
        }


        return intent
    }
}
