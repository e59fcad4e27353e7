/*
 * Supplies a base component with its collaborators, event keys and the address of a web wrapper
 * page. The fields are built during construction, the overrides just return them, and the init
 * block then calls b(). O() picks the page address from the configuration's asset URLs by the
 * alternative option, else a fixed address. The companion keeps the first created component and
 * builds a file path inside the app's files directory.
 */
package brasavo

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.toUrlString
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import app.asset.b_2
import app.asset.c_2
import app.asset.e_2
import java.io.File
import app.provider.d_2
import ql.i_2

class BrasaVoComponent private constructor(api: bl.c_2?) : e_2<String?>(api) {
    private var configSource: c_2 = c_2.g_2.c
    private var fetchListener: nl.a_2<String?> = d_2(this)
    /**
     * persistenceStrategy and updateStrategy call q() and o() while the object is being built, so
     * fetchListener and configSource must stay declared above them or those calls would return
     * unset fields.
     */
    private var persistenceStrategy: ql.a_2<String?> = i_2(this, q(), o())
    private var updateStrategy: ol.a_2<String?> = ol.i_2(this, q(), o())
    private var componentHolder: b_2<dl.d_2> = ml.a_2.m.a(this)
    private val loadSuccessEvent: vk.c_2 = vk.c_2.LOADED_PERSISTED_KP_WRAPPER_SUCCESS
    private val loadFailedKey: String = "failedToLoadPersistedBrasaVo"
    private val fetchFailedKey: String = "failedToFetchBrasaVo"
    private val fetchSuccessEvent: vk.c_2 = vk.c_2.FETCH_KP_WRAPPER_SUCCESS
    private val updateSuccessEvent: vk.c_2 = vk.c_2.UPDATE_KP_WRAPPER_SUCCESS

    /**
     * Declared after every property, so b() runs only once all the fields above hold their values.
     */
    init {
        b()
    }

    override fun o(): c_2 {
        return configSource
    }

    override fun q(): nl.a_2<String?> {
        return fetchListener
    }

    protected override fun t(): ql.a_2<String?> {
        return persistenceStrategy
    }

    protected override fun r(): ol.a_2<String?> {
        return updateStrategy
    }

    override fun R(): b_2<dl.d_2> {
        return componentHolder
    }

    protected override fun v(): vk.c_2 {
        return loadSuccessEvent
    }

    protected override fun u(): String {
        return loadFailedKey
    }

    override fun P(): String {
        return fetchFailedKey
    }

    override fun Q(): vk.c_2 {
        return fetchSuccessEvent
    }

    override fun S(): vk.c_2 {
        return updateSuccessEvent
    }

    /**
     * Any missing configuration, asset entry, alternative match or endpoint along the chain falls
     * through to the fixed address below.
     */
    override fun O(): String {
        // Uses the component's own configManager when set, otherwise one looked up from the parent
        // component.
        val manager = this.configManager ?: fl.a_2.s.b(this.parentComponent)
        val fromPluginConfig =
            manager.b()
                ?.configuration
                ?.assets
                ?.findUrls(ConfigConstants.UrlNames.Assets.BrasaVo)
                ?.urls
        if (fromPluginConfig != null) {
            val alternative = this.optionsController?.c()?.alternative
            val url =
                fromPluginConfig.findUrl(alternative)
                    ?.endpoint
                    ?.toUrlString()
            if (url != null) {
                return url
            }
        }

        // Bundled wrapper location when the configuration has no usable entry
        return "https://x.klarnacdn.net/mobile-sdk/klarna-mobile-sdk-payments-wrapper-v2/v1/index.html"
    }

    companion object {
        private var instance: BrasaVoComponent? = null

        // Only the first created component becomes the shared instance
        @Synchronized
        fun createInstance(api: bl.c_2?): BrasaVoComponent {
            val component = BrasaVoComponent(api)
            if (instance == null) {
                instance = component
            }
            return component
        }

        /**
         * Absolute path of the file named by c_2.g_2.c.a() in the app's files directory, the same
         * source configSource defaults to; null when the app or its context is unavailable.
         */
        val filePath: String?
            get() {
                var path: String? = null

                try {
                    val app = xl.c_2.b.c()
                    if (app != null) {
                        val context = app.getApplicationContext()
                        if (context != null) {
                            val file =
                                File(context.getFilesDir(), c_2.g_2.c.a())
                            path = file.absolutePath
                        }
                    }
                } catch (e: Throwable) {
                    // Any Throwable, not only I/O errors, is logged here and leaves the path null.
                    rl.a_2.c(this, "Failed to open kp wrapper file, exception: ${e.message}")
                }

                return path
            }
    }
}
