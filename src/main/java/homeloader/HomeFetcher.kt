/*
 * Reads a resource's JSON text, parses it into a MoreMenu2 and reports the outcome through the
 * callback. A lazily created shared fetcher serves callers.
 */
package homeloader

import android.content.Context
import app.callback.ResultCallback
import com.google.gson.Gson
import loader.HomeLoader
import app.config.MoreMenu2
import app.logging.FileReader

class HomeFetcher : HomeLoader {

    override fun load(context: Context?, resourceId: Int, callBack: ResultCallback<MoreMenu2>) {
        val homes = FileReader.read(context, resourceId)
        // Gson returns null for empty input, which leads to onError(2); malformed JSON throws here
        // instead of calling back.
        val result = Gson().fromJson(homes, MoreMenu2::class.java)
        result?.let {
            callBack.onSuccess(result)
        } ?: callBack.onError(2)
    }

    companion object {
        private var INSTANCE: HomeFetcher? = null

        /**
         * Creates the fetcher on first access and returns that same one afterwards.
         */
        val instance: HomeFetcher
            get() {
                if (INSTANCE == null) {
                    synchronized(HomeFetcher::javaClass) {
                        INSTANCE = HomeFetcher()
                    }
                }
                return INSTANCE!!
            }
    }
}
