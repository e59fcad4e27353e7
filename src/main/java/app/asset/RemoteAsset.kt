/*
 * Downloads an asset from `url`, decodes it and accepts it only when a date check passes. `fetch`
 * first marks the stores fetched if AssetStore asks, then sends a GET on the IO dispatcher through
 * `fetchAsync`. It passes the body and its Last-Modified header to `validate`. `validate` compares
 * the new and held config dates via `computeValidation` and reports the outcome. Any result but
 * FAILURE replaces both this holder's asset and `configHolder`'s config, whose lastModified feeds
 * the next If-Modified-Since header.
 */
package app.asset

import app.core.ApiFeatures
import app.core.AppDispatchers
import app.core.EventReporter
import kotlinx.coroutines.launch
import okhttp3.Request
import okhttp3.Response
import app.storage.AssetStore
import app.logging.Logger
import app.status.InitStatus
import app.result.Outcome
import app.result.Validation
import app.context.ApplicationProvider
import app.payload.AssetValidationPayload

internal abstract class RemoteAsset<T>(component: ApiFeatures) : ComponentHolder<T>(component) {

    /**
     * ClientProvider is itself a `() -> OkHttpClient`, so it serves as the initializer; the client
     * is built on the first request only.
     */
    private val client by lazy(ClientProvider)

    /**
     * Decides by dates. With no old date, no new date gives SUCCESS and a new date gives
     * UNCERTAIN. With an old date, a missing new date gives UNCERTAIN or FAILURE. Otherwise a
     * newer date gives UNCERTAIN or SUCCESS, an equal date gives SUCCESS or FAILURE, and an older
     * one gives FAILURE. In each pair the first applies when `shouldFetch` is true. Example: old
     * 10:00, new 11:00, assets differ, gives SUCCESS.
     */
    open fun computeValidation(newConfig: KeyedValue<ComponentConfig>?, oldConfig: KeyedValue<ComponentConfig>?, shouldFetch: Boolean): Validation {
        return when (oldConfig?.value?.date()) {
            null -> when (newConfig?.value?.date()) {
                null -> Validation.SUCCESS
                else -> Validation.UNCERTAIN
            }
            else -> when (newConfig?.value?.date()) {
                null -> if (shouldFetch) Validation.UNCERTAIN else Validation.FAILURE
                else -> when {
                    newConfig?.value?.date()?.after(oldConfig?.value?.date()) ?: false -> if (shouldFetch) Validation.UNCERTAIN else Validation.SUCCESS
                    newConfig?.value?.date() == oldConfig?.value?.date() -> if (shouldFetch) Validation.SUCCESS else Validation.FAILURE
                    else -> Validation.FAILURE
                }
            }
        }
    }

    /**
     * Relies on KeyedValue equality; two nulls count as the same.
     */
    open fun sameAsset(oldAsset: KeyedValue<T>?, newAsset: KeyedValue<T>?): Boolean {
        return when {
            oldAsset == newAsset -> true
            else -> false
        }
    }

    /**
     * `completion` runs once on every path that reaches the callback: error, 304 or other non-200
     * code, undecodable body, or success.
     */
    fun fetch(completion: (() -> Unit)? = null) {
        try {
            ApplicationProvider.application()?.applicationContext?.let {
                // Failures in this storage step are swallowed so the network fetch below still
                // runs.
                if (AssetStore.shouldFetch(this, it, configHolder?.store)) {
                    AssetStore.save(it, store)
                    AssetStore.save(it, configHolder?.store)
                    markFetched(initializing = true)
                }
            }
        } catch (ignored: Throwable) {
        }
        // The callback runs on the IO coroutine, so `completion` is invoked off the caller's
        // thread.
        fetchAsync(createNetworkRequest()) { result ->
            try {
                result.fold({ error ->
                    logFetchFailure(error.message)
                    completion?.invoke()
                }, { response ->
                    response?.body()?.string()?.let { key ->
                        codec().fromKey(key)?.let { value ->
                            val asset = KeyedValue(value, key)
                            // A missing or unparseable Last-Modified yields a null config, which
                            // `computeValidation` treats as having no new date.
                            val cfg: KeyedValue<ComponentConfig>? = try {
                                response?.header("Last-Modified")?.let { lastModified ->
                                    configHolder?.codec()?.wrap(ComponentConfig(lastModified))
                                }
                            } catch (ignored: Throwable) {
                                null
                            }
                            trackAssetUsed()
                            // UNCERTAIN is accepted too, so an error inside `validate` still lets
                            // the download replace the current asset.
                            if (validate(asset, cfg) != Validation.FAILURE) {
                                update(asset)
                                configHolder?.update(cfg)
                                Logger.info(this, "$store updated to version: ${cfg?.value?.lastModified() ?: "unknown"}")
                                updateLastModified(cfg?.value?.lastModified())
                            }
                        }
                    }
                    completion?.invoke()
                })
            } catch (fetchError: Throwable) {
                logFetchFailure(fetchError.message)
                completion?.invoke()
            }
        }
    }

