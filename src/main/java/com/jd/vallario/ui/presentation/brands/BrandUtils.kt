/*
 * Maps brand-loading exceptions to user-facing string resources, so callers can show a message
 * that matches the failure.
 */
package com.jd.vallario.ui.presentation.brands

import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.brands.FailedToFetchBrands
import com.vallario.domain.exception.brands.NoBrandsFoundException
import com.scotts.menswear.R

class BrandUtils() {
    fun getErrorStringRes(throwable: Throwable): Int {
        // Any other throwable falls back to the same message as FailedToFetchBrands.
        return when (throwable) {
            is NoBrandsFoundException -> R.string.brand_list_empty
            is FailedToFetchBrands -> R.string.unable_to_retrieve_brand_list
            is NoNetworkException -> R.string.check_internet
            is UnKnownException -> R.string.brand_unknown_error
            else -> R.string.unable_to_retrieve_brand_list
        }
    }

}
