/*
 * Reports online or offline from the active network only; it makes no request of its own.
 */
package com.vallario.data.common

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/** Whether the device has a working internet connection, asked of the system's ConnectivityManager. */
class DefaultAppNetworkStatus(private val context: Context) : NetworkStatus {

    /**
     * Suppresses the warning for the deprecated activeNetworkInfo branch used on older releases.
     */
    @Suppress("DEPRECATION")
    override fun isOnline(): Boolean {
        // If the service is missing or not a ConnectivityManager, the device is reported offline.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            // The INTERNET capability means the network claims internet access; it does not mean
            // the network was validated.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
        // Before API 23, falls back to the deprecated NetworkInfo connection flag.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
