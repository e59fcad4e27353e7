/*
 * Fetches the remote configuration list and version-update information through
 * ConfigurationService and reports every outcome as a Result value instead of throwing. Each call
 * checks connectivity first, then reads the store and channel names from the fascia repository,
 * and then runs the request on the IO dispatcher. HTTP failures and empty bodies are mapped to
 * domain exceptions. Any exception raised inside the request block, including a missing store
 * name, is returned as Result.Error.
 */
package com.vallario.data.repositories.configuration

import com.google.gson.Gson
import com.vallario.data.api.services.ConfigurationService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ConfigurationsItem
import com.vallario.domain.entities.config.version.VersionUpdate
import com.vallario.domain.entities.config.version.VersionUpdateError
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.configuration.ConfigurationException
import com.vallario.domain.exception.configuration.NoUpdateNeededException
import com.vallario.domain.exception.configuration.StoreClosedException
import com.vallario.domain.repositories.FasciaConfigRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultAppConfigDataSource(
    val configurationService: ConfigurationService,
    val fasciaConfigRepository: FasciaConfigRepository,
    val networkStatus: NetworkStatus,
) : AppConfigDataSource {
    override suspend fun getConfigurations(): Result<List<ConfigurationsItem>> {
        // When offline, the call returns at once and neither the repository nor the service is
        // touched.
        if (!networkStatus.isOnline()) {
            return Result.Error(NoNetworkException())
        }

        return try {
            withContext(Dispatchers.IO) {
                configurationService.run {
                    val storeName = fasciaConfigRepository.getStoreName()
                    val channelName = fasciaConfigRepository.getChannelName()
                    // The non-null assertion throws if no store name is set. The outer catch turns
                    // that into Result.Error rather than letting it escape.
                    getAppConfiguration(storeName!!, channelName).run {
                        if (isSuccessful) {
                            // A successful status with a null body is treated the same as an HTTP
                            // failure: both give ConfigurationException.
                            body()?.let {
                                return@withContext Result.Success(it)
                            } ?: return@withContext Result.Error(ConfigurationException())
                        } else {
                            return@withContext Result.Error(ConfigurationException())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any Exception thrown in the block is returned as the error value, so callers only
            // ever need to inspect the Result.
            Result.Error(e)
        }
    }

    override suspend fun getVersionUpdate(currentVersionName: String): Result<VersionUpdate> {
        if (!networkStatus.isOnline()) {
            return Result.Error(NoNetworkException())
        }

        return try {
            withContext(Dispatchers.IO) {
                configurationService.run {
                    val storeName = fasciaConfigRepository.getStoreName()
                    val channelName = fasciaConfigRepository.getChannelName()

                    // The current version name is sent so that the server decides whether an
                    // update applies. A non-success response is how "no update" is signalled.
                    getLatestVersion(storeName!!, currentVersionName, channelName).run {
                        if (isSuccessful) {
                            body()?.let {
                                return@withContext Result.Success(it)
                            } ?: return@withContext Result.Error(ConfigurationException())
                        } else {
                            // The error body is parsed as VersionUpdateError, and the nested
                            // error.error.message selects which domain exception is returned. A
                            // missing body or unparsable JSON throws and lands in the catch.
                            val bodyJson = errorBody()!!.string()

                            val errorMessage =
                                GsonInstrumentation.fromJson(
                                    Gson(),
                                    bodyJson,
                                    VersionUpdateError::class.java,
                                ).error.error.message

                            // This is an exact string match. A message of "Store disabled." gives
                            // StoreClosedException, and every other message gives
                            // NoUpdateNeededException.
                            if (STORE_DISABLED == errorMessage) {
                                return@withContext Result.Error(StoreClosedException())
                            } else {
                                return@withContext Result.Error(NoUpdateNeededException())
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    companion object {
        /**
         * This must equal the server's message character for character, including case and the
         * trailing period.
         */
        private const val STORE_DISABLED = "Store disabled."
    }
}
