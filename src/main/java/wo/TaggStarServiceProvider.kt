package wo

import android.content.Context
import com.google.gson.Gson
import com.vallario.data.api.services.TaggStarService
import com.vallario.data.common.DefaultAppNetworkStatus
import com.vallario.data.repositories.config.DefaultNetworkConfiguration
import com.vallario.data.repositories.taggstar.TaggStarDataSourceDefault
import com.vallario.data.repositories.taggstar.TaggStarRepositoryDefault
import config.SessionInfo
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tagg.remote.TaggStarRemoteRepository

/**
 * The TaggStar (social-proof) service for the legacy screens that are not injected: one [TaggStarRemoteRepository]
 * over the TaggStar host, which is a setting like the other hosts (`vallario.taggStarUrl`, else `vallario.baseUrl`,
 * else the Mesh root of the session).
 */
object TaggStarServiceProvider {

    /**
     * Only the application context is kept, so no activity is held.
     */
    private var appContext: Context? = null

    /**
     * Volatile so that the unlocked read in getService sees a fully built service.
     */
    @Volatile
    private var service: TaggStarRemoteRepository? = null

    /** Gives the provider the application context its network status reads (called by the screen that uses it). */
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getService(): TaggStarRemoteRepository {
        // The second check inside the lock ensures only one service is ever built when threads
        // race.
        return service ?: synchronized(this) {
            service ?: create().also { service = it }
        }
    }

    private fun baseUrl(): String {
        // A blank property counts as unset; the first non-blank source wins.
        val configured = System.getProperty(DefaultNetworkConfiguration.TAGGSTAR_URL)?.takeIf { it.isNotBlank() }
            ?: System.getProperty(DefaultNetworkConfiguration.BASE_URL)?.takeIf { it.isNotBlank() }
            ?: SessionInfo.getInstance().baseUrl
        return if (configured.endsWith("/")) configured else "$configured/"
    }

    private fun create(): TaggStarRemoteRepository {
        // Throws IllegalStateException when init has not run before the first getService.
        val context = checkNotNull(appContext) { "TaggStarServiceProvider.init(context) first" }
        val retrofit = Retrofit.Builder()
            .client(OkHttpClient())
            .baseUrl(baseUrl())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        val dataSource = TaggStarDataSourceDefault(
            retrofit.create(TaggStarService::class.java),
            DefaultAppNetworkStatus(context),
            Dispatchers.IO
        )
        return TaggStarRemoteRepository(TaggStarRepositoryDefault(dataSource))
    }
}
