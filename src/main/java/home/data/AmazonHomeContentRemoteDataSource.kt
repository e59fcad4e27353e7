/*
 * Fetches home content from a service using site, language, country, time frame and file name, and
 * wraps the outcome in a Resource. The repository calls it only after the primary home content
 * request has failed.
 */
package home.data

import app.callback.Resource
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import homecontent.AmazonHomeContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AmazonHomeContentRemoteDataSource(private var amazonHomeContentService: AmazonHomeContentService) {
    suspend fun getAmazonHomeContent(
        websiteName: String,
        languageName: String,
        countryName: String,
        timeFrame: String,
        fileName: String,
    ): Resource<AmazonHomeContent?> {
        // The service call runs on Dispatchers.IO whatever the caller's dispatcher is, and the
        // block's value becomes the function's result.
        return withContext(Dispatchers.IO) {
            val response = amazonHomeContentService.getFallBackHomeContent(
                websiteName,
                languageName,
                countryName,
                timeFrame,
                fileName
            )
            // A non-success status gives error code 2 with no data, while a success with a null
            // body is still reported as success with null data; exceptions from the call are not
            // caught here.
            if (response.isSuccessful) {
                return@withContext Resource.success(response.body())
            } else {
                return@withContext Resource.error(2)
            }
        }
    }
}