    /**
     * With no explicit URL, `this.url` is used and the stored config's lastModified is sent as
     * If-Modified-Since, letting the server answer 304. An explicit URL gets no such header.
     */
    private fun createNetworkRequest(url: String? = null): Request? {
        return try {
            Request.Builder().url(url ?: this.url).get().apply {
                when {
                    url.isNullOrBlank() -> configHolder?.config()?.let { this.header(IF_MODIFIED_SINCE, it.lastModified()) }
                    else -> null
                }
            }.build()
        } catch (throwable: Throwable) {
            // Invalid URLs make the builder throw; the null result makes `fetchAsync` skip the
            // call.
            Logger.error(this, "Failed to create a network request to fetch asset, message: ${throwable.message}")
            null
        }
    }

    @Suppress("SameParameterValue")
    fun validate(newAsset: KeyedValue<T>?, newConfig: KeyedValue<ComponentConfig>?): Validation {
        return try {
            // Both old values are read before `update`, so they describe the asset currently held.
            val oldConfig = configHolder?.asset()
            val oldAsset = this.asset()
            val shouldFetch = sameAsset(newAsset, oldAsset)
            val validation = computeValidation(newConfig, oldConfig, shouldFetch)
            trackValidation(validation, newAsset, newConfig, oldAsset, oldConfig, shouldFetch)
            validation
        } catch (exception: Throwable) {
            EventReporter.report(this, EventReporter.eventWith(
                this,
                InitStatus.ASSET_VALIDATION_ERROR.code(),
                "Failed to validate asset, exception: ${exception.message}"
            ))
            // Errors are reported and downgraded to UNCERTAIN rather than rejecting the download.
            Validation.UNCERTAIN
        }
    }

    private fun trackValidation(validation: Validation, newAsset: KeyedValue<T>?, newConfig: KeyedValue<ComponentConfig>?, oldAsset: KeyedValue<T>?, oldConfig: KeyedValue<ComponentConfig>?, shouldFetch: Boolean) {
        val builder = when (validation) {
            Validation.SUCCESS -> EventReporter.event(this, InitStatus.ASSET_VALIDATION_SUCCESS)
            Validation.UNCERTAIN -> EventReporter.event(this, InitStatus.ASSET_VALIDATION_UNCERTAIN)
            // FAILURE is built from its code with no message, unlike the other two outcomes.
            Validation.FAILURE -> EventReporter.eventWith(this, InitStatus.ASSET_VALIDATION_FAILURE.code(), null)
        }
        val payload = AssetValidationPayload(
            store,
            newConfig?.value,
            oldConfig?.value,
            shouldFetch
        )
        EventReporter.report(this, builder.addPayload(payload))
    }

    /**
     * A null request launches nothing, so the callback is never invoked.
     */
    private fun fetchAsync(request: Request?, callback: ((Outcome<Throwable, Response?>) -> Unit)?) {
        if (request != null) {
            launch(AppDispatchers.io()) {
                try {
                    val response = client.newCall(request).execute()
                    // Only 200 carries a response onward; 304 and every other status are reported
                    // as a successful null, never as failures.
                    when (response.code()) {
                        NOT_MODIFIED -> {
                            Logger.info(this, "$store already up to date")
                            callback?.invoke(Outcome.success(null))
                        }
                        SUCCESS -> callback?.invoke(Outcome.success(response))
                        else -> callback?.invoke(Outcome.success(null))
                    }
                } catch (throwable: Throwable) {
                    // Network and I/O exceptions from `execute` become a failure outcome, which
                    // `fetch` logs under `fetchErrorCode`.
                    callback?.invoke(Outcome.failure(throwable))
                }
            }
        }
    }

    private fun logFetchFailure(error: String?) {
        EventReporter.report(
            this, EventReporter.eventWith(
                this,
                fetchErrorCode,
                "Failed to fetch ${store.key()} from remote, error: $error"
            )
        )
    }

    private fun updateLastModified(lastModified: String?) {
        EventReporter.report(this, EventReporter.event(this, updateEvent).addExtra("lastModified" to lastModified))
    }

    private fun trackAssetUsed() {
        EventReporter.report(this, EventReporter.event(this, usageEvent))
    }

    companion object {
        const val IF_MODIFIED_SINCE = "If-Modified-Since"
        private const val NOT_MODIFIED = 304
        private const val SUCCESS = 200
    }

    /**
     * Subclasses supply the endpoint, the event codes and the holder whose config dates gate
     * updates; a null `configHolder` leaves the old config date absent.
     */
    abstract val url: String
    abstract val fetchErrorCode: String
    abstract val usageEvent: InitStatus
    abstract val configHolder: ComponentHolder<ComponentConfig>?
    abstract val updateEvent: InitStatus

}
