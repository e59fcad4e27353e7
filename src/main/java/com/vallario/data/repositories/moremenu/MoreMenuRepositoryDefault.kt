/*
 * Adapts the more-menu data store to the repository interface by turning its nullable value into a
 * Result.
 */
package com.vallario.data.repositories.moremenu

import com.vallario.domain.common.Result
import app.config.MoreMenu2
import com.vallario.domain.exception.NoMoreMenu
import com.vallario.domain.repositories.MoreMenuRepository

class MoreMenuRepositoryDefault(
    val moreMenuDataStore: MoreMenuDataStore
) : MoreMenuRepository {

    override fun getMoreMenu(): Result<MoreMenu2> {
        // A null from the store becomes Error(NoMoreMenu) instead of Success.
        val result = moreMenuDataStore.getMoreMenu()?.let { appItems ->
            Result.Success(appItems)
        } ?: Result.Error(NoMoreMenu())

        return result
    }
}
