/*
 * Parses bundled raw JSON resources with Gson and keeps the chosen store country code in a private
 * preferences file. Both the password config and the fascia config are re-read and re-parsed on
 * every call, with nothing cached.
 */
package com.vallario.data.repositories.config

import android.content.Context
import com.google.gson.Gson
import com.scotts.menswear.R
import com.vallario.domain.entities.config.FasciaConfig
import com.vallario.domain.entities.config.ReleaseType
import com.vallario.domain.entities.config.Store
import com.vallario.domain.entities.config.password.PasswordConfig
import resources.RawResources

/**
 * The fascia's configuration as the app ships it (res/raw/fascia_properties), and the store the user chose,
 * kept in the same preferences file as the legacy FasciaConfig2 keeps it.
 */
class FasciaConfigDataStoreDefault(private val context: Context) : FasciaConfigDataStore {

    companion object {
        private const val PREFS_NAME = "FasciaConfigPrefsFile"
        private const val STORE_COUNTRY_CODE = "StoreCountryCode"
        private const val PASSWORD_CONFIG_FASCIA_DEFAULT = "password_config_fascia_default"
        private const val PASSWORD_CONFIG_DEFAULT = "password_config_default"
    }

    /**
     * Fetched on each access; Android keeps one SharedPreferences instance per file name, so this
     * is cheap.
     */
    private val preferences get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A saved code always wins, and the store argument is used only when nothing has been saved.
     */
    override fun getSavedStoreCountryCode(store: String?): String? =
        preferences.getString(STORE_COUNTRY_CODE, null) ?: store

    override fun saveSelectedStoreCountryCode(store: String?) {
        // apply writes in the background; putting null removes the key.
        preferences.edit().putString(STORE_COUNTRY_CODE, store).apply()
    }

    // the app is built for the store (live shop) environment, as FasciaConfig2 decides
    override fun getReleaseType(): ReleaseType = ReleaseType.STORE

    /**
     * Picks the resource name: the store's own passwordConfig when set, otherwise the fascia
     * default if that raw file exists, otherwise the generic default. A name with no matching raw
     * resource yields null, including a store-given name.
     */
    override fun getPasswordConfig(store: Store?): PasswordConfig? {
        val name = store?.passwordConfig ?: rawId(PASSWORD_CONFIG_FASCIA_DEFAULT)
            .let { if (it > 0) PASSWORD_CONFIG_FASCIA_DEFAULT else PASSWORD_CONFIG_DEFAULT }
        val id = rawId(name)
        if (id <= 0) return null
        return Gson().fromJson(RawResources.readText(context, id), PasswordConfig::class.java)
    }

    /**
     * A smallest width of 600dp or more counts as a tablet, whatever the orientation.
     */
    override fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    override fun getConfigurationForFascia(): FasciaConfig =
        Gson().fromJson(RawResources.readText(context, R.raw.fascia_properties), FasciaConfig::class.java)

    /**
     * commit writes synchronously and returns whether the write succeeded.
     */
    override fun resetStoreSelection(): Boolean = preferences.edit().remove(STORE_COUNTRY_CODE).commit()

    /**
     * getIdentifier returns 0 when no raw resource has that name, which is why callers test for a
     * value above 0.
     */
    private fun rawId(name: String) = context.resources.getIdentifier(name, "raw", context.packageName)
}
