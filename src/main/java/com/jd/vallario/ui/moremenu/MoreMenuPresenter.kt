package com.jd.vallario.ui.moremenu

import android.content.Context
import app.callback.ResultCallback
import app.config.MenuItem2 as MenuItem
import app.config.MoreMenu2 as MoreMenu
import app.mesh.FeatureFlags
import app.moremenu.MoreMenuRepository

/**
 * Listens to user actions from the UI, retrieves the data and updates
 * the UI as required.
 */
class MoreMenuPresenter(val view: `MoreMenuContract$View`,
                        private val repository: MoreMenuRepository,
                        val featureToggles: FeatureFlags)
    : `MoreMenuContract$Presenter` {

    private val inStoreModeName: String = "In-Store Mode"
    private val loyaltyName: String = "loyalty"

    init {
        view.setPresenter(this)
    }

    /**
     * Names match exactly and case-sensitively; only the first matching entry is returned, so
     * duplicates stay.
     */
    private fun inStoreEntryOf(inStoreModeEnabled: Boolean, menuItems: MutableList<MenuItem>?): MenuItem? {
        var inStoreItem: MenuItem? = null
        // The In-Store Mode entry is only looked up when the flag is set
        if (inStoreModeEnabled) {
            menuItems?.let { items ->
                // Find an entry in the menu item list that matches "In-Store Mode"
                inStoreItem = items.find { it.name == inStoreModeName }
            }
        }
        return inStoreItem
    }

    private fun loyaltyEntryOf(inStoreModeEnabled: Boolean, menuItems: MutableList<MenuItem>?): MenuItem? {
        var inStoreItem: MenuItem? = null
        // The loyalty entry is only looked up when the flag is not set
        if (!inStoreModeEnabled) {
            menuItems?.let { items ->
                // Find an entry in the menu item list that matches "loyalty"
                inStoreItem = items.find { it.name == loyaltyName }
            }
        }
        return inStoreItem
    }

    override fun start() {
        view.setPresenter(this)
    }

    override fun onMenuItemSelected(context: Context, country: String, moreMenuType: Int, inStoreModeEnabled: Boolean) {
        repository.fetchMoreMenu(context, moreMenuType, object : ResultCallback<MoreMenu> {

            // Errors are ignored; the view is not updated.
            override fun onError(code: Int) {
            }

            override fun onSuccess(item: MoreMenu?) {
                // Find the more menu store - for the corresponding country
                val result: MutableList<MenuItem>? =
                        item?.getMoreMenuStores()?.find { it.getCountry() == country }?.nav
                // Remove this item from the list
                inStoreEntryOf(inStoreModeEnabled, result)?.also(result!!::remove)
                // Remove loyalty based on a feature flag
                loyaltyEntryOf(featureToggles.isContentEditorV2(), result)?.also(result!!::remove)
                // Update the list of menu items
                result?.let(view::showMenuItems)
            }
        })
    }
}
