/*
 * Fetches the primary home content on Dispatchers.IO and turns the response into a Resource:
 * success carrying the body, which may be null, or error code 2 on a non-success status.
 * Exceptions thrown by the service call propagate to the caller.
 */
package home.data

import app.callback.Resource
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import homecontent.HomeContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomeContentRemoteDataSource(private var homeContentService: HomeContentService) {
    suspend fun getHomeContents(websiteName: String, language: String, countryName: String, timeFrame: String): Resource<HomeContent?> {
        return withContext(Dispatchers.IO) {
            val response = homeContentService.getHomeContent(websiteName, language, countryName, timeFrame)
            if (response.isSuccessful) {
                return@withContext Resource.success(response.body())
            }else{
                return@withContext Resource.error(2)
            }
        }
    }
}
