/*
 * Keeps the signed-in customer's OAuth session in one private SharedPreferences file, named by
 * OAUTH2_TOKEN, which each method opens afresh from the given Context. saveRefreshToken writes the
 * tokens, the refresh expiry and the customer id. The getters and isLoggedIn read them back, and
 * logout and reset wipe the file. A null Context makes each method do nothing or return null or
 * false, with no error.
 */
package com.vallario.data.extras

import android.content.Context

import com.vallario.data.entities.oauth.AccessToken

object CustomerRepository {

    private const val OAUTH2_TOKEN = "oauth2.0token"
    private const val REFRESH_TOKEN_EXPIRY = "refreshTokenExpiry"
    private const val REFRESH_TOKEN = "refresh_token"
    private const val ACCESS_TOKEN = "token"
    private const val CUSTOMER_ID_OAUTH2_WITH_URL = "customer_id_with_url"
    private const val CUSTOMER_ID_OAUTH2 = "customer_id"
    private const val DELIVERY_ADDRESS = "deliveryAddress"
    private const val BILLING_ADDRESS = "billingAddress"

    /**
     * Clears every key in the file, not only the two tokens, so the customer id and the expiry go
     * as well.
     */
    fun logout(context: Context?) {
        deleteAccessAndRefreshToken(context)
    }

    fun reset(context: Context?) {
        context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor?.clear()
            editor?.commit()
        }
    }

    fun isLoggedIn(context: Context?): Boolean {
        // Both checks read stored values, so this is true only after saveRefreshToken has run and
        // until the stored refresh expiry passes; an expired session keeps its customer id but
        // still reads as logged out.
        return context != null && getCustomerId(context) != null && isRefreshTokenValid(context)
    }

    private fun deleteAccessAndRefreshToken(context: Context?) {
        context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            preference.edit().clear().commit()
        }
    }

    fun saveRefreshToken(context: Context?, accessToken: AccessToken) {
        context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            val editor = preference.edit()
            editor.putString(REFRESH_TOKEN, accessToken.refreshToken)
            editor.putString(ACCESS_TOKEN, accessToken.accessToken)
            editor.putLong(REFRESH_TOKEN_EXPIRY, accessToken.getRefreshTokenExpiryTime())
            editor.putString(CUSTOMER_ID_OAUTH2_WITH_URL, accessToken.customerID)
            // The stored customer id is the last path segment of the id URL
            val splitValues = accessToken.customerID?.split("/")
            // For an id of "a/b/123" the split gives [a, b, 123] and "123" is stored; an id
            // without a slash is stored whole, and a null id writes null.
            editor.putString(CUSTOMER_ID_OAUTH2, splitValues?.let { customerIdToList ->
                customerIdToList[customerIdToList.size.minus(1)]
            })
            // apply updates the in-memory values at once and writes to disk in the background,
            // while the clearing methods use commit, which writes before returning.
            editor.apply()
        }
    }

    fun isRefreshTokenValid(context: Context?): Boolean {
        val refreshTokenExpiryTime = context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            preference.getLong(REFRESH_TOKEN_EXPIRY, 0)
        }
        // A missing expiry or a null Context falls back to 0, which the current time is always
        // past, so the result is false.
        return System.currentTimeMillis() <= (refreshTokenExpiryTime ?: 0)
    }

    fun isAccessTokenValid(token: AccessToken?): Boolean {
        // Checks only the passed token's own expiry; nothing stored is read.
        return token != null && System.currentTimeMillis() <= token.getAccessTokenExpiryTime()
    }

    fun getRefreshToken(context: Context?): String? {
        return context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            preference.getString(REFRESH_TOKEN, null)
        }
    }

    fun getCustomerId(context: Context?): String? {
        return context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            preference.getString(CUSTOMER_ID_OAUTH2, null)
        }
    }

    fun getAccessToken(context: Context?): String? {
        return context?.let {
            val preference = it.getSharedPreferences(OAUTH2_TOKEN, Context.MODE_PRIVATE)
            preference.getString(ACCESS_TOKEN, null)
        }
    }
}
