/*
 * Fetches the configuration list from the data source and caches its typed sections (app, loyalty,
 * gift card), which synchronous getters then expose. getDeviceConfiguration must succeed before
 * those getters return anything other than null. After a failed fetch, they keep returning
 * whatever was cached earlier. Version checks pass straight through to the data source.
 */
package com.vallario.data.repositories.configuration

import com.google.gson.Gson
import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ConfigurationsItem
import com.vallario.domain.entities.config.app.AppConfiguration
import com.vallario.domain.entities.config.giftcard.GiftCardConfiguration
import com.vallario.domain.entities.config.loyalty.LoyaltyConfiguration
import com.vallario.domain.entities.config.version.VersionUpdate
import com.vallario.domain.repositories.AppConfigRepository
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DefaultAppConfigRepository(
    val appConfigDataSource: AppConfigDataSource,
) : AppConfigRepository {
    /**
     * Each of these stays null until a successful fetch contains an item with the matching ID.
     */
    private var appConfiguration: AppConfiguration? = null
    private var loyaltyConfiguration: LoyaltyConfiguration? = null
    private var giftCardConfiguration: GiftCardConfiguration? = null

    /**
     * Converts the item by serialising it back to JSON and deserialising it into the target class,
     * so fields map by their JSON names. Target fields with no match are left unset.
     */
    private fun <T> ConfigurationsItem.getConfiguration(classOfT: Class<T>): T =
        GsonInstrumentation.fromJson(Gson(), GsonInstrumentation.toJson(Gson(), this), classOfT)

    override fun getAppConfiguration(): AppConfiguration? = appConfiguration

    override suspend fun getDeviceConfiguration(): Result<List<ConfigurationsItem>> {
        val result = appConfigDataSource.getConfigurations()
        if (result is Result.Success) {
            // Items with unrecognised IDs are ignored. If two items share an ID, the later one
            // overwrites the earlier.
            result.data.forEach {
                when (it.iD) {
                    CONFIG_ID_APP -> appConfiguration = it.getConfiguration(AppConfiguration::class.java)
                    CONFIG_ID_LOYALTY -> loyaltyConfiguration = it.getConfiguration(LoyaltyConfiguration::class.java)
                    CONFIG_ID_GIFTCARD -> giftCardConfiguration = it.getConfiguration(GiftCardConfiguration::class.java)
                }
            }
        }
        // The result is returned unchanged, whether it is an error or a success, so the caller
        // also gets the raw list.
        return result
    }

    override fun getGiftCardConfig(): GiftCardConfiguration? = giftCardConfiguration

    override fun getLoyaltyConfiguration(): LoyaltyConfiguration? = loyaltyConfiguration

    override suspend fun getVersionUpdate(currentVersionName: String): Result<VersionUpdate> = appConfigDataSource.getVersionUpdate(currentVersionName)

    companion object {
        const val CONFIG_ID_APP = "AppConfig"
        // IDs are compared case-sensitively, so this one must stay lowercase to match.
        const val CONFIG_ID_LOYALTY = "loyalty"
        const val CONFIG_ID_GIFTCARD = "GiftCardConfig"
    }
}
