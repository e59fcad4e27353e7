/*
 * Supplies the wrapper init script as a string remote asset. It resolves the download URL from
 * configuration, falling back to a built-in default, and gives the RemoteAsset base a fetcher plus
 * persisted and update loaders. Construction injects component data and then calls loadAsset; the
 * companion keeps one shared instance.
 */
package initscript

import app.asset.ComponentConfig
import app.asset.ComponentHolder
import app.asset.ComponentState
import app.asset.RemoteAsset
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import component.ApiFeatures
import config.ConfigManager
import injector.SdkInjector
import persisted.PersistedScriptLoader
import persisted.ScriptLoader
import app.provider.InitScriptFetcher
import app.provider.KeyedCodec
import status.InitStatus
import update.UpdateLoader
import update.UpdateScriptLoader

class WrapperInitScript private constructor(parentComponent: ApiFeatures?) : RemoteAsset<String>(parentComponent) {

    /**
     * Uses configManager, or obtains a config for parentComponent, then narrows to the init-script
     * URLs and picks the entry matching the current options' alternative. A null at any step, such
     * as a missing config or no matching entry, yields the default URL.
     */
    override fun getUrl(): String {
        val config =
            (configManager ?: ConfigManager.obtain(parentComponent)).loadAsset()
        return config?.configuration?.assets?.findUrls(ConfigConstants.UrlNames.Assets.InitScript)?.urls
            ?.findUrl(optionsController?.currentOptions()?.alternative)?.endpoint?.toUrlString()
            ?: DEFAULT_INIT_SCRIPT_URL
    }

    override val assetName: String = "failedToFetchInitScript"
    override val usageEvent = InitStatus.FETCH_INIT_SCRIPT_SUCCESS
    override var componentData: ComponentHolder<ComponentConfig>
        private set

    override var defaultSource: ComponentState = ComponentState.InitScript
        private set

    override val persistedFailureMessage: String
        get() = "failedToLoadPersistedInitScript"
    override val persistedLoadStatus: InitStatus
        get() = InitStatus.LOADED_PERSISTED_INIT_SCRIPT_SUCCESS
    override val updateEvent = InitStatus.UPDATE_INIT_SCRIPT_SUCCESS

    /**
     * Initializers run in declaration order, so scriptFetcher and defaultSource must stay above
     * the two loaders that take them; componentData is still unassigned when these constructors
     * receive this.
     */
    override var scriptFetcher: KeyedCodec<String>  = InitScriptFetcher(this)
        private set

    override var persistedScriptLoader: ScriptLoader<String>  = PersistedScriptLoader(this, scriptFetcher, defaultSource)
        private set

    override var updateScriptLoader: UpdateLoader<String>  = UpdateScriptLoader(this, scriptFetcher, defaultSource)
        private set

    /**
     * Runs after every initializer above, so loadAsset finds the fetcher and both loaders already
     * set.
     */
    init {
        componentData = SdkInjector.create(this)
        loadAsset()
    }

    companion object {
        private const val DEFAULT_INIT_SCRIPT_URL =
            "https://x.klarnacdn.net/mobile-sdk/wrapper-init-script/v1/script/WrapperInitScript.js"

        private var instance: WrapperInitScript? = null

        // Always builds a new instance; only the first one becomes the shared instance.
        @Synchronized
        fun create(parentComponent: ApiFeatures?): WrapperInitScript {
            // Each call constructs and so loads again, even when a shared instance exists.
            val newWrapperInitScript = WrapperInitScript(parentComponent)
            if (instance == null) {
                instance = newWrapperInitScript
            }
            return newWrapperInitScript
        }

        /**
         * Creates the shared instance on first use. A non-null parentComponent then replaces the
         * one it holds: obtain(a) followed by obtain(b) returns one object now holding b, while
         * obtain(null) keeps the previous component.
         */
        fun obtain(parentComponent: ApiFeatures?): WrapperInitScript {
            instance ?: create(parentComponent)
            parentComponent?.let { instance?.parentComponent = it }
            return instance!!
        }
    }
}
