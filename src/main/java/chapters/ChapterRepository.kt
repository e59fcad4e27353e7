/*
 * Pages through the social wall: each loadChapters asks, on the executor, for the next PAGE_SIZE
 * chapters after the count already held, then appends the page on the main thread and hands the
 * callback a copy of the whole list. The list, the more flag and the generation counter are read
 * and written by loadChapters, getChapter, hasMore and reset. reset bumps the generation, so a
 * page still in flight is dropped when it arrives. create builds the service from system
 * properties and store settings, or a repository with no service whose every load answers as not
 * configured.
 */
package chapters

import android.os.Handler
import android.os.Looper
import app.mesh.FasciaConfig2
import com.google.gson.GsonBuilder
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter
import com.vallario.data.api.interceptors.CommerceAuthInterceptor
import com.vallario.data.api.services.SocialWallService
import com.vallario.data.repositories.config.DefaultNetworkConfiguration
import com.vallario.domain.entities.socialwall.Chapter
import com.vallario.domain.entities.socialwall.Navigation
import kotlinx.coroutines.runBlocking
import network.RequestHeaders
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The social wall's chapters: the store's social wall story ([storyId], `socialWallStoryId` of the store's properties)
 * from the social wall host ([SocialWallService]: `stories/{storyId}?from=&max=`), a page of [PAGE_SIZE] at a time,
 * kept in order until [reset]. Answers arrive on the main thread.
 */
class ChapterRepository(
    private val service: SocialWallService?,
    private val storyId: () -> String?,
    private val executor: Executor = Executors.newSingleThreadExecutor(),
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
) : ChapterDataSource {

    /**
     * Grows only by appended pages and empties only in reset; its size is the offset of the next
     * request.
     */
    private val chapters = mutableListOf<Chapter>()
    private var more = true
    private var generation = 0

    override fun loadChapters(callback: ChapterDataSource.ChaptersCallback) {
        val story = storyId()
        val service = service
        // A missing service or blank story id answers at once, on the calling thread, with the
        // chapters held and without a request.
        if (service == null || story.isNullOrEmpty()) {
            more = false
            callback.onChaptersLoaded(ArrayList(chapters), NOT_CONFIGURED, false)
            return
        }
        val from = chapters.size
        // Captured now so the answer can tell whether reset ran while the request was out.
        val requested = generation
        executor.execute {
            val result = runCatching {
                // runBlocking holds the executor thread until the call ends; runCatching turns a
                // thrown failure into a result, so the callback is still reached.
                runBlocking { service.getSocialWall(story, mapOf(KEY_FROM to from.toString(), KEY_MAX to PAGE_SIZE.toString())) }
            }
            mainHandler.post {
                val response = result.getOrNull()
                if (requested != generation) {
                    // reset meanwhile: this page belongs to the wall that was dropped
                    return@post
                }
                if (response != null && response.isSuccessful && response.body() != null) {
                    val page = response.body()?.chapters.orEmpty()
                    chapters.addAll(page)
                    // With 48 chapters held the request was from=48, max=24; a full page of 24
                    // keeps more true, and a page of 10 ends the wall.
                    more = page.size >= PAGE_SIZE
                    callback.onChaptersLoaded(ArrayList(chapters), null, more)
                } else {
                    // An unsuccessful answer reads as HTTP 404, for example, and a successful one
                    // without a body as HTTP 200; a thrown failure gives the exception's text.
                    // more stays as it was, so the same page can be asked for again.
                    val error = response?.let { "HTTP ${it.code()}" } ?: result.exceptionOrNull()?.toString()
                    callback.onChaptersLoaded(ArrayList(chapters), error, more)
                }
            }
        }
    }

    override fun getChapter(callback: ChapterDataSource.ChapterCallback, position: Int) {
        // An out-of-range position gets no callback at all.
        if (position in chapters.indices) {
            callback.onChapterLoaded(chapters[position])
        }
    }

    override fun hasMore(): Boolean = more

    override fun reset() {
        generation++
        chapters.clear()
        more = true
    }

    companion object {
        const val PAGE_SIZE = 24
        private const val KEY_FROM = "from"
        private const val KEY_MAX = "max"
        private const val NOT_CONFIGURED = "The store has no social wall"

        /**
         * The wall of the chosen store: the host is the `vallario.socialWallUrl` setting (else the Mesh root,
         * `vallario.baseUrl`); the store's social wall api key and the session's user agent go on every request.
         */
        @JvmStatic
        fun create(): ChapterRepository {
            val fascia = FasciaConfig2.getInstance()
            // A blank social wall URL falls back to the base URL; if both are blank there is no
            // host.
            val baseUrl = (System.getProperty(DefaultNetworkConfiguration.SOCIAL_WALL_URL)?.takeIf { it.isNotBlank() }
                ?: System.getProperty(DefaultNetworkConfiguration.BASE_URL).orEmpty())
            if (baseUrl.isBlank()) {
                return ChapterRepository(null, { fascia.socialWallStoryId })
            }
            val client = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val builder = chain.request().newBuilder()
                    // header replaces any earlier value of the same name, so the session headers
                    // added last win over the api key and accept headers.
                    fascia.socialWallApiKey?.let { builder.header(CommerceAuthInterceptor.HEADER_API_KEY, it) }
                    builder.header(CommerceAuthInterceptor.HEADER_ACCEPT, "application/json")
                    RequestHeaders.asMap().forEach { (name, value) -> builder.header(name, value) }
                    chain.proceed(builder.build())
                }
                .build()
            val gson = GsonBuilder()
                .registerTypeAdapter(Navigation::class.java, SocialWallNavigationTypeAdapter())
                .create()
            // Retrofit requires a base URL that ends in a slash, so one is appended when missing.
            val service = Retrofit.Builder()
                .client(client)
                .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(SocialWallService::class.java)
            // The story id is read on each load, so a store chosen later is picked up without a
            // new repository.
            return ChapterRepository(service, { fascia.socialWallStoryId })
        }
    }
}
