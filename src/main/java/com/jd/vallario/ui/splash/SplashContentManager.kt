/*
 * Keeps the splash configuration in shared preferences as Gson JSON and decides when to refresh
 * it, when to show it and which local video file to play. processSplashContent checks an incoming
 * list against the stored one. When a download is needed, it stores the list and returns the local
 * path and source URL of the video. getSplashFile later builds a path of the same width-x-height
 * form from the stored list, and shouldShowSplash gates display on status and time window. Only
 * the first entry of a list is read.
 */
package com.jd.vallario.ui.splash

import android.content.Context
import android.content.SharedPreferences
import app.config.Content
import app.config.SplashContentItem as Splash
import app.config.SplashList
import app.util2.AppUtils
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONException

@Instrumented
object SplashContentManager : SplashContentManagerContract {
    private fun videoFile(context: Context, content: Content): File {
        return File(
            context.getExternalFilesDir(null),
            (content.width.toString() + "x" + content.height) + "splash_video.mp4"
        )
    }

    /**
     * On a ParseException the exception is recorded and the current time is returned instead, so a
     * bad start or expiry date acts as the moment of the check.
     */
    private fun parseDate(date: String): Date {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss", Locale.ENGLISH)
        var parseDate = Date()
        try {
            parseDate = dateFormat.parse(date)!!
        } catch (e: ParseException) {
            AppUtils.recordException(e, true)
        }
        return parseDate
    }

    private fun preferences(context: Context): SharedPreferences? {
        return context.getSharedPreferences(
            "com.jd.vallario.SESSION_PREFS",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Returns true only when the incoming first entry has an ID different from the stored one, is
     * ACTIVE and the time falls inside its window. A JSONException also yields true.
     */
    private fun needsDownload(
        context: Context,
        splashArray: SplashList,
        currentTimeMillis: Long
    ): Boolean {
        try {
            return (isSameAsStored(
                context,
                splashArray
            ) || !isActive(splashArray) || isOutsideWindow(
                splashArray,
                currentTimeMillis
            )).not()
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
        return true
    }

    private fun isActive(splashArray: SplashList): Boolean {
        val splash: Splash = splashArray[0]
        return splash.status == "ACTIVE"
    }

    private fun isSameAsStored(context: Context, splashContent: SplashList): Boolean {
        val splashArr: SplashList? = getStoredSplash(context)
        if (null != splashArr) {
            val id: String = splashArr!![0].iD
            return splashContent[0].iD == id
        }
        return false
    }

    /**
     * Both ends count as outside, so a time equal to startFrom or to expireAt returns true.
     */
    private fun isOutsideWindow(splashArray: SplashList, currentTimeMillis: Long): Boolean {
        val splash: Splash = splashArray[0]
        val startFrom: Date = parseDate(splash.startFrom)
        val expireAt: Date = parseDate(splash.expireAt)
        val current: Date = Calendar.getInstance().run {
            timeInMillis = currentTimeMillis
            time
        }

        return !current.after(startFrom) || !current.before(expireAt)
    }

    /**
     * Removes only the stored JSON, and downloaded files stay until deleteSplashFiles runs.
     */
    override fun clearSplashContent(context: Context) {
        val edit: SharedPreferences.Editor = preferences(context)!!.edit()
        edit.remove("com.jd.vallario.PREF_KEY_SPLASH_CONTENT")
        edit.apply()
    }

    /**
     * Deletes every file directly inside the external files directory, not only splash videos, and
     * File.delete does not remove non-empty subdirectories.
     */
    override fun deleteSplashFiles(context: Context) {
        val externalFilesDir: File? = context.getExternalFilesDir(null)
        val externalFilesDir2: File = File(externalFilesDir.toString())

        if (externalFilesDir2.exists()) {
            externalFilesDir2.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    override fun processSplashContent(
        context: Context,
        splashContent: SplashList,
        currentTimeMillis: Long
    ): List<String>? {
        if (needsDownload(context, splashContent, currentTimeMillis)) {
            val type = splashContent[0].type
            var  videoFile: File? = null
            var videoUrl: String? = null
            if ("video" == type) {
                val content: List<Content> = splashContent[0].content
                // Each entry overwrites the previous one, so the returned path and URL come from
                // the last content entry.
                content.indices.forEach { i3 ->
                    videoFile = videoFile(context, content[i3])
                    videoUrl = content[i3].uRI
                }
            }
            val edit: SharedPreferences.Editor = preferences(context)!!.edit()
            edit.putString("com.jd.vallario.PREF_KEY_SPLASH_CONTENT", Gson().toJson(splashContent))
            edit.apply()

            // For a type other than video both values stay null, and toString turns each into the
            // text "null".
            return listOf(videoFile.toString(), videoUrl.toString())
        }
        return null
    }

    /**
     * Takes the first two content entries whose orientation matches and returns a path for one of
     * them. With no stored list, or when an exception is recorded, the result is null.
     */
    override fun getSplashFile(context: Context, portrait: Boolean, dpi: Float): File? {
        var file: File? = null
        try {
            val storedSplash = getStoredSplash(context)
            var splash = if (storedSplash != null && storedSplash.size > 0) storedSplash[0] as Splash else null
            if (splash != null) {
                var highestLandscape: Content? = null
                var lowestLandscape: Content? = null

                val contentArray = splash.content
                val s = if (portrait) "portrait" else "landscape"
                for (content in contentArray) {
                    if (content.orientation == s) {
                        if (highestLandscape == null) {
                            highestLandscape = content
                        } else {
                            lowestLandscape = content
                            break
                        }
                    }
                }
                var width = ""
                var height = ""
                if ( highestLandscape != null) {
                    width = highestLandscape!!.width.toString()
                    height = highestLandscape!!.height.toString()
                    lowestLandscape?.run {

                        // The second entry wins when it is larger in both dimensions and dpi is
                        // above 240, or when it is not larger and dpi is at most 240. Example:
                        // first 1080x1920, second 720x1280: at dpi 160 the path uses 720x1280, and
                        // at dpi 480 it keeps 1080x1920.
                        if ((this.width.toString().toInt() > width.toInt() && this.height.toString().toInt() > height.toInt()).not()) {
                            dpi <= 240.0f
                        } else {
                            !(dpi <= 240.0f)
                        }.let {
                            if (it) {
                                width = this.width.toString()
                                height = this.height.toString()
                            }

                        }
                    }
                }
                // Uses the same name pattern as videoFile, so it points at the file saved for that
                // size. When no entry matches the orientation, width and height stay empty.
                file = File("${context.getExternalFilesDir(null)}/${width}x${height}splash_video.mp4")
            }
        } catch (e: Exception) {
            AppUtils.recordException(e, true)
        }

        return file
    }

    /**
     * Does not check whether the video file exists on disk.
     */
    override fun shouldShowSplash(context: Context, currentTimeMillis: Long): Boolean {
        val splashArray: SplashList? = getStoredSplash(context)
        return splashArray != null && isActive(
            splashArray
        ) && isOutsideWindow(splashArray, currentTimeMillis).not()
    }

    fun getStoredSplash(context: Context): SplashList? {
        val string: String? =
            preferences(context)?.getString("com.jd.vallario.PREF_KEY_SPLASH_CONTENT", null)
        return if (string != null) Gson().fromJson(string, SplashList::class.java) else null
    }
}
