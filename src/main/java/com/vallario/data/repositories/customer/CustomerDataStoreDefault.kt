/*
 * Holds the signed-in customer's session. Tokens, their absolute expiry times in epoch
 * milliseconds and the customer id live in SharedPreferences; the Customer object lives only in a
 * field and is lost when the process ends. Callers pass the current time in, so expiry checks and
 * loyalty checks never read the clock themselves. reset empties both stores together.
 */
package com.vallario.data.repositories.customer

import android.content.Context
import com.vallario.domain.common.Result
import com.vallario.domain.entities.customer.AccessToken
import com.vallario.domain.entities.customer.Customer
import com.vallario.domain.entities.customer.Loyalty
import com.vallario.domain.exception.customer.NoCustomerFoundException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Keeps the signed-in customer: the OAuth2 tokens, their expiry times and the customer id in
 * SharedPreferences (they outlive the process), the customer details in memory.
 */
class CustomerDataStoreDefault(private val context: Context) : CustomerDataStore {

    /**
     * Set only through cacheCustomer and cleared by reset. Every loyalty check answers Error while
     * it is null.
     */
    private var customer: Customer? = null

    private val preferences
        get() = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    override fun peekCustomer(): Customer? = customer

    override fun cacheCustomer(customer: Customer) {
        this.customer = customer
    }

    /**
     * Returns 0 when never saved, so any positive now counts as expired.
     */
    override fun getAccessTokenExpiry(): Long = preferences.getLong(KEY_ACCESS_TOKEN_EXPIRY, 0L)

    override fun getRefreshTokenExpiry(): Long = preferences.getLong(KEY_REFRESH_TOKEN_EXPIRY, 0L)

    override fun getCustomerId(): String? = preferences.getString(KEY_CUSTOMER_ID, null)

    override fun saveCustomerID(customerId: String?) {
        // Putting null removes the stored id.
        preferences.edit().putString(KEY_CUSTOMER_ID, customerId).apply()
    }

    /**
     * the cached customer is a JDX (loyalty) member when enrolled and the membership has not expired at [timestamp]
     */
    override fun isJDXCustomer(timestamp: Long): Result<Boolean> {
        // Gives Error without a cached customer and false when loyalty is missing or not enrolled.
        val current = customer ?: return Result.Error(NoCustomerFoundException())
        val loyalty = current.loyalty ?: return Result.Success(false)
        if (!loyalty.isEnrolled) return Result.Success(false)
        // An enrolled member with a missing or unparseable expiry date counts as a member.
        val expiry = parseDate(loyalty.expiryDate) ?: return Result.Success(true)
        // The comparison is strict, so at exactly the expiry instant the customer is no longer a
        // member.
        return Result.Success(expiry.time > timestamp)
    }

    /**
     * the cached customer may join loyalty when not already a member on [today] and the last order
     * ([lastOrderDate]) is no older than [eligibleAge] days
     */
    override fun isEligibleForLoyalty(today: Calendar, lastOrderDate: String?, eligibleAge: Int): Result<Boolean> {
        val current = customer ?: return Result.Error(NoCustomerFoundException())
        // Only a Success(true) blocks eligibility; Error cannot occur here because the customer
        // was checked just above.
        val member = isJDXCustomer(today.timeInMillis)
        if (member is Result.Success && member.data) return Result.Success(false)
        // An explicit lastOrderDate takes precedence over the customer's dateLastPurchased; an
        // unparseable date means not eligible.
        val orderDate = parseDate(lastOrderDate ?: current.dateLastPurchased) ?: return Result.Success(false)
        // toDays truncates: an order 30.9 days old counts as 30, which passes for eligibleAge 30.
        // An order 45 days old fails, and a future order date gives a negative age, which also
        // fails.
        val ageInDays = TimeUnit.MILLISECONDS.toDays(today.timeInMillis - orderDate.time)
        return Result.Success(ageInDays in 0..eligibleAge.toLong())
    }

    override fun reset() {
        customer = null
        // clear wipes the whole file: both tokens, both expiries and the customer id.
        preferences.edit().clear().apply()
    }

    /**
     * stores the tokens of [accessToken] (and its customer id); their lifetimes (seconds) count from [now]
     */
    override fun saveAccessToken(accessToken: AccessToken, now: Long) {
        // Expiry is now plus the lifetime in milliseconds; now 1,000 with a lifetime of 3,600
        // seconds gives 3,601,000. A missing lifetime makes expiry equal now, so the token is
        // already invalid.
        val editor = preferences.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken.accessToken)
            .putString(KEY_REFRESH_TOKEN, accessToken.refreshToken)
            .putLong(KEY_ACCESS_TOKEN_EXPIRY, now + TimeUnit.SECONDS.toMillis(accessToken.accessTokenExpiryTime ?: 0L))
            .putLong(KEY_REFRESH_TOKEN_EXPIRY, now + TimeUnit.SECONDS.toMillis(accessToken.refreshTokenExpiryTime ?: 0L))
        // The stored id is overwritten only when the response carries one, so a response without
        // an id keeps the old id.
        accessToken.customerID?.let { editor.putString(KEY_CUSTOMER_ID, it) }
        editor.apply()
    }

    /**
     * A token with no string stored is invalid whatever the saved expiry says.
     */
    override fun isAccessTokenValid(now: Long): Boolean =
        getAccessToken() != null && now < getAccessTokenExpiry()

    override fun isRefreshTokenValid(now: Long): Boolean =
        getRefreshToken() != null && now < getRefreshTokenExpiry()

    override fun getAccessToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    override fun getRefreshToken(): String? = preferences.getString(KEY_REFRESH_TOKEN, null)

    /**
     * Tries the loyalty format first and then date only, building a new formatter for each attempt
     * in the default time zone. parse may stop before the end of the text, so a longer string can
     * still match the date-only pattern.
     */
    private fun parseDate(date: String?): Date? {
        if (date.isNullOrEmpty()) return null
        for (pattern in listOf(Loyalty.LOYALTY_DATE_FORMAT, DATE_ONLY_FORMAT)) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(date)
            } catch (e: ParseException) {
            }
        }
        return null
    }

    companion object {
        private const val PREFERENCES_FILE_NAME = "CUSTOMER_PERSISTANCE"
        private const val KEY_CUSTOMER_ID = "CUSTOMER_ID"
        private const val KEY_ACCESS_TOKEN = "ACCESS_TOKEN"
        private const val KEY_REFRESH_TOKEN = "REFRESH_TOKEN"
        private const val KEY_ACCESS_TOKEN_EXPIRY = "ACCESS_TOKEN_EXPIRY"
        private const val KEY_REFRESH_TOKEN_EXPIRY = "REFRESH_TOKEN_EXPIRY"
        private const val DATE_ONLY_FORMAT = "yyyy-MM-dd"
    }
}
