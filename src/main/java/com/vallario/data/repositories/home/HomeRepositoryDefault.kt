/*
 * Gets home page content for a page name and region from the primary data source and, when that
 * gives anything but success (including Loading), asks the same data source for fallback content.
 * The fallback is looked up by a JSON file name built from the page name. It is then rewrapped as
 * HomeContent, so callers get the same result type from either path.
 */
package com.vallario.data.repositories.home

import com.vallario.domain.common.Result
import com.vallario.domain.entities.home.AmazonHomeContent
import com.vallario.domain.entities.home.FoundPage
import com.vallario.domain.entities.home.HomeContent
import com.vallario.domain.repositories.HomeRepository

class HomeRepositoryDefault(
    private var homeDataSource: HomeDataSource
) : HomeRepository {

    override suspend fun getHomeContent(pageName: String?, region: String?): Result<HomeContent> =
        when (val result = homeDataSource.getHomeContent(pageName, region)) {
            is Result.Success -> result
            is Result.Error, is Result.Loading -> {
                // Fall back to the static page content when the primary source fails
                when (val amazonResult = homeDataSource.getAmazonFallBackContent(
                    pageName,
                    region,
                    "$pageName.json"
                )) {
                    is Result.Success -> {
                        // Only the fallback's content and source are carried over, with the
                        // content wrapped in a FoundPage. Errors and Loading from the fallback are
                        // passed on as new results of the same kind.
                        Result.Success(
                            HomeContent(
                                FoundPage(amazonResult.data.content),
                                amazonResult.data.source
                            )
                        )
                    }
                    is Result.Error -> Result.Error(amazonResult.exception)
                    is Result.Loading -> Result.Loading
                }
            }
        }
}
