/*
 * Turns a microsite share request into a system share of an image. The URL comes from the payload
 * message, or else the footer, and Glide loads it as a bitmap on the main thread. The bitmap is
 * written as a JPEG into the shared pictures collection, and the resulting content URI is sent
 * with the title through the share chooser. run never calls postPerform, so the microsite gets no
 * reply.
 */
package com.jd.vallario.ui.microsite.tasks

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import app.crashreporting.recordException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jd.vallario.ui.microsite.models.MicroSiteMessage
import java.io.IOException

/**
 * Shares an image of the microsite: loads the image at the message's URL (its payload message, else its
 * footer), stores it in the device's pictures and opens the share sheet with it and the message's title.
 */
class ShareImageTask(private val context: Context) : MicrositeTask {

    /**
     * Inserts a MediaStore row named with the current time in milliseconds, then writes the bitmap
     * into it at JPEG quality 90. Returns null when the insert is refused or the write throws
     * IOException.
     */
    private fun storeImage(bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "share_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            }
            uri
        } catch (e: IOException) {
            recordException(e, true)
            null
        }
    }

    private fun share(imageUri: Uri, title: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/jpeg"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            title?.let { putExtra(Intent.EXTRA_TEXT, it) }
            // Lets the app that receives the share read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooser = Intent.createChooser(sendIntent, title)
        // NEW_TASK is needed because the context passed in need not be an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }

    override fun run(
        message: MicroSiteMessage,
        postPerform: (updatedMessage: MicroSiteMessage) -> Unit
    ) {
        val data = message.data ?: return
        // Missing data, or no URL in either field, ends the task with nothing shown.
        val imageUrl = data.payload?.message ?: data.footer ?: return
        // Glide requires into() to be called on the main thread, so the load is posted there
        // whatever thread run is called on.
        Handler(Looper.getMainLooper()).post {
            // The application context ties the load to no activity's lifecycle, so closing a
            // screen does not cancel it.
            Glide.with(context.applicationContext).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // If storing the image fails, nothing is shared.
                    storeImage(resource)?.let { share(it, data.title) }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // The bitmap is stored before it is shared, so nothing here holds on to it
                    Unit
                }
            })
        }
    }
}
