/*
 * Fetches the county list for the configured store name from the counties service on the given
 * dispatcher and turns each outcome into a Result. Being offline gives NoNetworkException. A
 * failed response gives CountiesException. A successful response with no body gives
 * NoCountiesFound. Any thrown exception gives UnKnownException.
 */
package com.vallario.data.repositories.counties

import com.vallario.data.api.services.CountiesService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.counties.County
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.counties.CountiesException
import com.vallario.domain.exception.counties.NoCountiesFound
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CountiesDataSourceDefault (
    private var networkStatus: NetworkStatus,
    private var countiesService: CountiesService,
    private var fasciaConfigRepository: FasciaConfigRepository,
    private val dispatcher: CoroutineDispatcher): CountiesDataSource {
    override suspend fun getAddressCounties(): Result<List<County>> {
       return withContext(dispatcher) {
           try {
               // This check is inside the try, so an exception thrown by isOnline is also reported
               // as UnKnownException.
               if(!networkStatus.isOnline())
                   return@withContext Result.Error(NoNetworkException())

               // If getStoreName returns null, the !! throws and the catch below turns it into
               // UnKnownException, not a counties error.
               val storeName = fasciaConfigRepository.getStoreName()!!
               val response= countiesService.getAddressCounties(storeName)
               if(response.isSuccessful) {
                   val counties = response.body()
                   // A present but empty list is still a Success; only a missing body maps to
                   // NoCountiesFound.
                   if(counties != null) Result.Success(counties) else Result.Error(NoCountiesFound())
               } else {
                   Result.Error(CountiesException())
               }
           } catch (e: Exception)  {
                e.printStackTrace()
               Result.Error(UnKnownException())
           }
        }
    }

}
