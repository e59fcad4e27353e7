/*
 * Loads address counties asynchronously over Retrofit and reports them to a ResultCallback.
 * getInstance2 creates the shared repository and its CountiesService. fetchCounties then enqueues
 * a call that CountiesCallback resolves. An HTTP success goes to onSuccess; an error response or a
 * transport failure goes to onError with a fixed code.
 */
package address

import app.callback.ResultCallback
import app.logging.NetworkStatus2
import app.model.named.AddressCounty
import app.network2.RetrofitFactory
import com.privirio.meshcommercesdk.retrofit.service.address.CountiesService
import config.AppConfig

class CountiesRepository2 {

    fun fetchCounties(networkStatus: NetworkStatus2, callback: ResultCallback<List<AddressCounty>>) {

        // countiesService is assigned only in getInstance2, so fetchCounties does nothing until
        // that has run. The callback is then never invoked, and the same happens if
        // getAddressCounties returns null.
        countiesService?.let { service ->

            val storeName = AppConfig.getInstance().searchUrl

            service.getAddressCounties(storeName)?.let { call ->
                call.enqueue(CountiesCallback(callback))
            }
        }
    }

    class CountiesCallback(private val callback: ResultCallback<List<AddressCounty>>) : retrofit2.Callback<List<AddressCounty>> {

        override fun onResponse(call: retrofit2.Call<List<AddressCounty>>, response: retrofit2.Response<List<AddressCounty>>) {
            // isSuccessful means a 2xx status, but body() may still be null, so onSuccess can
            // receive null.
            if (response.isSuccessful) {
                callback.onSuccess(response.body())
            } else {
                callback.onError(104)
            }
        }

        override fun onFailure(call: retrofit2.Call<List<AddressCounty>>, t: Throwable) {
            callback.onError(2)
        }

    }

    companion object {

        private var instance : CountiesRepository2? = null

        private var countiesService : CountiesService? = null

        @JvmStatic
        fun getInstance2(): CountiesRepository2 {

            if (instance == null) {
                synchronized(CountiesRepository2::javaClass) {
                    countiesService = RetrofitFactory.createDefaultService(CountiesService::class.java)
                    instance = CountiesRepository2()
                }
            }

            return instance!!
        }


    }
}
