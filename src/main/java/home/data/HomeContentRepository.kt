/*
 * Combines two remote sources into a single flow of home content. The primary request is tried
 * first, and the fallback source is queried only when that request does not succeed; its result is
 * then reshaped into a HomeContent. Nothing runs until the flow is collected, and each collection
 * repeats the requests and emits one value.
 */
package home.data

import app.callback.Resource
import homecontent.AmazonHomeContent
import homecontent.FoundPage
import homecontent.HomeContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeContentRepository(
    private var homeRemoteDataSource: HomeContentRemoteDataSource,
    private var amazonHomeContentRemoteDataSource: AmazonHomeContentRemoteDataSource,
) {
    suspend fun getHomeContents(
        websiteName: String,
        language: String,
        countryName: String,
        timeFrame: String
    ): Flow<Resource<HomeContent?>> {
        return flow {
            val homeContentResult =
                homeRemoteDataSource.getHomeContents(websiteName, language, countryName, timeFrame)
            // On success the primary result is emitted unchanged, even when its data is null, and
            // the fallback is skipped.
            if (homeContentResult.status == Resource.Status.SUCCESS) {
                emit(homeContentResult)
                return@flow
            }
            // The fallback file name is built from the language, so "en" gives "en.json".
            val amazonHomeContentResult =
                amazonHomeContentRemoteDataSource.getAmazonHomeContent(
                    websiteName = websiteName,
                    languageName = language,
                    countryName = countryName,
                    timeFrame = timeFrame,
                    fileName = "$language.json"
                )
            if (amazonHomeContentResult.status == Resource.Status.SUCCESS) {
                // The cast only restates the expected nullable type of the fallback data.
                val amazonHomeContent = amazonHomeContentResult.data as AmazonHomeContent?
                val foundPage = FoundPage(amazonHomeContent?.content)
                // A HomeContent is built only when the fallback has a non-null source; otherwise
                // the emitted success carries null data, and the FoundPage made above is
                // discarded.
                val transform = amazonHomeContent?.source?.let {
                    HomeContent(foundPage, it)
                }?:run{
                    null
                }
                // This is a fresh success Resource with error code 0 that wraps the reshaped
                // content.
                emit(
                    Resource(
                        Resource.Status.SUCCESS,
                        transform,
                        0
                    )
                )
            } else {
                // The fallback's error code is passed on, which is 2 from the shown data source,
                // and the primary request's error code is dropped.
                emit(Resource(Resource.Status.ERROR, null, amazonHomeContentResult.errorCode))
            }
        }
    }

}
